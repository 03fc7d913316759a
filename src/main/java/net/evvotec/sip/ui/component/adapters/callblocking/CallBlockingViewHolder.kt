/*
 * Fills one blocked-number row from its model: the title and details texts, then either the item's
 * avatar or an unknown-caller icon. It also installs click handlers that report long presses and
 * toggle the row in the adapter's shared selector, then report the new selected count.
 */
package net.evvotec.sip.ui.component.adapters.callblocking

import kotlin.NotImplementedError
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ListItemBlockedNumberBinding
import net.evvotec.sip.ui.component.widgets.avatar.AvatarViewHelper
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.utils.ui.MultiSelectorIds

class CallBlockingViewHolder(
    private val binding: ListItemBlockedNumberBinding,
    multiSelector: MultiSelectorIds
) : CallBlockingAdapter.BaseViewHolder(binding.root, multiSelector) {

    init {
        selectedAnimator = null
    }

    private val avatarViewHelper = AvatarViewHelper(binding.selectableIcon)

    /**
     * The adapter gives this holder only phone items, because they alone get view type 1, so it
     * never routes skeleton binding here.
     */
    override fun bindSkeleton(item: CallBlockingUi) {
        throw NotImplementedError("CallBlockingViewHolder doesn't implements the method bind(CallBlockingUi.BlockedPhoneNumberUi)")
    }

    override fun bindPhoneNumber(
        itemUi: CallBlockingUi.BlockedPhoneNumberUi,
        listener: CallBlockingAdapter.IItemActionsListener?
    ) = with(itemUi) {
        binding.nameText.text = title
        binding.numberText.text = details

        // With no avatar URL, the row shows the unknown-caller icon. Otherwise the URL is loaded,
        // with the default avatar as placeholder.
        if (avatarUrl == null) {
            avatarViewHelper.setAvatarResource(R.drawable.ic_layers_unknown_caller)
        } else {
            avatarViewHelper.setAvatar(
                path = avatarUrl,
                placeholderResId = R.drawable.ic_avatar_default,
            )
        }

        // Returning true consumes the long press, so the click listener below does not fire for
        // the same gesture.
        binding.root.setOnLongClickListener {
            listener?.onItemLongClicked()
            true
        }
        binding.root.setOnClickListener {
            val holder = this@CallBlockingViewHolder
            // Taps toggle selection only while the holder is selectable; otherwise a tap does
            // nothing here.
            if (holder.isSelectable) {
                ids.tapSelection(holder)
                listener?.onSelectionChanged(ids.getSelectedIds().size)
            }
        }
    }
}
