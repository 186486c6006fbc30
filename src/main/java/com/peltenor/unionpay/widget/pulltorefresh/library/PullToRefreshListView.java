/*
 * Gives PullToRefreshBase a plain ListView and tells it when a pull may begin. A pull from the
 * start needs the list scrolled fully to its top, a pull from the end needs the last item fully in
 * view, and an empty list allows both. Adapter and item-click calls go straight to the inner list.
 */
package com.peltenor.unionpay.widget.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A pull-to-refresh ListView. The ListView is this layout's child between the two labels.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableViewInternal().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableViewInternal().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView list = getRefreshableViewInternal();
        if (list.getChildCount() == 0) {
            return true;
        }
        // Item 0 must be on screen with its top not above the top padding, so a first row scrolled
        // up by even one pixel blocks the pull.
        return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView list = getRefreshableViewInternal();
        int count = list.getChildCount();
        if (count == 0) {
            return true;
        }
        View last = list.getChildAt(count - 1);
        // The last adapter position must be laid out and its bottom must sit within the bottom
        // padding, so a half-visible last row blocks the pull.
        return list.getLastVisiblePosition() == list.getCount() - 1
                && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
    }
}
