/*
 * Prepends an incoming message's sender prefix, then COLON and SPACE, to a chat preview as a
 * spannable; when showPrefix is false the text comes back unchanged.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.text.SpannableStringBuilder

import net.evvotec.sip.R
import net.evvotec.sipdata.utils.TextUtil

class IncomingItemDecorator(
    val prefix: CharSequence?,
    val showPrefix: Boolean
) : ChatItemDecorator(null) {

    override fun applyDecoration(context: Context, sequence: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(sequence)
        if (showPrefix) {
            // A null prefix falls back to the R.string.empty resource, and the separators are
            // inserted after it either way.
            val prefixText = prefix ?: context.getString(R.string.empty)
            builder.insert(0, prefixText)
            builder.insert(prefixText.length, TextUtil.COLON)
            builder.insert(prefixText.length + 1, TextUtil.SPACE)
        }
        return builder
    }
}
