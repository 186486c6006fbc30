/*
 * An on/off switch drawn in code as a rounded track with a white thumb. mChecked holds the state,
 * and mPosition, from 0 to 1, is where the thumb is drawn. setChecked jumps there at once, and
 * changeChecked animates over 200 ms. Only a tap calls the listener.
 */
package com.peltenor.unionpay.widget.gestrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * An on/off switch drawn in code. A tap toggles it and reports the new state; setChecked and
 * changeChecked (animated) set it without a report.
 */
public class SwitchView extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean isChecked);
    }

    private boolean mChecked;
    /**
     * This can sit between 0 and 1 while an animation runs. onDraw reads it for both the thumb
     * place and the track colour.
     */
    private float mPosition; // 0 = off, 1 = on
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    private OnCheckedChangeListener mListener;

    public SwitchView(Context context, boolean checked, String tag) {
        super(context);
        setTag(tag);
        // This runs before any listener can be set, so the starting state is never reported.
        setChecked(checked);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animation is started before the listener is called, and mChecked already
                // holds the new value when the listener reads it.
                changeChecked(!mChecked);
                if (mListener != null) {
                    mListener.onCheckedChanged(mChecked);
                }
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        // The thumb jumps to the end with no animation.
        mPosition = checked ? 1 : 0;
        invalidate();
    }

    public void changeChecked(boolean checked) {
        mChecked = checked;
        // The animation starts from the current position, so a second tap during an animation
        // turns the thumb back from where it is.
        ValueAnimator animator = ValueAnimator.ofFloat(mPosition, checked ? 1 : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The value comes boxed as a Float and redraws the thumb on each frame.
                mPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 52 × 32 dp. resolveSize keeps it unless the parent requires an exact
        // size or allows less.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (32 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // A corner radius of half the height gives round ends, and the same r is used for the
        // thumb.
        float r = h / 2;
        mRect.set(0, 0, w, h);
        // The track colour changes once the thumb passes halfway, not in gradual steps.
        mPaint.setColor(mPosition > 0.5f ? Color.rgb(76, 217, 100) : Color.LTGRAY);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The thumb centre goes from r at position 0 to w − r at position 1. For a 52 × 32 view, r
        // is 16 and the centre moves from 16 to 36. The radius is r − 2, so it sits 2 px inside
        // the track.
        canvas.drawCircle(r + (w - h) * mPosition, r, r - 2, mPaint);
    }
}
