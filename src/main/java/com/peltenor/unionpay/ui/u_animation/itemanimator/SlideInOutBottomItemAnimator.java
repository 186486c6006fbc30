package com.peltenor.unionpay.ui.u_animation.itemanimator;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Added items slide in from the bottom of the list and removed items slide out to it; moves and
 * changes keep the default animations.
 */
public class SlideInOutBottomItemAnimator extends DefaultItemAnimator {

    private RecyclerView mRecyclerView;
    private List<RecyclerView.ViewHolder> mAdding = new ArrayList<>();
    private List<RecyclerView.ViewHolder> mRemoving = new ArrayList<>();

    public SlideInOutBottomItemAnimator(RecyclerView recyclerView) {
        this.mRecyclerView = recyclerView;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        slide(holder, mAdding, mRecyclerView.getHeight(), 0, getAddDuration());
        return false;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        slide(holder, mRemoving, 0, mRecyclerView.getHeight(), getRemoveDuration());
        return false;
    }

    private void slide(final RecyclerView.ViewHolder holder, List<RecyclerView.ViewHolder> list,
                       float from, float to, long duration) {
        list.add(holder);
        holder.itemView.setTranslationY(from);
        holder.itemView.animate().translationY(to).setDuration(duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                finish(holder);
            }
        }).start();
    }

    private void finish(RecyclerView.ViewHolder holder) {
        holder.itemView.setTranslationY(0);
        if (mAdding.remove(holder)) {
            dispatchAddFinished(holder);
        } else if (mRemoving.remove(holder)) {
            dispatchRemoveFinished(holder);
        } else {
            return;
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        if (mAdding.contains(item) || mRemoving.contains(item)) {
            item.itemView.animate().cancel();
            finish(item);
        }
        super.endAnimation(item);
    }

    @Override
    public void endAnimations() {
        List<RecyclerView.ViewHolder> all = new ArrayList<>(mAdding);
        all.addAll(mRemoving);
        for (RecyclerView.ViewHolder holder : all) {
            holder.itemView.animate().cancel();
            finish(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return super.isRunning() || !mAdding.isEmpty() || !mRemoving.isEmpty();
    }
}
