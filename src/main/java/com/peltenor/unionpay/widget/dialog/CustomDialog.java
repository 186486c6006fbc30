package com.peltenor.unionpay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * A dialog around a given content view (the update prompt, DialogFrag).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
    }

    /**
     * A forced update ignores back and taps outside the dialog.
     */
    public void setForcedUpdate(boolean forced) {
        setCancelable(!forced);
        setCanceledOnTouchOutside(!forced);
    }
}
