// Replacement for banner 1.x, which no registry serves: a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    /** position is the 0-based index into the images given. */
    void OnBannerClick(int position);
}
