/*
 * Bundles a MentionSpanNonReplacement with a text, start and end offsets and flags.
 */
package net.evvotec.sip.ui.component.spannables

data class Span(
    val what: MentionSpanNonReplacement,
    val text: CharSequence,
    val start: Int,
    val end: Int,
    val flags: Int
)
