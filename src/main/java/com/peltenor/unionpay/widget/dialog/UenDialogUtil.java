package com.peltenor.unionpay.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.ui.u_user.Login_Activity;
import com.peltenor.unionpay.widget.dialog.sweetDialog.SweetAlertDialog;

/**
 * The app's message dialogs. The sweet dialogs are kept in AppConfig.appconfig_sweetdialog, which
 * BaseActivity dismisses onPause; the AlertDialog of ConfirmDialog is kept in AppConfig.dialog.
 */
public class UenDialogUtil {

    private static void show(SweetAlertDialog dialog) {
        AppConfig.appconfig_sweetdialog = dialog;
        dialog.show();
    }

    /**
     * A one-button message.
     */
    public static void ConfirmDialog2(Activity activity, String text) {
        ConfirmDialog2(activity, text, null);
    }

    /**
     * A one-button message whose OK runs the listener, which dismisses the dialog itself.
     */
    public static void ConfirmDialog2(Activity activity, String text, SweetAlertDialog.OnSweetClickListener listener) {
        show(new SweetAlertDialog(activity)
                .setTitleText("提示")
                .setContentText(text)
                .setConfirmClickListener(listener));
    }

    /**
     * Two buttons: first is "取消" (no), second is "确定" (yes). Both listeners dismiss the dialog.
     */
    public static void ConfirmDetailDialog(Activity activity, String text, SweetAlertDialog.OnSweetClickListener first,
                                           SweetAlertDialog.OnSweetClickListener second) {
        show(new SweetAlertDialog(activity)
                .setTitleText("提示")
                .setContentText(text)
                .setCancelText("取消")
                .setCancelClickListener(first)
                .setConfirmClickListener(second));
    }

    /**
     * An AlertDialog whose "确定" runs the listener; the listener dismisses AppConfig.dialog.
     */
    public static void ConfirmDialog(Activity activity, String text, View.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("确定", null)
                .create();
        AppConfig.dialog = dialog;
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(listener);
    }

    /**
     * The notice shown to a merchant whose registration is not finished (audit -1 or 0).
     */
    public static void AuthTerminalDialog(Activity activity) {
        ConfirmDialog2(activity, "请先完成商户注册");
    }

    /**
     * Logout confirmation: OK ends the session, clears the saved password and returns to Login.
     */
    public static void isExit(final Activity activity) {
        show(new SweetAlertDialog(activity)
                .setTitleText("提示")
                .setContentText("确定要退出登录吗?")
                .setCancelText("取消")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        AppConfig.isLogin = false;
                        MyApplication.setPassWord("");
                        Intent intent = new Intent(activity, Login_Activity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                }));
    }
}
