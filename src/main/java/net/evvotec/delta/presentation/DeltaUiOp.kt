/*
 * Replays a delta onto a SpannableStringBuilder by threading a cursor through the ops. Each apply
 * takes the current cursor, changes the builder, and returns the cursor for the next op. Retain
 * and Insert cover their range with attribute spans. Delete removes text without moving the
 * cursor. Line runs its nested ops first, then inserts its terminating text and spans the whole
 * line. TextView actions from attributes are collected in the shared list so the caller can run
 * them against the view later.
 */
package net.evvotec.delta.presentation

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView

sealed class DeltaUiOp(open val attributes: List<DeltaUiOpAttribute>) {
    data class Retain(
        val count: Int,
        override val attributes: List<DeltaUiOpAttribute>
    ) : DeltaUiOp(attributes) {
        override fun apply(
            builder: SpannableStringBuilder,
            cursor: Int,
            textViewActions: ArrayList<(TextView) -> Unit>
        ): Int {
            // Retain leaves the text as it is, so only the cursor moves; e.g. cursor 5 and count 3
            // give spans over 5..8 and a returned cursor of 8.
            val newCursor = count + cursor
            applySpans(builder, cursor, newCursor, textViewActions)
            return newCursor
        }
    }

    data class Insert(
        val obj: DeltaObject,
        override val attributes: List<DeltaUiOpAttribute>
    ) : DeltaUiOp(attributes) {
        override fun apply(
            builder: SpannableStringBuilder,
            cursor: Int,
            textViewActions: ArrayList<(TextView) -> Unit>
        ): Int {
            val text = obj.render(attributes)
            builder.insert(cursor, text)
            val newCursor = text.length + cursor
            applySpans(builder, cursor, newCursor, textViewActions)
            return newCursor
        }
    }

    /**
     * Delete has no attributes, so no spans are applied, and the cursor stays put because the text
     * after the deleted range shifts down to it.
     */
    data class Delete(val count: Int) : DeltaUiOp(emptyList()) {
        override fun apply(
            builder: SpannableStringBuilder,
            cursor: Int,
            textViewActions: ArrayList<(TextView) -> Unit>
        ): Int {
            builder.delete(cursor, cursor + count)
            return cursor
        }
    }

    data class Line(
        val text: String = "\n",
        val ops: List<DeltaUiOp>,
        override val attributes: List<DeltaUiOpAttribute>
    ) : DeltaUiOp(attributes) {
        override fun apply(
            builder: SpannableStringBuilder,
            cursor: Int,
            textViewActions: ArrayList<(TextView) -> Unit>
        ): Int {
            var current = cursor
            // Each nested op starts at the cursor returned by the previous one, so list order
            // decides where text lands.
            ops.forEach { current = it.apply(builder, current, textViewActions) }
            builder.insert(current, text)
            val newCursor = text.length + current
            // Line attributes cover the whole line, including its terminating text
            applySpans(builder, cursor, newCursor, textViewActions)
            return newCursor
        }
    }

    abstract fun apply(
        builder: SpannableStringBuilder,
        cursor: Int,
        textViewActions: ArrayList<(TextView) -> Unit>
    ): Int

    /**
     * Every attribute of this op spans the same cursor..newCursor range; an op with an empty
     * attribute list adds nothing.
     */
    protected fun applySpans(
        builder: SpannableStringBuilder,
        cursor: Int,
        newCursor: Int,
        textViewActions: ArrayList<(TextView) -> Unit>
    ) {
        attributes.forEach {
            it.getSpans().forEach { (span, action) ->
                builder.setSpan(span, cursor, newCursor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Only non-null actions are queued, and nothing removes duplicates, so the same
                // kind of setup can be queued once per span.
                action?.also(textViewActions::add)
            }
        }
    }
}
