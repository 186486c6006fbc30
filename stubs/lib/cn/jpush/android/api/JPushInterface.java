// Stand-in for the JPush client, whose service is a remote host: it records what the app tells it
// and delivers nothing; a payment push reaches the app as the broadcast listener.ResultsReservice receives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static volatile boolean initialized;
    /** The last alias set, or null. */
    public static volatile String alias;
    public static volatile boolean resumed;

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void onResume(Context context) {
        resumed = true;
    }

    public static void onPause(Context context) {
        resumed = false;
    }
}
