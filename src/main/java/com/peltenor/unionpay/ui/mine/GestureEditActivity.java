package com.peltenor.unionpay.ui.mine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltenor.unionpay.MyApplication;
import com.peltenor.unionpay.entity.User;
import com.peltenor.unionpay.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置手势密码: the pattern is drawn twice; when both agree it is saved with
 * MyApplication.setLockPwd and RESULT_OK is returned. Leaving earlier returns RESULT_CANCELED.
 */
public class GestureEditActivity extends BaseActivity {

    private TextView mHint;
    private PatternView mPatternView;
    private String mFirst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHint = new TextView(this);
        mPatternView = new PatternView(this);
        setContentView(buildContent(this, "设置手势密码", mHint, mPatternView));
        mHint.setText("请绘制手势密码,至少连接4个点");
        mPatternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPattern(String pattern) {
                mPatternView.clear();
                if (pattern.length() < 4) {
                    mHint.setText("至少连接4个点,请重新绘制");
                } else if (mFirst == null) {
                    mFirst = pattern;
                    mHint.setText("请再次绘制手势密码");
                } else if (mFirst.equals(pattern)) {
                    MyApplication.setLockPwd(User.load().getPhone(), pattern);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    mFirst = null;
                    mHint.setText("两次绘制不一致,请重新绘制");
                }
            }
        });
    }

    /**
     * The screen of both gesture activities: a title, a hint and the grid.
     */
    static View buildContent(Context context, String titleText, TextView hint, PatternView patternView) {
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(titleText);
        title.setTextSize(18);
        root.addView(title);
        hint.setPadding(0, pad, 0, pad);
        root.addView(hint);
        root.addView(patternView);
        return root;
    }

    /**
     * A 3×3 grid of dots joined by dragging a finger over them. The view is square; dot i (0..8,
     * row by row) sits at the centre of cell (i % 3, i / 3), each cell a third of the width. When
     * the finger lifts, the listener gets the dots in order as a string of indices, such as "0124".
     */
    public static class PatternView extends View {

        public interface OnPatternListener {
            void onPattern(String pattern);
        }

        private List<Integer> mSelected = new ArrayList<Integer>();
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private OnPatternListener mListener;
        private boolean mTrailVisible = true;
        private boolean mTouching;
        private float mTouchX;
        private float mTouchY;

        public PatternView(Context context) {
            super(context);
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
            int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? w : Math.min(w, h);
            setMeasuredDimension(size, size);
        }

        private float cell() {
            return getWidth() / 3f;
        }

        private float centerX(int dot) {
            return (dot % 3 + 0.5f) * cell();
        }

        private float centerY(int dot) {
            return (dot / 3 + 0.5f) * cell();
        }

        private void select(float x, float y) {
            for (int dot = 0; dot < 9; dot++) {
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
                    mSelected.clear();
                    mTouching = true;
                    select(mTouchX, mTouchY);
                    break;
                case MotionEvent.ACTION_MOVE:
                    select(mTouchX, mTouchY);
                    break;
                case MotionEvent.ACTION_UP:
                    mTouching = false;
                    if (!mSelected.isEmpty() && mListener != null) {
                        StringBuilder pattern = new StringBuilder();
                        for (int dot : mSelected) {
                            pattern.append(dot);
                        }
                        mListener.onPattern(pattern.toString());
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    mTouching = false;
                    mSelected.clear();
                    break;
            }
            invalidate();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float radius = cell() * 0.12f;
            if (mTrailVisible) {
                mPaint.setColor(Color.rgb(33, 150, 243));
                mPaint.setStrokeWidth(radius / 2);
                for (int i = 1; i < mSelected.size(); i++) {
                    int a = mSelected.get(i - 1);
                    int b = mSelected.get(i);
                    canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), mPaint);
                }
                if (mTouching && !mSelected.isEmpty()) {
                    int last = mSelected.get(mSelected.size() - 1);
                    canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPaint);
                }
            }
            for (int dot = 0; dot < 9; dot++) {
                boolean selected = mTrailVisible && mSelected.contains(dot);
                mPaint.setColor(selected ? Color.rgb(33, 150, 243) : Color.LTGRAY);
                canvas.drawCircle(centerX(dot), centerY(dot), radius, mPaint);
            }
        }
    }
}
