@file:JvmName("ChatContactsBaseAdapterKt")

package net.evvotec.sip.ui.component.adapters.chat

import android.text.Spannable
import net.evvotec.sipdata.utils.TextUtil

/**
 * Checks content of [Spannable] used for items' texts to be exactly the same (not only text lines, but
 * also [Span] objects that modify presentation).
 *
 * NOTE: Only classes/implementations of [Span] are compared, not the objects contain actual data, therefore
 * objects with same class, but different inner data won't be distinguished!
 *
 * @return true if the same
 */
infix fun CharSequence?.haveSameTextAndSpans(other: CharSequence?): Boolean {
    if (!TextUtil.contentEquals(this, other)) {
        return false
    }
    // Text that is not Spannable counts as having no spans. Plain text therefore equals a
    // Spannable with the same text and no spans.
    val spans: List<Triple<Class<*>, Int, Int>> = if (this is Spannable) getSpanTriples(this) else emptyList()
    val otherSpans: List<Triple<Class<*>, Int, Int>> = if (other is Spannable) getSpanTriples(other) else emptyList()
    if (spans.size != otherSpans.size) {
        return false
    }
    // Spans are compared pairwise in the order they were collected, so the order matters.
    return spans.zip(otherSpans).all { (first, second) -> first == second }
}

/**
 * Gets a list of span classes with corresponding ranges within the [Spannable]
 *
 */
private fun getSpanTriples(spannable: Spannable): ArrayList<Triple<Class<*>, Int, Int>> {
    val result = ArrayList<Triple<Class<*>, Int, Int>>()
    var start = 0
    var spanTransition: Int
    do {
        // The limit is one past the end so a transition exactly at the end is still found. A
        // result of length + 1 means no transitions remain.
        spanTransition = spannable.nextSpanTransition(start, spannable.length + 1, null)
        if (spanTransition < spannable.length + 1) {
            result.addAll(
                spannable.getSpans(start, spanTransition, Any::class.java).map {
                    Triple(it::class.java, start, spanTransition)
                }
            )
        }
        start = spanTransition
    } while (spanTransition < spannable.length)

    return result
}
