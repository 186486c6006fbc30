package com.peltenor.unionpay.ui.u_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltenor.unionpay.entity.BankResult;

import java.util.List;

/**
 * The bank picker's rows: one bank name each.
 */
public class BankNameAdapter extends BaseAdapter {

    private List<BankResult.BankMsg> mData;
    private Context mContext;

    public BankNameAdapter(List<BankResult.BankMsg> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) convertView;
        if (view == null) {
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            view = new TextView(mContext);
            view.setPadding(pad, pad, pad, pad);
            view.setTextSize(16);
        }
        view.setText(mData.get(position).getBankName());
        return view;
    }
}
