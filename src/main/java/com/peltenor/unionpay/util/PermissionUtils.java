/*
 * Static checkPermission and cameraIsCanUse test access; the instance methods open a page where
 * the user can change this app's permissions. Vendor methods target a security app with an
 * explicit component or action, pass the package name under a key that differs per vendor, and
 * fall back to the system details page.
 */
package com.peltenor.unionpay.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 权限检查，以及打开各厂商的权限管理页面
 */
public class PermissionUtils {
    private Activity mActivity;
    /**
     * Captured once and sent to every permission page as the target app.
     */
    private String packageName;

    public PermissionUtils(Activity activity) {
        mActivity = activity;
        packageName = activity.getPackageName();
    }

    /**
     * 已授权返回 true；否则发起申请并返回 false
     */
    public static boolean checkPermission(Activity activity, String permission, int requestCode) {
        // Below Android 6.0 permissions are fixed at install, so nothing is asked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The outcome arrives in the activity's onRequestPermissionsResult with this requestCode.
        activity.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }

    /**
     * 相机被禁用（无法打开）时返回 false
     */
    public static boolean cameraIsCanUse() {
        Camera camera = null;
        try {
            // Opening fails with an exception when the camera is in use or blocked; a null return
            // still counts as usable.
            camera = Camera.open();
        } catch (Exception e) {
            return false;
        }
        if (camera != null) {
            // Released at once so the real camera code can open it.
            camera.release();
        }
        return true;
    }

    public void goHuaWeiMainager() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
        intent.putExtra("packageName", packageName);
        start(intent);
    }

    public void goVivoMainager() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
        intent.putExtra("packagename", packageName);
        start(intent);
    }

    public void goOppoMainager() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.PermissionManagerActivity"));
        intent.putExtra("packageName", packageName);
        start(intent);
    }

    public void goCoolpadMainager() {
        // Null when that security app is not installed, so go straight to app details.
        Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.yulong.android.security");
        if (intent == null) {
            goIntentSetting();
        } else {
            start(intent);
        }
    }

    public void goMeizuMainager() {
        // Resolved by action and default category rather than by component.
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", packageName);
        start(intent);
    }

    public void goXiaoMiMainager() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter",
                "com.miui.permcenter.permissions.PermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", packageName);
        start(intent);
    }

    /**
     * 三星的应用权限就在系统的应用详情页
     */
    public void goSangXinMainager() {
        goIntentSetting();
    }

    /**
     * 系统应用详情页
     */
    public void goIntentSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        // Called directly, not through start, so it has no further fallback.
        mActivity.startActivity(intent);
    }

    /**
     * Shared by the vendor methods: any failure to launch falls back to app details.
     */
    private void start(Intent intent) {
        try {
            mActivity.startActivity(intent);
        } catch (Exception e) {
            // ActivityNotFoundException，或厂商页面未导出(SecurityException)
            goIntentSetting();
        }
    }
}
