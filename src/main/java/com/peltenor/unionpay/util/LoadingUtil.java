/*
 * Shows and hides one LoadingDialog for an activity. The dialog is created lazily on the first
 * show with the stored text and cancel flag. Dismissing it drops the reference, so the next show
 * builds a new dialog.
 */
package com.peltenor.unionpay.util;

import android.app.Activity;

import com.peltenor.unionpay.R;
import com.peltenor.unionpay.widget.dialog.LoadingDialog;

/**
 * 开始加载圆形数据的工具类
 */
public class LoadingUtil {
    private static final String TAG = "LoadingUtil";
    /**
     * Stays true in the shown code, so the dialog is always built as cancelable.
     */
    private boolean mCancelable = true;
    private Activity mActivity = null;
    private LoadingDialog loading_dialog = null;
    private String LoadingTxt = "";

    public LoadingUtil(Activity activity) {
        this.mActivity = activity;
    }

    public LoadingUtil(Activity activity, String loadingTxt) {
        this.mActivity = activity;
        this.LoadingTxt = loadingTxt;
    }


    /**
     * 开始加载圆形数据
     */
    public void showLoadingDialog() {
        // With a null activity, nothing is shown.
        if (mActivity != null) {
            // Reuses an existing dialog, and show is skipped if it is already visible, so repeated
            // calls do not stack dialogs.
            if (loading_dialog == null) {
                loading_dialog = new LoadingDialog(mActivity, LoadingTxt, R.drawable.loading_dialog_anim, mCancelable);
            }
            if (!loading_dialog.isShowing()) {
                loading_dialog.show();
            }
        }
    }

    public boolean isShow() {
        return loading_dialog != null && loading_dialog.isShowing();
    }


    /**
     * 取消加载圆形数据对话框
     */
    public void dismissLoadingDialog() {
        if (loading_dialog != null && loading_dialog.isShowing()) {
            loading_dialog.dismiss();
        }
        // Cleared even if the dialog was not showing, so a later show creates a fresh one.
        loading_dialog = null;
    }
}
