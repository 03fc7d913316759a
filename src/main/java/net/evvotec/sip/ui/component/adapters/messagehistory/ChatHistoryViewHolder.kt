/*
 * Holds one chat history row and wires its typing indicator. The init block clears the selection
 * animator and creates a dots drawable colored with textPrimary and sized by view_dot_size, then
 * sets it on the icon. typingDecorator receives three lambdas. Two go through
 * ChatHistoryLazyFunction with indices 0 and 1, cast to Int and Paint, and the third returns
 * pendingItems.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory

import android.graphics.Paint
import net.evvotec.sip.R
import net.evvotec.sip.databinding.ViewMessageHistoryListItemBinding
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sip.ui.mvp.model.chat.TypingDecorator
import net.evvotec.sip.utils.ui.DotsAnimDrawable
import net.evvotec.sip.utils.ui.MultiSelectorIds
import net.evvotec.sip.utils.ui.SwappingHolderFixed

class ChatHistoryViewHolder(
    val binding: ViewMessageHistoryListItemBinding,
    multiSelector: MultiSelectorIds
) : SwappingHolderFixed(binding.rootLayout, multiSelector) {

    /**
     * Assigning a new list is enough to change what the decorator sees.
     */
    var pendingItems: List<String> = emptyList()

    /**
     * Assigned in init, which runs after typingDecorator is initialized because Kotlin runs
     * initializers in declaration order.
     */
    val dotsDrawable: DotsAnimDrawable

    /**
     * The lambdas read pendingItems and the views when called, so later assignments are picked up.
     */
    val typingDecorator = TypingDecorator(
        { ChatHistoryLazyFunction(this, 0).invoke() as Int },
        { ChatHistoryLazyFunction(this, 1).invoke() as Paint },
        { pendingItems }
    )

    init {
        selectedAnimator = null
        dotsDrawable = DotsAnimDrawable(
            ContextUtils.resolveColorAttr(binding.rootLayout.context, R.attr.textPrimary),
            binding.rootLayout.resources.getDimensionPixelSize(R.dimen.view_dot_size)
        )
        // The row icon shows the animated dots drawable created just above.
        binding.icon.setImageDrawable(dotsDrawable)
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
