/*
 * Provides the skeleton row shown for placeholder items. It inflates the skeleton layout and hands
 * bindSkeleton to a SkeletonViewHolderImpl built over that layout's root. The holder gets its own
 * MultiSelectorIds rather than the adapter's shared one, and the adapter never binds placeholders
 * to a selector.
 */
package net.evvotec.sip.ui.component.adapters.callblocking

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.NotImplementedError
import net.evvotec.sip.databinding.ListItemViewSkeletonBinding
import net.evvotec.sip.ui.component.adapters.ISkeletonViewHolder
import net.evvotec.sip.ui.component.adapters.SkeletonViewHolderImpl
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.utils.ui.MultiSelectorIds

class PlaceholderViewHolder(group: ViewGroup) : CallBlockingAdapter.BaseViewHolder(
    ListItemViewSkeletonBinding.inflate(LayoutInflater.from(group.context), group, false).root,
    MultiSelectorIds()
), ISkeletonViewHolder<CallBlockingUi> {
    /**
     * The cast requires the skeleton layout's root to be a ViewGroup.
     */
    private val skeletonHolder = SkeletonViewHolderImpl<CallBlockingUi>(itemView as ViewGroup)
    override fun bindSkeleton(item: CallBlockingUi) =
        skeletonHolder.bindSkeleton(item)

    /**
     * The adapter calls bindPhoneNumber only for phone items, which always get
     * CallBlockingViewHolder, so this method is not reached through the adapter.
     */
    override fun bindPhoneNumber(itemUi: CallBlockingUi.BlockedPhoneNumberUi, listener: CallBlockingAdapter.IItemActionsListener?) {
        throw NotImplementedError("CallBlockingViewHolder doesn't implements the method bind(CallBlockingUi.BlockedPhoneNumberUi, CallBlockingAdapter.IItemActionsListener?)")
    }
}
