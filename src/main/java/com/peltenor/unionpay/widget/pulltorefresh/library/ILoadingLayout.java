package com.peltenor.unionpay.widget.pulltorefresh.library;

/**
 * The texts of a pull label: while pulling, once far enough to release, and while refreshing.
 */
public interface ILoadingLayout {
    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
