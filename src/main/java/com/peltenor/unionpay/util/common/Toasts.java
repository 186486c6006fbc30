/*
 * Shows a short toast through the application-wide instance, so it needs no activity.
 */
package com.peltenor.unionpay.util.common;

import android.widget.Toast;

import com.peltenor.unionpay.MyApplication;

/**
 * 全局Toast
 */
public class Toasts {

    public static void showText(String text) {
        // A null text is shown as an empty toast rather than passed on to makeText.
        Toast.makeText(MyApplication.instance, text == null ? "" : text, Toast.LENGTH_SHORT).show();
    }
}
