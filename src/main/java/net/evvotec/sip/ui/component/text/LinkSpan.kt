/*
 * One hyperlink found in parsed HTML: its index range, covered text and URL.
 */
package net.evvotec.sip.ui.component.text

import kotlin.ranges.IntRange

internal data class LinkSpan(
    val range: IntRange,
    val text: CharSequence,
    val link: String
)
