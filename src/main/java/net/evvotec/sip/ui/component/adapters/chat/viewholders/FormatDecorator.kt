/*
 * Decorator that rebuilds a message's text from the item's participants when formatting is
 * enabled. Each element is applied in order to a shared builder, and the view actions they collect
 * are then run on the holder's message text view. The trimmed result is returned. When the
 * conditions are not met, the input text is returned unchanged.
 */
package net.evvotec.sip.ui.component.adapters.chat.viewholders

import android.content.Context
import android.text.SpannableStringBuilder
import android.widget.TextView
import net.evvotec.delta.presentation.DeltaFormatter
import net.evvotec.sip.ui.mvp.model.chat.ChatItemDecorator
import net.evvotec.sip.ui.mvp.model.chat.ChatMessageItem

class FormatDecorator(
    private val item: ChatMessageItem,
    private val holderItem: BaseTextItemViewHolder
) : ChatItemDecorator(null) {
    override fun applyDecoration(context: Context, text: CharSequence): CharSequence {
        val participants = item.participants
        // If participants is null or empty, or the holder has formatting disabled, nothing is
        // built and no view actions run.
        if (participants.isNullOrEmpty() || !holderItem.isFormattingEnabled) return text
        val formatter = DeltaFormatter(participants)
        val view = holderItem.messageTextView
        val builder = SpannableStringBuilder()
        builder.clear()
        builder.append("")
        // Ops append their text to the builder and collect actions to run on the text view.
        val viewActions = ArrayList<(TextView) -> Unit>()
        var length = builder.length
        for (op in participants) {
            // Each op receives the running length and returns the new one, so later ops start
            // where earlier ones ended.
            length = op.apply(builder, length, viewActions)
        }
        // Actions run only after every op has been applied, in the order they were collected.
        for (action in viewActions) {
            action(view)
        }
        // trim drops leading and trailing whitespace from the built text.
        return builder.trim()
    }
}
