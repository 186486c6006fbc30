/*
 * Forwards screen-on and screen-off broadcasts to one listener while registered:
 * requestScreenStateUpdate stores the listener and registers the receiver on the held context, and
 * stopScreenStateUpdate undoes both. The static foreground check is separate and reads the
 * lifecycle callbacks' flag.
 */
package com.peltenor.unionpay.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.peltenor.unionpay.listener.MyActivityLifecycleCallbacks;

/**
 * 监听屏幕开关
 */
public class ScreenObserver {
    private Context mContext;
    private ScreenStateListener mScreenStateListener;
    /**
     * Registered at runtime, because these two broadcasts are not delivered to manifest-declared
     * receivers.
     */
    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                mScreenStateListener.onScreenOn();
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                mScreenStateListener.onScreenOff();
            }
        }
    };

    public ScreenObserver(Context context) {
        mContext = context;
    }

    public void requestScreenStateUpdate(ScreenStateListener listener) {
        mScreenStateListener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        mContext.registerReceiver(mScreenReceiver, filter);
    }

    public void stopScreenStateUpdate() {
        // Guarded by the listener, so stopping twice or before any request does not unregister an
        // absent receiver.
        if (mScreenStateListener != null) {
            mContext.unregisterReceiver(mScreenReceiver);
            mScreenStateListener = null;
        }
    }

    /**
     * 本应用没有处于前台（没有已 start 的 Activity）时返回 true
     */
    public static boolean isApplicationBroughtToBackground(Context context) {
        return !MyActivityLifecycleCallbacks.appStatus;
    }

    public interface ScreenStateListener {
        void onScreenOn();

        void onScreenOff();
    }
}
