/*
 * Appends one counter for each message reaction to a chat preview. Each counter carries two spans:
 * a text-appearance span and a ReactionSpan built from the reaction's icon resource. The style
 * changes when the current user has reacted, and the first reaction gets the large gap while later
 * ones get the small gap. An empty reaction list returns the input sequence itself.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan

import net.evvotec.sip.R
import net.evvotec.sip.ui.component.spannables.ReactionSpan

class ReactionsDecorator(val reactions: List<UiMessageReaction>) : ChatItemDecorator(null) {

    override fun applyDecoration(context: Context, sequence: CharSequence): CharSequence {
        if (reactions.isEmpty()) {
            return sequence
        }
        val builder = SpannableStringBuilder(sequence)
        reactions.forEachIndexed { idx, reaction ->
            val counter = reaction.counter
            // Counts above 99 are capped, so 150 shows as "99+" while 99 stays "99".
            val text = if (counter > 99) {
                "99+"
            } else {
                counter.toString()
            }
            builder.append(text)
            val isCurrentUserReacted = reaction.isCurrentUserReacted
            val appearanceSpan =
                if (isCurrentUserReacted) {
                    TextAppearanceSpan(context, R.style.MessageReactionCounterSelectedStyle)
                } else {
                    TextAppearanceSpan(context, R.style.MessageReactionCounterStyle)
                }
            // Both spans cover only the counter just appended, from length minus text length to
            // the end; appending "12" to a 10-char builder gives the range 10..12.
            builder.setSpan(
                appearanceSpan,
                builder.length - text.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val iconLeftRightMargin = if (idx == 0) {
                R.dimen.message_reactions_icon_gap_large
            } else {
                R.dimen.message_reactions_icon_gap_small
            }
            builder.setSpan(
                ReactionSpan(
                    context,
                    reaction.reactionIconRes,
                    iconLeftRightMargin,
                    isCurrentUserReacted
                ),
                builder.length - text.length,
                builder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }
}
