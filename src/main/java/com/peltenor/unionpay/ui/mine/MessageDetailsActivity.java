/*
 * Shows one system notification that arrives as a serialized SystemNotify extra. The layout is
 * inflated and bound first, and then initView copies the title, publish time, content and optional
 * image into the views.
 */
package com.peltenor.unionpay.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.entity.SystemNotify;
import com.peltenor.unionpay.ui.BaseActivity;

public class MessageDetailsActivity extends BaseActivity {

    @Bind(R.id.mIVNotifyImage)
    ImageView mIVNotifyImage;
    @Bind(R.id.mTVNotifyTitle)
    TextView mTVNotifyTitle;
    @Bind(R.id.mTVNotifyTime)
    TextView mTVNotifyTime;
    @Bind(R.id.mTVNotifyContent)
    TextView mTVNotifyContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_system_notify);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The notification comes from the intent extra "systemNotify". If it is absent, every view
        // keeps its layout defaults.
        SystemNotify data = (SystemNotify) getIntent().getSerializableExtra("systemNotify");
        if (data != null) {
            // A null or empty photo hides the image view so it takes no space. Otherwise the URL
            // is loaded into the view through the shared ImageLoader instance.
            if (TextUtils.isEmpty(data.getPublishphoto())) {
                mIVNotifyImage.setVisibility(View.GONE);
            } else {
                mIVNotifyImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(data.getPublishphoto(),mIVNotifyImage);
            }
            mTVNotifyTitle.setText(data.getTitle());
            mTVNotifyTime.setText(data.getPublishtime());
            mTVNotifyContent.setText(data.getPublishcontent());
        }
    }

}
