/*
 * Runs a CountDownTask every 1000 ms on a new Timer, starting with no delay. startAtTextView first
 * hands the TextView to the task so the task can show the time. A TimerTask can be scheduled only
 * once, so each instance supports only one start call.
 */
package com.peltenor.unionpay.util;

import android.widget.TextView;

import java.util.Timer;

/**
 * 倒计时工具类
 *          调用方法
 *          new CountDownUtil(task).start() 在系统记时间
 *          或
 *          new CountDownUtil(task, tv_time).startAtTextView() 在TextView上显示倒计时时间
 */

public class CountDownUtil {

    private CountDownTask task;
    private TextView time_tv;

    public CountDownUtil(CountDownTask task, TextView time_tv) {
        this.task = task;
        this.time_tv = time_tv;
    }

    public CountDownUtil(CountDownTask task) {
        this.task = task;
    }

    //在系统记录时间
    public void start() {
        Timer timer = new Timer();
        timer.schedule(task, 0, 1000);
    }

    //在TextView上显示倒计时时间
    public void startAtTextView() {
        Timer timer = new Timer();
        task.setTime_tv(time_tv);
        timer.schedule(task, 0, 1000);
    }
}
