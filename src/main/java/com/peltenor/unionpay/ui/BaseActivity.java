/*
 * Base Android activity for the app's screens: it registers itself with the application on create
 * and unregisters on destroy, tints the status bar on KitKat and later, and runs an inactivity
 * timer. The timer is a five-minute alarm that starts TimeoutService. It is armed when the app
 * goes to the background, or when the screen turns off while the app is in front, and cancelled on
 * resume or screen-on. It also offers helpers that report to the caller through a Handler: a bank
 * lookup by card number, an account-balance request, and a payment-password dialog checked against
 * the stored hash.
 */
package com.peltenor.unionpay.ui;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.litesuits.http.listener.HttpListener;
import com.litesuits.http.response.Response;
import com.litesuits.http.utils.HexUtil;
import com.litesuits.http.utils.MD5Util;
import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.R;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.common.Constant;
import com.peltenor.unionpay.entity.MyCard;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.listener.TimeoutService;
import com.peltenor.unionpay.net.Api;
import com.peltenor.unionpay.net.MapResult;
import com.peltenor.unionpay.presenter.ApiPresenter;
import com.peltenor.unionpay.util.LoadingUtil;
import com.peltenor.unionpay.util.Logs;
import com.peltenor.unionpay.util.ScreenObserver;
import com.peltenor.unionpay.util.common.HardWareUtils;
import com.peltenor.unionpay.widget.KeyboardEnum;
import com.peltenor.unionpay.widget.PayPasswordView;
import com.peltenor.unionpay.widget.dialog.CustomDialog;
import com.peltenor.unionpay.widget.dialog.UenDialogUtil;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.util.List;

