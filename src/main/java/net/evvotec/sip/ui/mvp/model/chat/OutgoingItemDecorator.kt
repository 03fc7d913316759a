/*
 * Prefixes an outgoing message preview with a label, then COLON and SPACE. The label is the custom
 * text when useCustomText is set, otherwise the outgoing_message string.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.text.SpannableStringBuilder

import net.evvotec.sip.R
import net.evvotec.sipdata.utils.TextUtil

class OutgoingItemDecorator(
    val useCustomText: Boolean = false,
    val customText: CharSequence? = null,
) : ChatItemDecorator(null) {

    override fun applyDecoration(context: Context, sequence: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(sequence)
        val text: CharSequence = if (useCustomText) {
            // Null or empty custom text falls back to R.string.empty, so COLON and SPACE are still
            // inserted.
            customText.takeIf { !it.isNullOrEmpty() } ?: context.getString(R.string.empty)
        } else {
            context.getString(R.string.outgoing_message)
        }

        builder.insert(0, text)
        builder.insert(text.length, TextUtil.COLON)
        builder.insert(text.length + 1, TextUtil.SPACE)
        return builder
    }
}
