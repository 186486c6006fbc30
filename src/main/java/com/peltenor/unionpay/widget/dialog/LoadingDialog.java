/*
 * A title-less dialog built in code: an ImageView showing the given drawable resource, with an
 * optional text under it. When that drawable is an AnimationDrawable, it runs while the dialog is
 * started and stops when the dialog is stopped.
 */
package com.peltenor.unionpay.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The loading spinner: a frame animation with a text under it.
 */
public class LoadingDialog extends Dialog {

    /**
     * Kept so onStart and onStop can reach the drawable.
     */
    private ImageView mImageView;

    public LoadingDialog(Activity activity, String text, int animRes, boolean cancelable) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        // The back key follows the cancelable argument, but taps outside never close the dialog.
        setCanceledOnTouchOutside(false);
        // 16 dp of padding is converted and truncated, for example 16 × 1.5 = 24 px.
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        mImageView = new ImageView(activity);
        // Only an animation-list resource animates. Any other drawable is shown still, and both
        // lifecycle checks below skip it.
        mImageView.setImageResource(animRes);
        root.addView(mImageView);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        // TextUtils.isEmpty treats null and "" alike, so either hides the label and leaves only
        // the image.
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        root.addView(textView);
        setContentView(root);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Drawable drawable = mImageView.getDrawable();
        // The frames start only once the dialog has started, and onStop stops them so the
        // animation does not keep running after the dialog is hidden.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Drawable drawable = mImageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
}
