package com.peltenor.unionpay.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog around a given content view (the update prompt, DialogFrag).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, View content) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(content);
        // As wide as the screen allows, so that the buttons and the notes show whole.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A forced update ignores back and taps outside the dialog.
     */
    public void setForcedUpdate(boolean forced) {
        setCancelable(!forced);
        setCanceledOnTouchOutside(!forced);
    }
}
