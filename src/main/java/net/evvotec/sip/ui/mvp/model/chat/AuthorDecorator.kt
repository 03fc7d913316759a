/*
 * Prefixes chat text with the author's name on its own line, styled as subhead. With a null or
 * empty name, the text passes through as an unchanged spannable copy.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import net.evvotec.sip.R

class AuthorDecorator(
    val authorName: String?,
    inner: ChatItemDecorator?
) : ChatItemDecorator(inner) {
    override fun applyDecoration(context: Context, content: CharSequence): CharSequence {
        val sb = SpannableStringBuilder(content)
        if (!authorName.isNullOrEmpty()) {
            val nameWithNewLine = "$authorName\n"
            sb.insert(0, nameWithNewLine)
            val spaceSpan = TextAppearanceSpan(context, R.style.TextAppearance_Amt_Subhead)
            // The span covers the name plus its newline, so for "Ann" it spans indices 0 to 4.
            sb.setSpan(
                spaceSpan,
                0,
                nameWithNewLine.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return sb
    }

}
