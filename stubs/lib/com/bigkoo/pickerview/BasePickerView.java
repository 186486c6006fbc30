// Replacement for the old pickerview API, which no registry serves: an overlay on the activity's
// content (android.R.id.content) with a "取消" / title / "确定" row of TextViews above a row of NumberPicker wheels.
package com.bigkoo.pickerview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
    protected final Activity activity;
    protected final LinearLayout wheelRow;
    private final FrameLayout overlay;
    private final int textColor;
    private final float textSizePx;
    private View clickView;
    private boolean showing;

    BasePickerView(Context context, String title, int titleColor, int cancelColor, int submitColor,
                   int textColor, int textSizeSp, final boolean outSideCancelable) {
        activity = (Activity) context;
        this.textColor = textColor;
        textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                context.getResources().getDisplayMetrics());
        int pad = dp(12);
        TextView cancel = text("取消", cancelColor);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = text("确定", submitColor);
        submit.setPadding(pad, pad, pad, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onSubmit(clickView);
                dismiss();
            }
        });
        TextView titleView = text(title, titleColor);
        titleView.setGravity(Gravity.CENTER);
        LinearLayout bar = new LinearLayout(context);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        wheelRow = new LinearLayout(context);
        wheelRow.setGravity(Gravity.CENTER);
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        panel.addView(bar);
        panel.addView(wheelRow);
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        overlay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (outSideCancelable) {
                    dismiss();
                }
            }
        });
    }

    /** Called on submit with the view given to show(View), or null after show(). */
    protected abstract void onSubmit(View v);

    /** Called when the user turns a wheel; values set in code report nothing. */
    protected abstract void onWheelChanged();

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        show(null);
    }

    public void show(View v) {
        clickView = v;
        if (!showing) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            showing = true;
        }
    }

    /**
     * Private in this stub, so app code cannot close the picker itself. The library's
     * BasePickerView has a public dismiss().
     */
    private void dismiss() {
        if (showing) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
            showing = false;
        }
    }

    /** A non-wrapping wheel that reports the user's changes. */
    protected NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(activity);
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onWheelChanged();
            }
        });
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Below API 29 the wheels keep NumberPicker's own colour and size. The library's wheels
        // always use the colour and size set in the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(textColor);
            wheel.setTextSize(textSizePx);
        }
        return wheel;
    }

    /** Sets a wheel's range, keeping min <= max at every step, then its value. */
    protected static void setRange(NumberPicker wheel, int min, int max, int value) {
        if (min > wheel.getMaxValue()) {
            wheel.setMaxValue(max);
            wheel.setMinValue(min);
        } else {
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
        }
        wheel.setValue(value);
    }

    protected TextView text(String s, int color) {
        TextView t = new TextView(activity);
        t.setText(s);
        t.setTextColor(color);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return t;
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, activity.getResources().getDisplayMetrics());
    }
}
