/*
 * Returns, by kind, the subtitle's measured width minus the message's (0), the subtitle paint (1),
 * or the holder's pending items otherwise.
 */
package net.evvotec.sip.ui.component.adapters.messagehistory

class ChatHistoryLazyFunction(
    private val holder: ChatHistoryViewHolder,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? = kind.let { kind ->
        when (kind) {
            0 -> holder.binding.subtitle.measuredWidth - holder.binding.message.measuredWidth
            1 -> holder.binding.subtitle.paint
            else -> holder.pendingItems
        }
    }
}
