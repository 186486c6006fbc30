/*
 * ListView adapter for settlement records. It turns each Liquidation into a row that shows the
 * channel name, the amount, fee and settled amount in yuan, the local date and time, and the
 * settlement status. Rows are reused through a ViewHolder stored in the view's tag. The arrival
 * time is shown only for records whose status is "0".
 */
package com.peltenor.unionpay.ui.u_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.Liquidation;

import java.util.List;

public class LiquidationDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<Liquidation> mData;

    /**
     * The list is kept as given, so the caller must call notifyDataSetChanged after changing it.
     */
    public LiquidationDetailAdapter(List<Liquidation> mData, Context mContext) {
        this.mData = mData;
        inflater = LayoutInflater.from(mContext);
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
        // The row id is simply the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Liquidation liquidation = mData.get(position);
        ViewHolder viewHolder = null;
        // A new row is inflated and its views are looked up only when there is no recycled view.
        // Otherwise the holder saved in the tag is reused.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_liquidationdetail, null);
            viewHolder.tstType_tv = (TextView) convertView.findViewById(R.id.tstType_tv);
            viewHolder.aMount_tv = (TextView) convertView.findViewById(R.id.aMount_tv);
            viewHolder.rateMoney_tv = (TextView) convertView.findViewById(R.id.rateMoney_tv);
            viewHolder.settaMount_tv = (TextView) convertView.findViewById(R.id.settaMount_tv);
            viewHolder.locaDate_tv = (TextView) convertView.findViewById(R.id.locaDate_tv);
            viewHolder.settStatus_tv = (TextView) convertView.findViewById(R.id.settStatus_tv);
            viewHolder.arrivalTime_tv = (TextView) convertView.findViewById(R.id.arrivalTime_tv);
            viewHolder.arrivalTime_layout = (LinearLayout) convertView.findViewById(R.id.arrivalTime_layout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置对应的数据

        /**交易渠道类型(1:银联 2:支付宝 3:微信) */
        String tstType = liquidation.getTstType();
        // Codes 1, 2 and 3 map to the three channel names. Any other value, or a null or empty
        // one, leaves the text the view already has, which in a recycled row belongs to an earlier
        // item.
        if (tstType != null && !"".equals(tstType))
            if (tstType.equals("1"))
                viewHolder.tstType_tv.setText("银联");
            else if (tstType.equals("2"))
                viewHolder.tstType_tv.setText("支付宝");
            else if (tstType.equals("3")) {
                viewHolder.tstType_tv.setText("微信");
            }

        // The values are joined as strings, so a null amount shows as "￥null".
        viewHolder.aMount_tv.setText("￥" + liquidation.getaMount());
        viewHolder.rateMoney_tv.setText("￥" + liquidation.getRateMoney());
        viewHolder.settaMount_tv.setText("￥" + liquidation.getSettaMount());
        // The date and time are separated by a tab and are shown even when either one is null.
        viewHolder.locaDate_tv.setText(liquidation.getLocaDate() + "\t" + liquidation.getLocaTime());
        /**结算状态（0:已清算 其他:未清算) */
        String settStatus = liquidation.getSettStatus();
        // "0" means settled: the status label is set and the arrival-time row is shown and filled
        // in. Any other non-empty value means unsettled and hides that row. A null or empty status
        // leaves both the label and the row visibility as they were.
        if (settStatus != null && !"".equals(settStatus)) {
            if (settStatus.equals("0")) {
                viewHolder.settStatus_tv.setText("已清算");
                viewHolder.arrivalTime_layout.setVisibility(View.VISIBLE);
                viewHolder.arrivalTime_tv.setText(liquidation.getArrivalTime());
            } else {
                viewHolder.arrivalTime_layout.setVisibility(View.GONE);
                viewHolder.settStatus_tv.setText("未清算");
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views so getView does not repeat findViewById for each bind.
     */
    class ViewHolder {
        TextView tstType_tv;
        TextView aMount_tv;
        TextView rateMoney_tv;
        TextView settaMount_tv;
        TextView locaDate_tv;
        TextView settStatus_tv;
        TextView arrivalTime_tv;
        LinearLayout arrivalTime_layout;
    }
}
