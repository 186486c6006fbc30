/*
 * Android helpers: reading the SDK level, and giving an activity a translucent status bar tinted
 * with the app's background_blue colour.
 */
package com.peltenor.unionpay.util.common;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.peltenor.unionpay.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class HardWareUtils {

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * 透明状态栏，着色 background_blue（同 BaseActivity）
     */
    public static void setSystemBarColor(Activity activity) {
        // Below KitKat the method does nothing, so the status bar keeps its default look.
        if (getSDKVersion() >= Build.VERSION_CODES.KITKAT) {
            Window win = activity.getWindow();
            WindowManager.LayoutParams winParams = win.getAttributes();
            // The translucent flag lets the window draw under the status bar. The
            // SystemBarTintManager then places a coloured view behind it to give the tint.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            win.setAttributes(winParams);

            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setTintColor(activity.getResources().getColor(R.color.background_blue));
        }
    }
}
