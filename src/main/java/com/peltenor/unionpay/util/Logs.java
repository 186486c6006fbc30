/*
 * Wraps android.util.Log: d and the one-argument e use the fixed tag, while the two-argument e
 * takes the caller's.
 */
package com.peltenor.unionpay.util;

import android.util.Log;

public class Logs {
    private static final String TAG = "unionpay";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
