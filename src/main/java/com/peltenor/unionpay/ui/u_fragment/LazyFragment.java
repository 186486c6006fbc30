package com.peltenor.unionpay.ui.u_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A pager tab that builds its view lazily. With the argument "intent_boolean_lazyLoad" false the
 * view is built in onCreateView; with true, when the tab first becomes visible. The *Lazy hooks run
 * only once that view exists: start/stop as the tab is shown or hidden (and the activity starts
 * or stops while it is shown), resume/pause with the fragment.
 */
public class LazyFragment extends Fragment {

    private static final String INTENT_BOOLEAN_LAZYLOAD = "intent_boolean_lazyLoad";

    private FrameLayout mLayout;
    private Bundle mSavedInstanceState;
    private boolean mInit = false;
    private boolean mStarted = false;
    private boolean mActive = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        mLayout = new FrameLayout(getActivity());
        boolean lazyLoad = getArguments() != null && getArguments().getBoolean(INTENT_BOOLEAN_LAZYLOAD, true);
        if (!lazyLoad || getUserVisibleHint()) {
            mInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return mLayout;
    }

    /**
     * Installs the view that onCreateViewLazy built.
     */
    public void setContentView(View view) {
        mLayout.removeAllViews();
        mLayout.addView(view);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mLayout == null) {
            return;
        }
        if (isVisibleToUser && !mInit) {
            mInit = true;
            onCreateViewLazy(mSavedInstanceState);
            if (isResumed()) {
                onResumeLazy();
            }
        }
        if (mInit && isVisibleToUser && !mStarted && mActive) {
            mStarted = true;
            onFragmentStartLazy();
        } else if (mInit && !isVisibleToUser && mStarted) {
            mStarted = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mActive = true;
        if (mInit && !mStarted && getUserVisibleHint()) {
            mStarted = true;
            onFragmentStartLazy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mActive = false;
        if (mInit && mStarted) {
            mStarted = false;
            onFragmentStopLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mInit) {
            onDestroyViewLazy();
        }
        mInit = false;
        mLayout = null;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onFragmentStartLazy() {
    }

    protected void onFragmentStopLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }
}
