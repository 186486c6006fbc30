/*
 * RecyclerView adapter that shows one row per bank card: an issuer image loaded with Glide and the
 * card number masked to its last four digits. Each bind reads the BankMsg at that position from
 * the list given to the constructor. A tap on the image is passed to the optional
 * OnClickViewListener together with the row position.
 */
package com.peltenor.unionpay.ui.u_adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.BankResult;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<BankResult.BankMsg> mData;

    private OnClickViewListener listener;

    /**
     * The listener is optional; with none set, taps on the image are ignored.
     */
    public void setListener(OnClickViewListener listener) {
        this.listener = listener;
    }

    public BankCardAdapter(Context mContext, List<BankResult.BankMsg> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BankViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BankViewHolder bankholder = (BankViewHolder) holder;
        bankholder.setData(position);
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used as-is and must not be null.
        return mData.size();
    }

    class BankViewHolder extends RecyclerView.ViewHolder {
        private ImageView bankImg;
        private TextView bankNum;

        public BankViewHolder(View itemView) {
            super(itemView);
            bankImg = (ImageView) itemView.findViewById(R.id.bank_img);
            bankNum = (TextView) itemView.findViewById(R.id.bank_num);
        }

        /**
         * The position is final so the click handler below can report the row it was bound for.
         */
        public void setData(final int position) {
            BankResult.BankMsg bankMsg = mData.get(position);
            bankMsg.getIssettCard();
            String filePath = bankMsg.getFilePath();

            Log.d("", "图片地址:" + filePath);

            Glide.with(mContext)
                    .load(filePath)
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.bankload)
                    .error(R.drawable.banks_icon)
                    .into(bankImg);

            String cardNumber = bankMsg.getCardNumber();
            // The card number must be non-null and at least four characters long, or substring
            // throws. For example, "6222021234567890" keeps "7890" and is shown as "**** **** ****
            // *** 7890".
            cardNumber = cardNumber.substring(cardNumber.length() - 4, cardNumber.length());
            cardNumber = "**** **** **** *** " + cardNumber;
            bankNum.setText(cardNumber);
            // Only the image is clickable, not the whole row.
            bankImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemOnClickListener(position);
                    }
                }
            });
        }
    }

    /**
     * The callback receives the adapter position of the tapped card.
     */
    public interface OnClickViewListener {
        void onItemOnClickListener(int position);
    }
}
