/*
 * Extends the default item animator so that change animations reuse one view holder and can run
 * with layout info supplied by a subclass. RecyclerView records pre-layout info before layout and
 * post-layout info after it. Each of those overrides first runs the default recording, then
 * returns the subclass's info instead whenever that is non-null. animateChange delegates to the
 * default animator and then notifies the subclass. Every override is final, so subclasses shape
 * behaviour only through the three abstract hooks.
 */
package net.evvotec.sip.ui.animators;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseRecycleViewItemAnimator<T extends RecyclerView.ItemAnimator.ItemHolderInfo> extends DefaultItemAnimator {

    public interface ItemHolderInfoFactory<T> {
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder viewHolder,
                                       RecyclerView.ViewHolder newViewHolder,
                                       RecyclerView.ItemAnimator.ItemHolderInfo preInfo,
                                       RecyclerView.ItemAnimator.ItemHolderInfo postInfo) {
        // The hook runs after the default animator has handled the change, whether or not it
        // returned true.
        boolean result = super.animateChange(viewHolder, newViewHolder, preInfo, postInfo);
        onChangeAnimationStarted();
        return result;
    }

    @Override
    public final boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List list) {
        // Returning true makes RecyclerView pass the same holder as both old and new, so no second
        // holder is created for a change.
        return true;
    }

    @Override
    public final RecyclerView.ItemAnimator.ItemHolderInfo obtainHolderInfo() {
        return new ItemHolderInfo();
    }

    @Override
    public final RecyclerView.ItemAnimator.ItemHolderInfo recordPostLayoutInformation(RecyclerView.State state, RecyclerView.ViewHolder viewHolder) {
        // The default recording still runs, so its result is the fallback when getPreLayoutInfo
        // returns null.
        ItemHolderInfo result = super.recordPostLayoutInformation(state, viewHolder);
        ItemHolderInfo holderInfo = getPreLayoutInfo();
        return holderInfo != null ? holderInfo : result;
    }

    @Override
    public final ItemHolderInfo recordPreLayoutInformation(RecyclerView.State state,
                                                           RecyclerView.ViewHolder viewHolder, int changeFlags,
                                                           List payloads) {
        RecyclerView.ItemAnimator.ItemHolderInfo result = super.recordPreLayoutInformation(state, viewHolder, changeFlags, payloads);
        ItemHolderInfo holderInfo = getPostLayoutInfo();
        return holderInfo != null ? holderInfo : result;
    }

    public abstract RecyclerView.ItemAnimator.ItemHolderInfo getPostLayoutInfo();

    public abstract RecyclerView.ItemAnimator.ItemHolderInfo getPreLayoutInfo();

    public abstract void onChangeAnimationStarted();
}
