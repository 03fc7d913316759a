/*
 * Holds a span object with its text, start and end offsets, and flags.
 */
package net.evvotec.delta.presentation.spans

data class Span(val what: Any, val text: CharSequence, val start: Int, val end: Int, val flags: Int)
