/*
 * Highlights each case-insensitive occurrence of a search query in a chat preview with the theme's
 * searchHighlight background colour.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan

import net.evvotec.sip.R
import net.evvotec.sip.ui.component.util.ContextUtils

class SelectionDecorator(
    val query: String?,
    decorator: ChatItemDecorator?
): ChatItemDecorator(decorator) {

    override fun applyDecoration(context: Context, sequence: CharSequence): CharSequence {
        val builder = SpannableStringBuilder(sequence)
        // A null or empty query returns an unhighlighted copy, which also keeps a zero-length
        // query from matching at the same index forever.
        if (query.isNullOrEmpty()) return builder
        val queryLength = query.length
        var idx = 0
        while (idx < sequence.length) {
            val nextIdx = sequence.indexOf(query, idx, true)
            if (nextIdx == -1) break
            // Searching resumes after the match, so matches never overlap; for "aa" in "aaa" only
            // 0..2 is highlighted.
            idx = nextIdx + queryLength
            builder.setSpan(
                BackgroundColorSpan(ContextUtils.resolveColorAttr(context, R.attr.searchHighlight)),
                nextIdx,
                idx,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return builder
    }
}
