/*
 * Compares two texts by their characters and by the types and ranges of the spans they carry.
 */
@file:JvmName("ChatContactsBaseAdapterKt")

package net.evvotec.sip.ui.adapters.chat

import android.text.Spannable
import net.evvotec.sipdata.utils.TextUtil

fun areTextEqualIncludingSpans(firstString: CharSequence?, secondString: CharSequence?): Boolean {
    val areTextsEqual = TextUtil.areEqual(firstString, secondString)
    if(!areTextsEqual) return false

    // A plain CharSequence yields no spans, so it compares equal to a Spannable with the same text
    // and no spans.
    val firstStringSpans = if (firstString is Spannable) {
        firstString.collectSpans()
    } else {
        emptyList()
    }

    val secondStringSpans = if (secondString is Spannable) {
        secondString.collectSpans()
    } else {
        emptyList()
    }

    if(firstStringSpans.size != secondStringSpans.size) return false

    val spansZip = firstStringSpans.zip(secondStringSpans)

    spansZip.forEach {
        if(it.first != it.second) return false
    }

    return true
}

/**
 * Walks the text from one span transition to the next and records the class of every span over
 * each segment, with that segment's start and end; span values are not recorded, so two spans of
 * the same class over the same segment compare equal.
 */
fun Spannable.collectSpans(): ArrayList<Triple<Class<*>, Int, Int>> {
    val spans = ArrayList<Triple<Class<*>, Int, Int>>()
    var start = 0
    while (true) {
        val end = nextSpanTransition(start, length + 1, null)
        if (end < length + 1) {
            spans.addAll(getSpans(start, end, Any::class.java).map {
                Triple(it.javaClass, start, end)
            })
        }
        if (end >= length) {
            break
        }

        start = end
    }

    return spans
}
