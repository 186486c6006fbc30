/*
 * Handles one runtime-permission request at a time for an Activity. requestPermissions keeps the
 * listener and the full list, asks only for the missing permissions, possibly after a rationale
 * dialog, and the listener hears back either at once or through handleRequestPermissionsResult. A
 * new request replaces the stored listener.
 */
package com.peltenor.unionpay.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请，结果需由 Activity.onRequestPermissionsResult 转发到 handleRequestPermissionsResult
 */
public class PermissionHelper {
    /**
     * Lets handleRequestPermissionsResult ignore results of requests made elsewhere in the
     * activity.
     */
    private static final int REQUEST_CODE = 0x101;
    private Activity mActivity;
    private PermissionListener mListener;
    private String[] mPermissions;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public void requestPermissions(String rationale, PermissionListener listener, String... permissions) {
        mListener = listener;
        mPermissions = permissions;
        // Below Android 6.0 permissions are granted at install, so success is reported at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            listener.doAfterGrand(permissions);
            return;
        }
        final List<String> missing = new ArrayList<>();
        boolean showRationale = false;
        for (String p : permissions) {
            if (mActivity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
                // shouldShowRequestPermissionRationale is true after a plain earlier denial, so
                // one such permission is enough to show the dialog.
                showRationale |= mActivity.shouldShowRequestPermissionRationale(p);
            }
        }
        if (missing.isEmpty()) {
            listener.doAfterGrand(permissions);
        } else if (showRationale) {
            // Not cancelable, so only one of the two buttons closes it.
            new AlertDialog.Builder(mActivity)
                    .setMessage(rationale)
                    .setCancelable(false)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mActivity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Reports the single string "cancel" instead of permission names.
                            mListener.doAfterDenied("cancel");
                        }
                    })
                    .show();
        } else {
            mActivity.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        }
    }

    public void handleRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Skips other request codes and the case where no request was ever started.
        if (requestCode != REQUEST_CODE || mListener == null) {
            return;
        }
        // 请求被中断时结果为空
        if (grantResults.length == 0) {
            mListener.doAfterDenied("cancel");
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            // Reports the full stored list, not just the permissions asked for: with A already
            // held and B asked, granting B gives A and B.
            mListener.doAfterGrand(mPermissions);
        } else {
            // Only the names whose results were not granted.
            mListener.doAfterDenied(denied.toArray(new String[denied.size()]));
        }
    }

    public interface PermissionListener {
        void doAfterGrand(String... permission);

        void doAfterDenied(String... permission);
    }
}
