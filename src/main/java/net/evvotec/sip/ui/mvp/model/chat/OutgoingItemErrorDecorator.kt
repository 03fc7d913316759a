/*
 * Marks a failed outgoing preview by prepending the error_attached string, coloured with the
 * theme's errorTextColor attribute and followed by a space.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan

import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils
import net.evvotec.sipdata.utils.TextUtil

class OutgoingItemErrorDecorator(decorator: ChatItemDecorator?) : ChatItemDecorator(decorator) {

    override fun applyDecoration(context: Context, sequence: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(sequence)
        val errorString = context.getString(R.string.error_attached)
        builder.insert(0, errorString)
        builder.setSpan(
            ForegroundColorSpan(ContextUtils.resolveColorAttr(context, R.attr.errorTextColor)),
            0,
            errorString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The space is inserted at the span's end after the span is set, and a
        // SPAN_EXCLUSIVE_EXCLUSIVE span does not grow there, so the space stays uncoloured.
        builder.insert(errorString.length, TextUtil.SPACE)
        return builder
    }
}
