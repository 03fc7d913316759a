/*
 * Renders one blocked-number row through its binding: the name and number texts, an avatar that
 * falls back to a fixed drawable when no URL is given, and click handlers that report to the
 * adapter's listener. Selection animation is switched off at construction. The generic bind is
 * rejected because the adapter sends number rows only through bindBlockedNumber.
 */
package net.evvotec.sip.ui.adapters.callblocking

import kotlin.NotImplementedError
import net.serverdata.ringscape.R
import net.evvotec.sip.databinding.ListItemBlockedNumberBinding
import net.evvotec.sip.ui.mvp.model.callblocking.CallBlockingUi
import net.evvotec.sip.ui.widgets.avatar.AvatarViewHelper
import net.evvotec.sip.utils.ui.MultiSelectorIds

class CallBlockingViewHolder(
    private val binding: ListItemBlockedNumberBinding,
    multiSelector: MultiSelectorIds
) : CallBlockingAdapter.BaseViewHolder(binding.root, multiSelector) {

    init {
        selectedAnimator = null
    }

    private val avatarHelper = AvatarViewHelper(binding.selectableIcon)

    override fun bind(ui: CallBlockingUi?) {
        throw NotImplementedError("CallBlockingViewHolder doesn't implements the method bind(CallBlockingUi.BlockedPhoneNumberUi)")
    }

    override fun bindBlockedNumber(ui: CallBlockingUi.BlockedPhoneNumberUi, listener: CallBlockingAdapter.IItemActionsListener?) {
        binding.nameText.text = ui.title
        binding.numberText.text = ui.details
        ui.avatarUrl?.let {
            avatarHelper.setDefaultAvatar(it)
        } ?: kotlin.run {
            avatarHelper.setPlaceholderResource(R.drawable.selector_company_sms_avatar)
        }

        binding.root.run {
            // Returning true consumes the long press, so the same touch does not also fire the
            // click listener.
            setOnLongClickListener {
                listener?.onItemLongClicked()
                true
            }
            setOnClickListener {
                // The position is read at click time, not captured at bind time, so it stays
                // current after items move.
                listener?.onSelectionChanged(bindingAdapterPosition)
            }
        }
    }
}
