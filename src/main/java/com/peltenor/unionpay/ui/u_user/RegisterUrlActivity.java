/*
 * Shows a web page whose address and title arrive in the url and titleName intent extras;
 * RegisterActivity sends these for its agreement link. If url is missing or empty, a failure
 * dialog that closes the screen is shown instead. Both the layout's back button and the hardware
 * back key first step back through the web view history. They close the screen only when there is
 * no history left.
 */
package com.peltenor.unionpay.ui.u_user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

/**
 * 注册界面 注册协议
 *
 */
public class RegisterUrlActivity extends BaseActivity {

    @Bind(R.id.title_text) TextView title;
    @Bind(R.id.webView) WebView mWebView;
    @Bind(R.id.myProgressBar) ProgressBar progressBar;


    private String url;
    private  String titleName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);
        ButterKnife.bind(this);
        // Either extra may be absent. A null url is treated by init as a failure.
        if(getIntent() != null) {
            url = getIntent().getStringExtra("url");
            titleName = getIntent().getStringExtra("titleName");
        }
        init();
    }

    private void init() {
        if((url != null && !url.equals(""))) {
            title.setText(titleName);
            mWebView.loadUrl(url);
        } else {
            UenDialogUtil.ConfirmDialog(this, "加载失败", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses the shared dialog held in AppConfig, when there is one, before
                    // closing.
                    if(AppConfig.dialog != null) {
                        AppConfig.dialog.dismiss();
                    }
                    finish();
                }
            });
        }

    }

    @Override
    public void back(View view) {
        if(mWebView.canGoBack()) {
            mWebView.goBack();
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when the web view can go back; otherwise the default handling
        // applies.
        if(keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
