package com.peltenor.unionpay.widget.sortListView;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * One row per bank, showing its name.
 */
public class SortAdapter extends BaseAdapter {

    private Context mContext;
    private List<SortModel> mList;

    public SortAdapter(Context context, List<SortModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Shows another (for example a filtered) list.
     */
    public void updateListView(List<SortModel> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return nameRow(mContext, convertView, mList.get(position).getName());
    }

    /**
     * A row showing one bank name, reusing the given row where there is one; the bank pickers show the same rows.
     */
    public static TextView nameRow(Context context, View convertView, String name) {
        TextView view = (TextView) convertView;
        if (view == null) {
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            view = new TextView(context);
            view.setPadding(pad, pad, pad, pad);
            view.setTextSize(16);
        }
        view.setText(name);
        return view;
    }
}
