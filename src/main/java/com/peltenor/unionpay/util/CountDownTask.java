package com.peltenor.unionpay.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.TimerTask;

/**
 * 倒计时任务，由 Timer 每秒执行一次；到 0 时停止并回调 onFinish（主线程）
 */
public abstract class CountDownTask extends TimerTask {
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView time_tv;
    private int seconds;

    public CountDownTask(int seconds) {
        this.seconds = seconds;
    }

    public void setTime_tv(TextView time_tv) {
        this.time_tv = time_tv;
    }

    @Override
    public void run() {
        final int left = seconds--;
        if (left <= 0) {
            cancel();
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (time_tv != null) {
                    time_tv.setText(left + "s");
                }
                if (left <= 0) {
                    onFinish();
                }
            }
        });
    }

    protected abstract void onFinish();
}
