/*
 * Adds to TimerTask a TextView field, set by setTime_tv, for subclasses' run methods to use.
 */
package com.peltenor.unionpay.util;

import android.widget.TextView;

import java.util.TimerTask;

/**
 * 倒计时任务，由 CountDownUtil 交给 Timer 每秒执行一次
 */
public abstract class CountDownTask extends TimerTask {
    protected TextView time_tv;

    public void setTime_tv(TextView time_tv) {
        this.time_tv = time_tv;
    }
}
