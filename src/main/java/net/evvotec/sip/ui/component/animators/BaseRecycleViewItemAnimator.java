/*
 * Lets subclasses replace the holder info RecyclerView records before and after a layout pass, and
 * get a hook each time a change animation is queued, while DefaultItemAnimator does the animating.
 * Both record methods let the superclass record first and return the subclass value only when it
 * is non-null. Changes always reuse the same view holder.
 */
package net.evvotec.sip.ui.component.animators;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecycleViewItemAnimator<T extends RecyclerView.ItemAnimator.ItemHolderInfo> extends DefaultItemAnimator {

    public interface ItemHolderInfoFactory<T> {
    }

    /**
     * Called after each change animation has been handed to the superclass.
     */
    public abstract void onChangeAnimationScheduled();

    public abstract RecyclerView.ItemAnimator.ItemHolderInfo getPostFramePostponedOptionsItemHolderInfo();

    public abstract RecyclerView.ItemAnimator.ItemHolderInfo getPreFramePostponedOptionsItemHolderInfo();

    @Override // androidx.recyclerview.widget.RecyclerView.ItemAnimator
    public final RecyclerView.ItemAnimator.ItemHolderInfo obtainHolderInfo() {
        throw null;
    }

    @Override // androidx.recyclerview.widget.SimpleItemAnimator
    public final boolean animateChange(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder2, RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo, RecyclerView.ItemAnimator.ItemHolderInfo itemHolderInfo2) {
        // The superclass result, which tells whether pending animations need running, is returned
        // unchanged after the hook runs.
        boolean scheduled = super.animateChange(viewHolder, viewHolder2, itemHolderInfo, itemHolderInfo2);
        onChangeAnimationScheduled();
        return scheduled;
    }

    @Override // androidx.recyclerview.widget.DefaultItemAnimator
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        // Returning true makes RecyclerView animate a change on one holder instead of on separate
        // old and new holders.
        return true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemAnimator
    public final RecyclerView.ItemAnimator.ItemHolderInfo recordPostLayoutInformation(RecyclerView.State state, RecyclerView.ViewHolder viewHolder) {
        RecyclerView.ItemAnimator.ItemHolderInfo recordedInfo = super.recordPostLayoutInformation(state, viewHolder);
        RecyclerView.ItemAnimator.ItemHolderInfo preFramePostponedOptionsItemHolderInfo = getPreFramePostponedOptionsItemHolderInfo();
        // Post-layout recording is replaced by getPreFramePostponedOptionsItemHolderInfo whenever
        // that returns non-null.
        return preFramePostponedOptionsItemHolderInfo != null ? preFramePostponedOptionsItemHolderInfo : recordedInfo;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemAnimator
    public final RecyclerView.ItemAnimator.ItemHolderInfo recordPreLayoutInformation(RecyclerView.State state, RecyclerView.ViewHolder viewHolder, int changeFlags, List list) {
        RecyclerView.ItemAnimator.ItemHolderInfo recordedInfo = super.recordPreLayoutInformation(state, viewHolder, changeFlags, list);
        RecyclerView.ItemAnimator.ItemHolderInfo postFramePostponedOptionsItemHolderInfo = getPostFramePostponedOptionsItemHolderInfo();
        // Pre-layout recording is replaced by getPostFramePostponedOptionsItemHolderInfo whenever
        // that returns non-null.
        return postFramePostponedOptionsItemHolderInfo != null ? postFramePostponedOptionsItemHolderInfo : recordedInfo;
    }
}
