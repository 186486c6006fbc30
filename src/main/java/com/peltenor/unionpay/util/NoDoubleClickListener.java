/*
 * Ignored clicks leave lastClickTime alone, so the window runs from the last forwarded click.
 */
package com.peltenor.unionpay.util;

import android.os.SystemClock;
import android.view.View;

/**
 * 防止重复点击：距上次点击不足1秒的点击被忽略
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starts one delay back so the very first click passes: a click at 500 ms gives 500 - (-1000)
     * = 1500, which is at least 1000.
     */
    private long lastClickTime = -MIN_CLICK_DELAY_TIME;

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    public void onNoDoubleClick(View v) {
    }
}
