/*
 * Shows HTML in the TextView with each link replaced by a clickable span over the same text, which
 * calls onLinkClicked instead of opening the href; all links run the same callback.
 */
package net.evvotec.sip.utils.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat

fun TextView.setHrefLinkText(html: String, onLinkClicked: () -> Unit) {
    val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
    spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { urlSpan ->
        val start = spanned.getSpanStart(urlSpan)
        val end = spanned.getSpanEnd(urlSpan)
        // Start and end are read before removal, since a removed span no longer has a position.
        spanned.removeSpan(urlSpan)
        spanned.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClicked()
                }
            },
            start,
            end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    text = spanned
}
