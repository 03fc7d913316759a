package net.evvotec.sip.ui.adapters.callblocking

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.NotImplementedError
import net.evvotec.sip.databinding.ListItemViewSkeletonBinding
import net.evvotec.sip.ui.adapters.SkeletonViewHolderImpl
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.utils.ui.MultiSelectorIds

/**
 * Shows a skeleton loading row for CallBlockingUi.Placeholder items by passing bind on to
 * SkeletonViewHolderImpl over the inflated skeleton layout. Each placeholder gets its own new
 * selector instead of the adapter's shared one, which keeps placeholders out of the list's
 * selection state.
 */
class PlaceholderViewHolder(parent: ViewGroup) : CallBlockingAdapter.BaseViewHolder(
    ListItemViewSkeletonBinding.inflate(
        LayoutInflater.from(parent.context),
        parent
    ).root,
    multiSelector = MultiSelectorIds()
) {
    /**
     * The root is cast to ViewGroup for the skeleton helper, which is built once per holder and
     * reused on every bind.
     */
    private val skeletonHolder = SkeletonViewHolderImpl<CallBlockingUi>(itemView as ViewGroup)

    override fun bind(ui: CallBlockingUi?) {
        skeletonHolder.bind(ui)
    }

    /**
     * Number rows never reach this holder, because the adapter calls only bind for placeholders.
     */
    override fun bindBlockedNumber(ui: CallBlockingUi.BlockedPhoneNumberUi, listener: CallBlockingAdapter.IItemActionsListener?) {
        throw NotImplementedError("CallBlockingViewHolder doesn't implements the method bind(CallBlockingUi.BlockedPhoneNumberUi, CallBlockingAdapter.IItemActionsListener?)")
    }
}