public class BaseActivity extends Activity {
    private static final String TAG = "BaseActivity";
    /**
     * Holds this activity for use inside anonymous callbacks; it is set in onCreate, so the
     * helpers that read it must not run before that.
     */
    private BaseActivity instance = null;
    private ScreenObserver mScreenObserver;
    public static final int DIGLOG_SHOW = 98;
    /**
     * Message code sent to the caller's handler once the entered payment password matches the
     * stored hash.
     */
    public static final int PASSWORD_SUCCESS = 99;
    /**
     * Only one payment dialog is kept; enterPassWord dismisses any previous one before showing a
     * new one, and each close path nulls this field.
     */
    private CustomDialog mDialogWidget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        instance = this;
        if (HardWareUtils.getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            Window win = getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // A translucent status bar lets the tint manager draw its colour behind it.
            final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            winParams.flags |= bits;
            win.setAttributes(winParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(getResources()
                    .getColor(R.color.background_blue));
        }

        // Copies a string resource into a shared static on every activity creation, so whichever
        // screen is created first initialises it.
        Constant.checkVerName = getApplicationContext().getString(R.string.checkVerName);
        mScreenObserver = new ScreenObserver(this);
        mScreenObserver
                .requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {
                    // Screen on with the app in front: the pending timeout is dropped.
                    @Override
                    public void onScreenOn() {
                        if (!ScreenObserver
                                .isApplicationBroughtToBackground(instance)) {
                            cancelAlarmManager();
                        }

                    }

                    // Screen off with the app in front: cancel, then re-arm, so the five-minute
                    // countdown restarts from now rather than keeping an older trigger time.
                    @Override
                    public void onScreenOff() {

                        if (!ScreenObserver
                                .isApplicationBroughtToBackground(instance)) {
                            cancelAlarmManager();
                            setAlarmManager();
                        }

                    }
                });
    }


    /**
     * @param cardno
     * @param handler Title: getBankNameByCardNo
     * @Description:通过卡号获取银行信息
     */
    public void getBankNameByCardNo(String cardno, final Handler handler) {
        // Only success is handled; the raw response string goes to the handler as message 9, and a
        // failure sends nothing.
        new Api().bankmatching(cardno, new HttpListener<String>() {
            @Override
            public void onSuccess(String s, Response<String> r) {
                super.onSuccess(s, r);
                handler.sendMessage(handler.obtainMessage(9, s));
            }

        });
    }

    private void setAlarmManager() {
        // 5 * 60000 = 300000 ms, i.e. five minutes.
        long numTimeout = Long.valueOf(5 * 60000);
        Logs.d("isTimeOutMode=yes,timeout=" + numTimeout);

        Intent myintent = new Intent(instance, TimeoutService.class);
        myintent.putExtra("action", "timeout");
        // Request code 1024 and the same target service must match cancelAlarmManager. Extras are
        // not part of PendingIntent matching, so that cancel still finds this alarm, and
        // FLAG_UPDATE_CURRENT refreshes the extra on an existing one.
        PendingIntent pendingIntent = PendingIntent.getService(instance, 1024,
                myintent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        long triggerAtMillis = System.currentTimeMillis() + numTimeout;
        // RTC_WAKEUP uses wall-clock time and wakes the device, so the timeout fires even while
        // the screen is off.
        am.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        Logs.d("----->设置定时器");
    }

    private void cancelAlarmManager() {
        AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(instance, TimeoutService.class);
        PendingIntent pi = PendingIntent.getService(instance, 1024, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        // Cancelling when no alarm is set does nothing, so this runs freely before every re-arm.
        alarmMgr.cancel(pi);

        Logs.d("----->取消定时器");
    }

    @Override
    protected void onResume() {
        Logs.e("MainActivity-onResume");
        super.onResume();
        // Returning to any screen stops a pending timeout.
        cancelAlarmManager();
    }

    @Override
    protected void onStop() {
        Logs.e("onStop");
        super.onStop();
        // The timer is armed only when the whole app has left the foreground, not when moving
        // between its own screens.
        if (ScreenObserver.isApplicationBroughtToBackground(this)) {
            cancelAlarmManager();
            setAlarmManager();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The dialog lives in a shared static, so whichever screen pauses dismisses it and clears
        // the reference, keeping it from outliving this activity's window.
        if (AppConfig.appconfig_sweetdialog != null && AppConfig.appconfig_sweetdialog.isShowing()) {
            AppConfig.appconfig_sweetdialog.dismiss();
        }
        AppConfig.appconfig_sweetdialog = null;

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the screen-state listener registered in onCreate.
        if (mScreenObserver != null) {
            mScreenObserver.stopScreenStateUpdate();
        }

        MyApplication.getInstance().removeActivity(this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;

        // When a view has focus, the touch hides the soft keyboard and is reported as handled if
        // the keyboard was hidden; the event goes to super only when nothing has focus.
        if (getCurrentFocus() != null) {
            InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            result = mInputMethodManager.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(), 0);
        } else {
            result = super.onTouchEvent(event);
        }
        return result;
    }

    /**
     * @param handler
     * @param content
     * @param amount_string
     * @Title: enterPassWord
     * @Description:付款输入密码
     */
    public void enterPassWord(final Handler handler, String content, String amount_string) {
        final PayPasswordView mPwdView = new PayPasswordView(instance);
        mPwdView.setTitle("请输入支付密码");
        mPwdView.setMoney(amount_string);
        mPwdView.setContent(content);

        mPwdView.setOnPayListener(new PayPasswordView.OnPayListener() {

            @Override
            public void onSurePay(String password) {
                String msg = "";
                // Checks run in order: empty input, wrong length (e.g. five digits gives the
                // six-digit prompt), then the hash comparison.
                if (password == null || password.equals("")) {
                    msg = "请输入密码";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                } else if (password.length() != 6 && password.length() > 0) {
                    msg = "请输入六位密码";
                    UenDialogUtil.ConfirmDialog2(instance, msg);
                } else {// 正常输入
                    //md5
                    byte[] md5code = MD5Util.md5(password);
                    // The entry is turned into lowercase hex MD5 before comparison, so
                    // User.load().getPaypass() must hold the hash in that same format.
                    String passwordkey = HexUtil.encodeHexStr(md5code)
                            .toLowerCase();

                    if (!passwordkey.equals(User.load().getPaypass())) {
                        UenDialogUtil.ConfirmDialog2(instance, "密码错误");
                        // On a mismatch the dialog stays open and the entered digits are cleared
                        // for another try.
                        mPwdView.parseActionType(KeyboardEnum.longdel);
                    } else {
                        // The caller's handler is signalled before the dialog closes.
                        handler.sendEmptyMessage(PASSWORD_SUCCESS);
                        mDialogWidget.dismiss();
                        mDialogWidget = null;
                    }
                }
            }

            @Override
            public void onCancelPay() {
                mDialogWidget.dismiss();
                mDialogWidget = null;
            }
        });

        // The old cancel listener is detached before dismissing, since it would null the field
        // that is about to hold the new dialog.
        if (mDialogWidget != null) {
            mDialogWidget.setOnCancelListener(null);
            mDialogWidget.dismiss();
            mDialogWidget = null;
        }

        // The dialog is shown at once; the cancel listener attached after it handles back-key or
        // outside-touch cancellation by clearing the field.
        mDialogWidget = new CustomDialog(instance, mPwdView);
        if (!mDialogWidget.isShowing()) {
            mDialogWidget.show();
        }
        mDialogWidget.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mDialogWidget.dismiss();
                mDialogWidget = null;

            }
        });

    }

    public void back(View view) {
        finish();
    }

    /**
     * Writes to the private "cache" preferences file with a synchronous commit;
     * getSharedPreferences(String) below reads the same file and returns null for a missing key.
     */
    public void setSharedPreferences(String key, String val) {
        SharedPreferences sp = getSharedPreferences("cache",
                Context.MODE_PRIVATE);
        sp.edit().putString(key, val).commit();

    }

    public String getSharedPreferences(String key) {
        SharedPreferences sp = getSharedPreferences("cache",
                Context.MODE_PRIVATE);
        return sp.getString(key, null);

    }

    /**
     * @param mHandler
     * @param mLoadingUtil Title: accountBalance
     * @Description:账户余额
     */
    public void accountBalance(final Handler mHandler, final LoadingUtil mLoadingUtil) {
        // Results arrive on the handler: what 0 carries the accountbalance value, what 1 carries
        // the server's resultReason or a network-failure message.
        new ApiPresenter(new IViewNetListener() {

            @Override
            public void showProgress() {
                mLoadingUtil.showLoadingDialog();
            }

            @Override
            public void onSuccess(String data) {
                MapResult mapResult = JSON.parseObject(data, MapResult.class);
                if (mapResult.isSuccessful()) {
                    mHandler.sendMessage(mHandler.obtainMessage(0, mapResult.get("accountbalance")));
                } else {
                    mHandler.sendMessage(mHandler.obtainMessage(1, mapResult.get("resultReason")));
                }


            }

            @Override
            public void onFailure() {
                mHandler.sendMessage(mHandler.obtainMessage(1, "请求失败！请检查网络是否正常"));
            }

            @Override
            public void hideProgress() {
                mLoadingUtil.dismissLoadingDialog();
            }
        }).accountbalance();
    }


    /**
     * 通过卡号获取实体卡
     *
     * @param cardno
     * @return
     */
    public MyCard getMyCard(String cardno) {
        // Matches cardno against each cached card's screennum; when none matches, an empty MyCard
        // is returned instead of null.
        List<MyCard> resultList = User.load().getResultList();
        for (MyCard mc : resultList) {
            if (mc.getScreennum().equals(cardno)) {
                return mc;
            }
        }
        return new MyCard();
    }
}
