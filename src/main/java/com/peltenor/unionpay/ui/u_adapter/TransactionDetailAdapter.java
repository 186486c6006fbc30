/*
 * ListView adapter for transaction history. It turns each Historical record into a row that shows
 * the amount, the payment channel, the date and time, the serial number, the clearing type, a
 * success or failure status and the card number. Rows are reused through a ViewHolder kept in the
 * view's tag. Most fields are written only when their value is non-empty, and unknown codes leave
 * a label unchanged.
 */
package com.peltenor.unionpay.ui.u_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.HistoricalResult;

import java.util.List;

public class TransactionDetailAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<HistoricalResult.Historical> mData;

    /**
     * A raw List is accepted, but every element must be a HistoricalResult.Historical, or the cast
     * in getView throws.
     */
    public TransactionDetailAdapter(List mData, Context mContext) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HistoricalResult.Historical h = mData.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflating with the parent but not attaching lets the row use the parent's layout
            // parameters while the ListView adds it itself.
            convertView = inflater.inflate(R.layout.item_transactiondetail, parent, false);
            viewHolder.tstType_tv = (TextView) convertView.findViewById(R.id.tstType_tv);
            viewHolder.aMount_tv = (TextView) convertView.findViewById(R.id.aMount_tv);
            viewHolder.tradStatus_tv = (TextView) convertView.findViewById(R.id.tradStatus_tv);
            viewHolder.locaDate_tv = (TextView) convertView.findViewById(R.id.locaDate_tv);
            viewHolder.serial_tv = (TextView) convertView.findViewById(R.id.serial_tv);
            viewHolder.clearType_tv = (TextView) convertView.findViewById(R.id.clearType_tv);
            viewHolder.pan_tv = (TextView) convertView.findViewById(R.id.pan_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //对应的数据
        viewHolder.aMount_tv.setText("￥" + h.getaMount());

        String tstType = h.getTstType();
        // Codes 1, 2 and 3 map to the three collection labels. Other values, or a null or empty
        // one, leave whatever text a recycled row already shows.
        if (tstType != null && !"".equals(tstType)) {
            if (tstType.equals("1"))
                viewHolder.tstType_tv.setText("银联收款");
            else if (tstType.equals("2"))
                viewHolder.tstType_tv.setText("支付宝收款");
            else if (tstType.equals("3")) {
                viewHolder.tstType_tv.setText("微信收款");
            }
        }

        String locaDate = h.getLocaDate();
        String locaTime = h.getLocaTime();
        // The date line is written only when both the date and the time are non-empty, joined by a
        // tab.
        if (locaDate != null && !"".equals(locaDate) && locaTime != null && !"".equals(locaTime)) {
            viewHolder.locaDate_tv.setText(locaDate + "\t" + locaTime);
        }

        // The serial number is set on every bind, even when it is null.
        viewHolder.serial_tv.setText(h.getSerial());

        String clearType = h.getClearType();
        // Clearing codes 1, 2 and 3 are shown as T1, S0 and D1. Any other code leaves the label
        // untouched.
        if (clearType != null && !"".equals(clearType))
            if (clearType.equals("1"))
                viewHolder.clearType_tv.setText("T1");
            else if (clearType.equals("2"))
                viewHolder.clearType_tv.setText("S0");
            else if (clearType.equals("3"))
                viewHolder.clearType_tv.setText("D1");

        String tradStatus = h.getTradStatus();
        // "0" is shown as success, and any other non-empty status as failure. An empty status
        // leaves the label as it was.
        if (tradStatus != null && !"".equals(tradStatus))
            if (tradStatus.equals("0")) {
                viewHolder.tradStatus_tv.setText("成功");
            } else
                viewHolder.tradStatus_tv.setText("失败");


        String pan = h.getPan();
        // The card number is written only when non-empty, so an empty value keeps a recycled row's
        // previous number.
        if (pan != null && !"".equals(pan))
            viewHolder.pan_tv.setText(pan);

        return convertView;
    }

    /**
     * Holds the seven text views of a row so they are looked up once, when the row is inflated.
     */
    class ViewHolder {
        TextView tstType_tv;
        TextView aMount_tv;
        TextView tradStatus_tv;
        TextView locaDate_tv;
        TextView serial_tv;
        TextView clearType_tv;
        TextView pan_tv;
    }
}
