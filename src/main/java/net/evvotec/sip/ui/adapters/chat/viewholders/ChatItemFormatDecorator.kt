/*
 * Decorates message text for outgoing messages that carry delta ops. The ops are rendered into a
 * DeltaFormatter builder, collecting view actions along the way, and those actions are then run on
 * the holder's textView. Incoming messages, and messages with no ops, keep their original text.
 */
package net.evvotec.sip.ui.adapters.chat.viewholders

import android.content.Context
import android.widget.TextView
import net.evvotec.delta.presentation.DeltaFormatter
import net.evvotec.sip.ui.mvp.model.chat.ChatItem
import net.evvotec.sip.ui.mvp.model.chat.ChatItemDecorator
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem

class ChatItemFormatDecorator(
    chatItem: ChatMessageItem,
    private val holder: BaseTextItemViewHolder
) : ChatItemDecorator(null) {

    private val chatItem: ChatItem = chatItem

    override fun onDecorateText(context: Context, text: CharSequence?): CharSequence? {
        if (chatItem is ChatMessageItem && !chatItem.deltaOps.isNullOrEmpty()) {
            if (holder.isOutgoing) {

                val ops = chatItem.deltaOps ?: emptyList()
                val deltaFormatter = DeltaFormatter(ops)
                val textView: TextView? = holder.textView
                val builder = deltaFormatter.builder
                // The builder is emptied first, so rendering always starts at position 0.
                builder.clear()
                builder.append("")

                // Each op appends its text and may queue actions to run on the target view
                val viewActions = ArrayList<(TextView) -> Unit>()
                var position = builder.length
                for (op in ops) {
                    // Each op returns the position after its own output, and the next op appends
                    // from there.
                    position = op.render(builder, position, viewActions)
                }
                if (textView != null) {
                    for (action in viewActions) {
                        action(textView)
                    }
                }

                // Leading and trailing whitespace from the rendered ops is dropped from the
                // result.
                return builder.trim()
            }
        }
        return text
    }
}
