/*
 * Adapts a list of bank entries for an AdapterView: the count and items come straight from the
 * list, and each row is built by SortAdapter.nameRow from the entry's bank name, with convertView
 * handed on to it.
 */
package com.peltenor.unionpay.ui.u_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peltenor.unionpay.entity.BankResult;
import com.peltenor.unionpay.widget.sortListView.SortAdapter;

import java.util.List;

/**
 * The bank picker's rows: one bank name each.
 */
public class BankNameAdapter extends BaseAdapter {

    /**
     * Kept by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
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
        return SortAdapter.nameRow(mContext, convertView, mData.get(position).getBankName());
    }
}
