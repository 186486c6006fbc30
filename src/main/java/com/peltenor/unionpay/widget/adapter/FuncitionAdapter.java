/*
 * Adapter for a grid of Function items. Each cell is a vertical LinearLayout built in code,
 * holding an ImageView above a TextView. Recycled cells are reused and filled again from the list
 * at the given position.
 */
package com.peltenor.unionpay.widget.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltenor.unionpay.entity.Function;

import java.util.List;

/**
 * The home grid: each cell shows a function's image above its name.
 */
public class FuncitionAdapter extends BaseAdapter {

    /**
     * The list is held by reference, so changes to it show up after notifyDataSetChanged.
     */
    private List<Function> mData;
    private Context mContext;

    public FuncitionAdapter(List<Function> mData, Context mContext) {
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
        // The position doubles as the item id, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view came from this adapter.
        LinearLayout cell = (LinearLayout) convertView;
        if (cell == null) {
            // 8 dp is converted to pixels and truncated, for example 8 × 2.0 = 16 px.
            int pad = (int) (8 * mContext.getResources().getDisplayMetrics().density);
            cell = new LinearLayout(mContext);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(pad, pad, pad, pad);
            // The image must stay child 0 and the name child 1, because the binding below looks
            // them up by index.
            cell.addView(new ImageView(mContext));
            TextView name = new TextView(mContext);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
        }
        // Both children are set again on every call, so a recycled cell never keeps the previous
        // item's image or name.
        Function function = mData.get(position);
        ((ImageView) cell.getChildAt(0)).setImageResource(function.getImg());
        ((TextView) cell.getChildAt(1)).setText(function.getName());
        return cell;
    }
}
