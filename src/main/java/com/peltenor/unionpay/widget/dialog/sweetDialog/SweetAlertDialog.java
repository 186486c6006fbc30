/*
 * A message dialog built in code: an optional bold title, a content text, and a row with an
 * optional cancel button and a confirm button. The setters return this, so callers chain them
 * before show(). Each button passes the dialog to its listener, or dismisses the dialog when no
 * listener is set. A listener that is set therefore has to dismiss the dialog itself.
 */
package com.peltenor.unionpay.widget.dialog.sweetDialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message dialog built in code: a title, a text, and a confirm button ("确定") with an optional
 * cancel button ("取消"). A button without a listener just dismisses the dialog.
 */
public class SweetAlertDialog extends Dialog {

    private TextView mTitleView;
    private TextView mContentView;
    private Button mCancelButton;
    private Button mConfirmButton;
    /**
     * Both listeners start as null, which makes their buttons simply dismiss the dialog.
     */
    private OnSweetClickListener mCancelListener;
    private OnSweetClickListener mConfirmListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context) {
        super(context);
        // Window features must be requested before setContentView, which is called at the end of
        // this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        // A minimum width of 280 dp keeps short messages from giving a narrow dialog.
        root.setMinimumWidth(dp(280));

        mTitleView = new TextView(context);
        mTitleView.setTextSize(18);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setGravity(Gravity.CENTER);
        // The title stays hidden until setTitleText is called with a non-null text.
        mTitleView.setVisibility(View.GONE);
        root.addView(mTitleView);

        mContentView = new TextView(context);
        mContentView.setTextSize(16);
        mContentView.setTextColor(Color.DKGRAY);
        mContentView.setGravity(Gravity.CENTER);
        mContentView.setPadding(0, pad, 0, pad);
        root.addView(mContentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        mCancelButton = new Button(context);
        mCancelButton.setText("取消");
        // The cancel button is hidden until setCancelText makes it visible, so a dialog without it
        // has one button.
        mCancelButton.setVisibility(View.GONE);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the button is clicked, not when this is set up, so
                // setCancelClickListener still works after construction.
                click(mCancelListener);
            }
        });
        mConfirmButton = new Button(context);
        mConfirmButton.setText("确定");
        mConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mConfirmListener);
            }
        });
        // Zero width with weight 1 makes the two buttons share the row equally. While the cancel
        // button is GONE, the confirm button takes the whole row.
        buttons.addView(mCancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        buttons.addView(mConfirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(buttons);
        setContentView(root);
    }

    private int dp(int value) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 16 dp at density 1.33 is
        // 21.28, then 21.78, which gives 21.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A listener replaces the default dismiss and does not add to it.
     */
    private void click(OnSweetClickListener listener) {
        if (listener != null) {
            listener.onClick(this);
        } else {
            dismiss();
        }
    }

    public SweetAlertDialog setTitleText(String text) {
        mTitleView.setText(text);
        // Null hides the title, while an empty string keeps an empty title row visible.
        mTitleView.setVisibility(text == null ? View.GONE : View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        mContentView.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        mCancelButton.setText(text);
        // Setting any text, null included, shows the cancel button.
        mCancelButton.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        mCancelListener = listener;
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmListener = listener;
        return this;
    }

    /**
     * Fades the window out as it closes.
     */
    public void dismissWithAnimation() {
        // The window's exit animation is switched to the platform toast animation just before
        // dismissing.
        getWindow().setWindowAnimations(android.R.style.Animation_Toast);
        dismiss();
    }
}
