/*
 * A square 3×3 pattern-entry view. Touch events add each dot the finger comes close enough to, in
 * order and at most once. On ACTION_UP the listener gets the dot indices as a string of digits
 * 0–8. onDraw reads the same list to draw the trail and the highlighted dots, unless the trail is
 * hidden.
 */
package com.peltenor.unionpay.widget.gestrue;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3×3 grid of dots joined by dragging a finger over them. The view is square; dot i (0..8,
 * row by row) sits at the centre of cell (i % 3, i / 3), each cell a third of the width. When
 * the finger lifts, the listener gets the dots in order as a string of indices, such as "0124".
 */
public class PatternView extends View {

    public interface OnPatternListener {
        void onPattern(String pattern);
    }

    /**
     * Dot indices in the order they were hit. Each dot appears at most once, so a pattern has 1 to
     * 9 digits.
     */
    private List<Integer> mSelected = new ArrayList<Integer>();
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener mListener;
    /**
     * When false, neither lines nor highlighted dots are drawn, but input is still recorded and
     * reported.
     */
    private boolean mTrailVisible = true;
    /**
     * True between ACTION_DOWN and ACTION_UP or ACTION_CANCEL. It draws the line from the last dot
     * to the finger.
     */
    private boolean mTouching;
    private float mTouchX;
    private float mTouchY;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    public void setTrailVisible(boolean visible) {
        mTrailVisible = visible;
    }

    public void clear() {
        mSelected.clear();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        // When the height is unconstrained, as inside a ScrollView, the width alone sets the side.
        // Otherwise the smaller side is used so the square fits.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
        setMeasuredDimension(size, size);
    }

    private float cell() {
        // Every position is based on the width, which onMeasure keeps equal to the height.
        return getWidth() / 3f;
    }

    private float centerX(int dot) {
        // Dot 5 has column 5 % 3 = 2 and row 5 / 3 = 1, so its centre is at (2.5, 1.5) cells. On a
        // 300 px view that is (250, 150).
        return (dot % 3 + 0.5f) * cell();
    }

    private float centerY(int dot) {
        return (dot / 3 + 0.5f) * cell();
    }

    private void select(float x, float y) {
        for (int dot = 0; dot < 9; dot++) {
            // The hit radius is 35% of a cell, such as 35 px on a 300 px view. That is less than
            // half the 100 px spacing, so a single point can hit at most one dot. A fast move that
            // skips over a dot between two samples does not add it.
            if (!mSelected.contains(dot) && Math.hypot(x - centerX(dot), y - centerY(dot)) <= cell() * 0.35f) {
                mSelected.add(dot);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch throws away the previous pattern.
                mSelected.clear();
                mTouching = true;
                select(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_MOVE:
                select(mTouchX, mTouchY);
                break;
            case MotionEvent.ACTION_UP:
                mTouching = false;
                // A touch that hit no dot is not reported.
                if (!mSelected.isEmpty() && mListener != null) {
                    StringBuilder pattern = new StringBuilder();
                    for (int dot : mSelected) {
                        pattern.append(dot);
                    }
                    mListener.onPattern(pattern.toString());
                }
                break;
            // A cancelled gesture clears the pattern without reporting it.
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mSelected.clear();
                break;
        }
        invalidate();
        // Returning true for every event keeps the whole gesture coming to this view after
        // ACTION_DOWN.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are drawn at 12% of a cell, smaller than the 35% hit radius, so a touch counts a
        // little outside the visible dot.
        float radius = cell() * 0.12f;
        if (mTrailVisible) {
            mPaint.setColor(Color.rgb(33, 150, 243));
            mPaint.setStrokeWidth(radius / 2);
            for (int i = 1; i < mSelected.size(); i++) {
                int a = mSelected.get(i - 1);
                int b = mSelected.get(i);
                canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), mPaint);
            }
            // While the finger is down, a line follows it from the last dot hit.
            if (mTouching && !mSelected.isEmpty()) {
                int last = mSelected.get(mSelected.size() - 1);
                canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPaint);
            }
        }
        for (int dot = 0; dot < 9; dot++) {
            // With the trail hidden, selected dots are painted grey like the rest, so nothing
            // shows which dots were used.
            boolean selected = mTrailVisible && mSelected.contains(dot);
            mPaint.setColor(selected ? Color.rgb(33, 150, 243) : Color.LTGRAY);
            canvas.drawCircle(centerX(dot), centerY(dot), radius, mPaint);
        }
    }
}
