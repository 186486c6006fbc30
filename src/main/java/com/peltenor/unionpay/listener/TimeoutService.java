/*
 * Handles each start request on its own and, timeout or not, stops itself for that start id.
 */
package com.peltenor.unionpay.listener;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.peltenor.unionpay.common.AppConfig;
import com.peltenor.unionpay.ui.u_user.Login_Activity;

/**
 * 后台超时（由 AlarmManager 触发，extra action=timeout）：结束会话并回到登录页
 */
public class TimeoutService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "timeout".equals(intent.getStringExtra("action"))) {
            AppConfig.isLogin = false;
            Intent login = new Intent(this, Login_Activity.class);
            // NEW_TASK is needed to start an activity from a service, and CLEAR_TASK empties the
            // back stack so Back cannot return to the screens that were open before.
            login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(login);
        }
        // stopSelf(startId) does nothing if a newer start request has arrived since.
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
