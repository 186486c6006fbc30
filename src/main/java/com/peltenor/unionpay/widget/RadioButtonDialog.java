/*
 * Shows a single-choice list of strings in an AlertDialog and reports the chosen row. The builder
 * is created in the two-argument constructor; show stores the initial mark and calls init, which
 * creates the dialog, inflates its view and attaches MyAdapter, the row listener and the close
 * icon. A row tap moves the mark, then after 100 ms passes the row's position and text to the
 * registered callback and closes the dialog.
 */
package com.peltenor.unionpay.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.util.VerifyUtils;

import java.util.ArrayList;
import java.util.List;

public class RadioButtonDialog {

    private Context context;
    private AlertDialog dialog=null;
    private AlertDialog.Builder builder=null;
    private String[] items;
    private MyAdapter adapter;
    private ImageView cancel_btn;
    /**
     * Row drawn with the selected mark; set by show and moved by each tap.
     */
    private int checkIndex=0;
    private String titile;
    private AdapterView.OnItemClickListener onItemClickListener= new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
            MyAdapter listAdapter = (MyAdapter) parent.getAdapter();
            // All holders ever bound are reset before the tapped row is marked. Otherwise the
            // previous mark would stay visible next to the new one. checkIndex follows the tap so
            // that rows bound again keep the mark on it.
            listAdapter.cleanCheckImage();
            checkIndex = position;
            ImageView radio_img=(ImageView)view.findViewById(R.id.radio_img);
            radio_img.setImageResource(R.drawable.round_selected);
            listAdapter.notifyDataSetChanged();
            final TextView textView=(TextView)view.findViewById(R.id.text);
            // The 100 ms wait gives the list time to redraw the new mark before the callback runs
            // and the dialog closes; the row's text is read when the delay ends.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onItemCilckCallback.callBack(position,textView.getText().toString());
                    dialog.dismiss();
                }
            },100);
        }
    };
    /**
     * show needs this constructor, since init reads context and builder, which the no-argument
     * constructor leaves unset.
     */
    public RadioButtonDialog(Context context, String[] items) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
        this.items=items;
    }
    public RadioButtonDialog(){

    }
    /**
     * Returns this so calls can be chained; the text is applied in init, so it must be set before
     * show to appear.
     */
    public RadioButtonDialog setTitle(String title){
        this.titile=title;
        return this;
    }
    //接口回调对象
    private OnItemCilckCallback onItemCilckCallback;
    //回调方法
    public RadioButtonDialog setOnItemCilckCallback(OnItemCilckCallback onItemCilckCallback) {
        this.onItemCilckCallback = onItemCilckCallback;
        return this;
    }

    //回调接口
    public interface OnItemCilckCallback {
         void callBack( int position,String text);
    }
    /**
     * Each call builds a fresh dialog, view and adapter. checkIndex sets the initial mark.
     */
    public void show(int checkIndex) {
        this.checkIndex=checkIndex;
        init();
        dialog.show();
    }

    private ListView mListView;
    private void init() {
        dialog = builder.create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.radio_button_dialog, null);
        mListView = (ListView) inflate.findViewById(R.id.listView);
        cancel_btn=(ImageView)inflate.findViewById(R.id.cancel_btn);
        adapter = new MyAdapter();
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(onItemClickListener);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon only dismisses; the callback is not called.
                dialog.dismiss();
            }
        });
        TextView title=(TextView)inflate.findViewById(R.id.title);
        // Otherwise the layout's own title text stays.
        if(!VerifyUtils.isNullOrEmpty(titile)){
            title.setText(titile);
        }
        dialog.setView(inflate);
    }

    class MyAdapter extends BaseAdapter {
        /**
         * Every bound holder is appended, so a recycled holder appears more than once;
         * cleanCheckImage resets them all.
         */
        private List<ViewHolder> listHolder = new ArrayList<>();

        @Override
        public int getCount() {
            // Rows come straight from items, one per entry, with the position as id.
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void cleanCheckImage() {
            for (ViewHolder holder : listHolder) {
                holder.image.setImageResource(R.drawable.round);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_radiobutton, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.radio_img);
                holder.text = (TextView) convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every bind, so a recycled row shows the mark of the item it now holds.
            holder.image.setImageResource(position == checkIndex ? R.drawable.round_selected : R.drawable.round);
            listHolder.add(holder);
            holder.text.setText(items[position]);
            return convertView;
        }

        class ViewHolder {
            ImageView image;
            TextView text;
        }
    }

}
