/*
 * A vertical layout stacking a header label, the refreshable view made by the subclass, and a
 * footer label. handleTouch runs from both the intercept and the touch path. It picks header or
 * footer once the drag passes the touch slop and the subclass says its view is at the top or
 * bottom. It updates that label as the drag goes on, and on release calls the listener if the drag
 * went far enough. A refresh blocks new pulls until onRefreshComplete.
 */
package com.peltenor.unionpay.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical LinearLayout of a header label, the refreshable view and a footer label. Pulling down
 * while the view is at its top, or up while it is at its bottom, shows the label; releasing past
 * the threshold calls the listener, and onRefreshComplete hides the label again.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * BOTH is the only mode. While the mode is null, the default, no pull ever starts and
     * onTouchEvent returns false.
     */
    public enum Mode {
        BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private T mRefreshableView;
    private Label mHeader;
    private Label mFooter;
    private Mode mMode;
    private OnRefreshListener2<T> mListener;
    /**
     * The label of the pull in progress, header or footer, or null when there is none. Once set,
     * it stays the same for the rest of the gesture.
     */
    private Label mPulling;
    /**
     * Set when a refresh is triggered and cleared only by onRefreshComplete. While it is true, new
     * pulls are ignored.
     */
    private boolean mRefreshing;
    private float mInitialY;
    private int mTouchSlop;
    private int mThreshold;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold is 60 dp, compared against half the finger distance.
        mThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        mHeader = new Label(context);
        mFooter = new Label(context);
        // This runs from the superclass constructor, before the subclass's own field initialisers,
        // so an implementation must not depend on them.
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the refreshable view all the space the two labels do not
        // use.
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    protected T getRefreshableViewInternal() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    /**
     * The returned object writes into the labels' stored texts. The flags choose header, footer or
     * both, and the new texts are used the next time a label is shown.
     */
    public ILoadingLayout getLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
        return new ILoadingLayout() {
            @Override
            public void setPullLabel(CharSequence pullLabel) {
                if (includeStart) mHeader.pull = pullLabel;
                if (includeEnd) mFooter.pull = pullLabel;
            }

            @Override
            public void setRefreshingLabel(CharSequence refreshingLabel) {
                if (includeStart) mHeader.refreshing = refreshingLabel;
                if (includeEnd) mFooter.refreshing = refreshingLabel;
            }

            @Override
            public void setReleaseLabel(CharSequence releaseLabel) {
                if (includeStart) mHeader.release = releaseLabel;
                if (includeEnd) mFooter.release = releaseLabel;
            }
        };
    }

    /**
     * Both labels are hidden whichever one triggered the refresh.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
        mFooter.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once a pull starts, returning true takes the rest of the gesture away from the
        // refreshable view.
        return handleTouch(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        handleTouch(ev);
        // Returning true keeps the later events of the gesture coming here when no child took the
        // first one.
        return mMode == Mode.BOTH;
    }

    /**
     * Returns true while a pull is under way, so the refreshable view stops getting the touches.
     */
    private boolean handleTouch(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture measures from its ACTION_DOWN position and starts with no pull.
                mInitialY = ev.getY();
                mPulling = null;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mInitialY;
                if (mPulling == null && !mRefreshing) {
                    // The drag has to pass the system touch slop first, so small jitters and taps
                    // still reach the child view.
                    if (dy > mTouchSlop && mMode == Mode.BOTH && isReadyForPullStart()) {
                        mPulling = mHeader;
                    } else if (dy < -mTouchSlop && mMode == Mode.BOTH && isReadyForPullEnd()) {
                        mPulling = mFooter;
                    }
                }
                if (mPulling != null) {
                    mPulling.setVisibility(VISIBLE);
                    // The label shows the release text once half the distance reaches the
                    // threshold. At density 2 the threshold is 120 px, so that needs a 240 px
                    // drag.
                    mPulling.setText(Math.abs(dy) / 2 >= mThreshold ? mPulling.release : mPulling.pull);
                }
                return mPulling != null;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Label label = mPulling;
                mPulling = null;
                if (label == null) {
                    return false;
                }
                // Only an ACTION_UP past the same threshold triggers a refresh. A cancel, or a
                // release short of it, hides the label.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(ev.getY() - mInitialY) / 2 >= mThreshold) {
                    mRefreshing = true;
                    // The label stays visible with its refreshing text until onRefreshComplete.
                    label.setText(label.refreshing);
                    if (mListener != null) {
                        if (label == mHeader) {
                            mListener.onPullDownToRefresh(this);
                        } else {
                            mListener.onPullUpToRefresh(this);
                        }
                    }
                } else {
                    label.setVisibility(GONE);
                }
                // The up or cancel event that ends a pull is consumed here.
                return true;
        }
        // For other actions, such as a second finger, the gesture stays intercepted only while a
        // pull is in progress.
        return mPulling != null;
    }

    /**
     * A centred TextView holding the three texts for one end. Each starts empty, and the label
     * starts hidden.
     */
    private static class Label extends TextView {
        CharSequence pull = "";
        CharSequence refreshing = "";
        CharSequence release = "";

        Label(Context context) {
            super(context);
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            setGravity(Gravity.CENTER);
            setVisibility(GONE);
        }
    }
}
