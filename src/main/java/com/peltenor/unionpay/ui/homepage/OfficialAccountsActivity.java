/*
 * Screen that asks ApiPresenter for the official account information as soon as it is created. It
 * implements IViewNetListener so the presenter can show and hide a loading dialog and report a
 * failure, which appears as a dialog. onSuccess ignores the returned data.
 */
package com.peltenor.unionpay.ui.homepage;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.presenter.ApiPresenter;
import com.peltenor.unionpay.ui.BaseActivity;
import com.peltenor.unionpay.ui.IViewNetListener;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;

/**
 * 官方公众号
 */

public class OfficialAccountsActivity extends BaseActivity implements IViewNetListener {

    public final static String TAG = "OfficialAccountsActivity";
    /**
     * Static, and reassigned by each onCreate, so it refers to the most recently created instance.
     * Dialogs use it as their Context.
     */
    public static OfficialAccountsActivity instance = null;

    private LoadingUtil loadingUtil = null;
    private ApiPresenter presenter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_official_accounts);
        instance = this;
        ButterKnife.bind(instance);
        // Created before the request starts so that showProgress can use it.
        loadingUtil = new LoadingUtil(instance);
        presenter = new ApiPresenter(this);

        presenter.wechatpublicnoRequest();
    }

    @Override
    public void showProgress() {
        loadingUtil.showLoadingDialog();
    }

    @Override
    public void onSuccess(String data) {
    }

    @Override
    public void onFailure() {
        UenDialogUtil.ConfirmDialog2(instance, "网络连接失败");
    }

    @Override
    public void hideProgress() {
        loadingUtil.dismissLoadingDialog();
    }
}
