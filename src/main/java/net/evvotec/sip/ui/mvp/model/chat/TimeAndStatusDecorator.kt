/*
 * Appends a time block to a chat preview: a '|' separator, a space, then the time. When withLabel
 * is set, a formatted outgoing message label goes before the time. The status text carries a
 * ChatTimeSpannable configured by timeFormat.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import net.evvotec.sip.R
import net.evvotec.sip.utils.ui.ChatTimeSpannable
import net.evvotec.sipdata.utils.TextUtil

class TimeAndStatusDecorator(
    val time: String,
    val timeFormat: Int,
    val withLabel: Boolean,
    decorator: ChatItemDecorator?
) : ChatItemDecorator(decorator) {

    override fun applyDecoration(context: Context, sequence: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(sequence)
        // Invisible separator before the time block
        builder.append('|')
        // Only the appended '|' is coloured transparent, so it still takes up width in layout
        // without being seen.
        builder.setSpan(
            ForegroundColorSpan(Color.TRANSPARENT), builder.length - 1,
            builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(TextUtil.SPACE)
        var statusText: CharSequence = time
        if (withLabel) {
            statusText =
                context.getString(R.string.message_label, context.getString(R.string.outgoing))
                    .let { msg ->
                        msg + TextUtil.SPACE + statusText
                    }
        }
        builder.append(statusText)
        // The span starts at length minus statusText length, so it covers the label as well as the
        // time, but not the separator or space.
        builder.setSpan(
            ChatTimeSpannable(context, timeFormat),
            builder.length - statusText.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }
}
