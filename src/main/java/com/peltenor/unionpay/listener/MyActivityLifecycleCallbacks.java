/*
 * Tracks whether any activity is visible by pairing each onActivityStarted call with an
 * onActivityStopped call.
 */
package com.peltenor.unionpay.listener;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 统计已 start 的 Activity 数，appStatus 表示应用是否在前台
 */
public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so any class can read it without a reference to this callback object.
     */
    public static boolean appStatus = false;
    private int startedCount = 0;

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        appStatus = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        // The platform starts the new activity before it stops the old one, so switching screens
        // moves the count 1, 2, 1 and the flag stays true.
        appStatus = startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
