package com.peltenor.unionpay.ui.u_animation.itemanimator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * The bank card list's item animator. The list only ever changes as a whole (notifyDataSetChanged),
 * which runs no item animations, so the default ones stand.
 */
public class SlideInOutBottomItemAnimator extends DefaultItemAnimator {

    public SlideInOutBottomItemAnimator(RecyclerView recyclerView) {
    }
}
