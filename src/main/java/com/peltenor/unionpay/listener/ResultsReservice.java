/*
 * Broadcast receiver that opens ResultsActivity with the payment result carried in the "message"
 * extra. It chooses the case from app state. When MyActivityLifecycleCallbacks.appStatus is true,
 * it checks the top activity of the most recent task and the payChannel field of the JSON message.
 * Otherwise it opens the result page if AppConfig.isLogin is set, or the login screen if not.
 */
package com.peltenor.unionpay.listener;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.ui.u_cashier.ResultsActivity;
import com.peltenor.unionpay.ui.u_fragment.MainCashierFragment;
import com.peltenor.unionpay.ui.u_user.Login_Activity;

import java.util.Map;

/**
 * Description: 接收支付结果
 */
public class ResultsReservice extends BroadcastReceiver {


    /**
     * Holds the top activity's class name from the last foreground broadcast. The background
     * branch leaves it unchanged.
     */
    private String className="";
    private static String TAG = "测试";
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("message");
        if (MyActivityLifecycleCallbacks.appStatus) {
            //在前台
            Log.d(TAG, "前台");
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks lists tasks most recent first, so entry 0's top activity is taken as
            // the screen in view.
            ComponentName runningActivity = mActivityManager.getRunningTasks(100).get(0).topActivity;
            className = runningActivity.getClassName();
            if (className.equals("com.peltenor.unionpay.ui.u_cashier.ResultsActivity")){
                Log.d(TAG, "更新结果页");
                toResultPage(context, message);
            }
            Map response = JSONObject.parseObject(message);
            if (response!=null){
                String payChannel = (String) response.get("payChannel");
                // A missing or empty payChannel ends handling here. In that case only the
                // top-activity check above can have opened the result page.
                if ( payChannel==null|| "".equals(payChannel)){
                    return;
                }
                if (MainCashierFragment.isVisible && payChannel.equals("unPay")) {//银联码
                    toResultPage(context, message);//跳转结果页面

                }

                if (className.equals("com.peltenor.unionpay.ui.u_cashier.NoStandardCodeActivity")){//微众码
                    Log.d(TAG, "更新结果页");
                    if (payChannel.equals("wzPay")) {
                        toResultPage(context, message);
                    }
                }
            }
        } else {
            //在后台
            Log.d(TAG, "后台切换到前台");

            if (AppConfig.isLogin){
                toResultPage(context,message);
            }else { //未登录状态
                // The payment message is not passed on, so a user who is not logged in sees the
                // login screen instead of the result.
                Intent toLoginIntent = new Intent(context, Login_Activity.class);
                toLoginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_SINGLE_TOP );
                context.startActivity(toLoginIntent);
            }
        }

    }

    /**
     * The receiver's context is not an activity, and Android requires FLAG_ACTIVITY_NEW_TASK to
     * start an activity from such a context.
     */
    public void toResultPage(Context context,String message){
        Intent resultIntent = new Intent(context, ResultsActivity.class);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//打开新页面，当前任务栈的Activity不移除
        resultIntent.putExtra("message",message);
        context.startActivity(resultIntent);
    }

}
