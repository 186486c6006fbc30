/*
 * Everything but the entry animation goes to the wrapped adapter; the animation runs in
 * onBindViewHolder and is gated by mLastPosition.
 */
package com.peltenor.unionpay.ui.u_animation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps an adapter: it shows the same items, slides each item in from the bottom the first time
 * it is bound, and passes on the wrapped adapter's notifyDataSetChanged, the only one it makes.
 */
public class SlideInBottomAnimatorAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private RecyclerView.Adapter<T> mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * Highest position animated so far; -1 lets position 0 animate.
     */
    private int mLastPosition = -1;

    public SlideInBottomAnimatorAdapter(RecyclerView.Adapter<T> adapter, RecyclerView recyclerView) {
        this.mAdapter = adapter;
        this.mRecyclerView = recyclerView;
        // A full change resets the mark so the rebound items slide in again, then refreshes this
        // adapter.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mLastPosition = -1;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(T holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // A recycled view may still be mid-slide; cancel that before setting its translation.
        view.animate().cancel();
        if (position > mLastPosition) {
            mLastPosition = position;
            // Starts one list height below, e.g. 800 px down in an 800 px list, and rises into
            // place over 300 ms.
            view.setTranslationY(mRecyclerView.getHeight());
            view.animate().translationY(0).setDuration(300).start();
        } else {
            // A cancelled slide can leave a recycled view offset.
            view.setTranslationY(0);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }
}
