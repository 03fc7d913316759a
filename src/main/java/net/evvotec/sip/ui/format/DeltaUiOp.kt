/*
 * Renders delta ops into a SpannableStringBuilder. Each apply edits or styles the text at a given
 * index and returns the index where the next op starts, so ops chain by folding over that index.
 * Non-null callbacks from attribute spans are collected into the list the caller passes in.
 */
package net.evvotec.sip.ui.format

import android.text.Spannable
import android.text.SpannableStringBuilder

import android.view.View

import java.util.ArrayList

sealed class DeltaUiOp(open val attributes: List<DeltaUiOpAttribute>) {

    abstract fun apply(
        spannableBuilder: SpannableStringBuilder, insertIndex: Int, callback: ArrayList<(View) -> Unit>
    ): Int

    /**
     * Every span is set with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge does
     * not take on the style.
     */
    fun applySpans(
        spannableBuilder: SpannableStringBuilder,
        startIndex: Int,
        endIndex: Int,
        linkCallback: ArrayList<(View) -> Unit>
    ) {
        attributes.forEach {
            it.getSpans().forEach { (span, callback) ->
                spannableBuilder.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                if (callback != null) {
                    @Suppress("UNCHECKED_CAST")
                    linkCallback.add(callback as (View) -> Unit)
                }
            }
        }
    }

    data class Insert(val obj: DeltaObject.String, override val attributes: List<DeltaUiOpAttribute>) :
        DeltaUiOp(attributes = attributes) {

        override fun apply(
            spannableBuilder: SpannableStringBuilder, insertIndex: Int, callback: ArrayList<(View) -> Unit>
        ): Int {
            val text = obj.value
            // Inserting "xy" at index 3 of "abc" gives "abcxy" and returns 5.
            spannableBuilder.insert(insertIndex, text)
            val endIndex = insertIndex + text.length
            applySpans(spannableBuilder, insertIndex, endIndex, callback)
            return endIndex
        }
    }

    @Suppress("Unused")
    data class Retain(private var count: Int, override var attributes: List<DeltaUiOpAttribute>) :
        DeltaUiOp(attributes = attributes) {

        override fun apply(
            spannableBuilder: SpannableStringBuilder, insertIndex: Int, callback: ArrayList<(View) -> Unit>
        ): Int {
            // Retain changes no text and only styles count characters from the index: for example,
            // index 2 with count 4 styles 2 to 6 and returns 6.
            val endIndex = insertIndex + count
            applySpans(spannableBuilder, insertIndex, endIndex, callback)
            return endIndex
        }
    }

    data class Delete(private val count: Int) : DeltaUiOp(attributes = emptyList()) {

        override fun apply(
            spannableBuilder: SpannableStringBuilder, insertIndex: Int, callback: ArrayList<(View) -> Unit>
        ): Int {
            val endIndex = insertIndex + count
            // Delete returns the same index because the following text has shifted back into it;
            // its attributes are always empty, so it sets no spans.
            spannableBuilder.delete(insertIndex, endIndex)
            return insertIndex
        }
    }

    data class Line(val text: String, val ops: List<DeltaUiOp>, override val attributes: List<DeltaUiOpAttribute>) :
        DeltaUiOp(attributes = attributes) {

        override fun apply(
            spannableBuilder: SpannableStringBuilder, insertIndex: Int, callback: ArrayList<(View) -> Unit>
        ): Int {
            // Child ops run in order, each starting where the previous one ended. A newline is
            // then added, and the line's own spans cover the children plus that newline: for
            // example, children running from 0 to 5 give a span of 0 to 6.
            val endIndex = ops.fold(insertIndex) { startIndex, op ->
                op.apply(spannableBuilder, startIndex, callback)
            }
            spannableBuilder.insert(endIndex, "\n")
            val endOfLine = endIndex + 1
            applySpans(spannableBuilder, insertIndex, endOfLine, callback)
            return endOfLine
        }
    }
}
