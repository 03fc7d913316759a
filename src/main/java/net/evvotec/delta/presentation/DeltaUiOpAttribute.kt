/*
 * Turns formatting attributes into Android spans, each paired with an optional action that
 * prepares the TextView showing them. getSpans builds new span objects on every call, so each op
 * range gets its own instances. Bold, Italic and Underline produce nothing when disabled. Link and
 * Mention also make the view clickable and focusable and set a movement method so that touches
 * reach their spans. List and indent attributes derive a leading margin from their nesting depth.
 */
package net.evvotec.delta.presentation

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import net.evvotec.delta.presentation.spans.BulletIndentSpan
import net.evvotec.delta.presentation.spans.IndentSpan
import net.evvotec.delta.presentation.spans.LongClickMovementMethod
import net.evvotec.delta.presentation.spans.LongClickableSpan
import net.evvotec.delta.presentation.spans.MentionSpan
import net.evvotec.delta.presentation.spans.NumberedIndentSpan

sealed class DeltaUiOpAttribute {
    /**
     * Each pair holds a span for setSpan and a nullable action to run on the TextView; null means
     * the span needs no view setup.
     */
    abstract fun getSpans(): List<Pair<Any, ((textView: TextView) -> Unit)?>>

    data class Bold(val enable: Boolean) : DeltaUiOpAttribute() {
        // When enable is false the list is empty, so the op gets no span for this attribute;
        // Italic and Underline follow the same rule.
        override fun getSpans() = if (enable) listOf(StyleSpan(Typeface.BOLD) to null) else listOf()
    }

    data class Italic(val enable: Boolean) : DeltaUiOpAttribute() {
        override fun getSpans() =
            if (enable) listOf(StyleSpan(Typeface.ITALIC) to null) else listOf()
    }

    data class Underline(val enable: Boolean) : DeltaUiOpAttribute() {
        override fun getSpans() =
            if (enable) listOf(UnderlineSpan() to null) else listOf()
    }

    data class Link(val url: String, @ColorInt val color: Int) : DeltaUiOpAttribute() {
        override fun getSpans(): List<Pair<Any, ((textView: TextView) -> Unit)?>> {
            val action: (TextView) -> Unit = {
                if (it.movementMethod !is LongClickMovementMethod) {
                    it.movementMethod = LinkMovementMethod.getInstance()
                }
                it.isClickable = true
                it.isFocusable = true
            }
            // Only the URLSpan carries the action, so the view setup is queued once per link.
            return listOf(
                URLSpan(url) to action,
                ForegroundColorSpan(color) to null
            )
        }
    }

    data class Mention(
        @ColorInt val fgColor: Int,
        @ColorInt val bgColor: Int,
        val padding: Int,
        val roundRadius: Float,
        val clickAction: (View) -> Unit,
        val longClickAction: (View, Int, Int) -> Unit
    ) : DeltaUiOpAttribute() {
        override fun getSpans(): List<Pair<Any, ((textView: TextView) -> Unit)?>> {
            val span = MentionSpan(fgColor, bgColor, padding, roundRadius)
            // The clickable span forwards taps to clickAction and long presses, together with the
            // span's start and end, to longClickAction.
            val clickableSpan = object : LongClickableSpan() {
                override fun onLongClick(view: TextView, start: Int, end: Int) {
                    longClickAction(view, start, end)
                }

                override fun onClick(view: View) = clickAction(view)
            }
            // Unlike Link, this replaces any movement method the view already has with a new
            // LongClickMovementMethod built from the view's context.
            val action: (TextView) -> Unit = {
                it.movementMethod = LongClickMovementMethod(it.context)
                it.isClickable = true
                it.isFocusable = true
            }

            // The explicit type arguments let a pair with a null action and a pair with a lambda
            // share the declared return type.
            return listOf<Pair<Any, ((textView: TextView) -> Unit)?>>(
                span to null,
                clickableSpan to action
            )
        }
    }

    /**
     * index is mutable, and getSpans reads its current value on each call, so the span uses
     * whatever number was set last.
     */
    data class OrderedList(
        var index: Int,
        val indent: Int,
        val digits: NumberedIndentSpan.Digits,
        val firstLeadWidth: Int,
        val leadWidth: Int,
        val gapWidth: Int
    ) : DeltaUiOpAttribute() {

        override fun getSpans(): List<Pair<Any, ((textView: TextView) -> Unit)?>> {
            // The margin grows by leadWidth per indent level; e.g. firstLeadWidth 40, indent 2 and
            // leadWidth 24 give 40 + 48 = 88. BulletList and Indent use the same formula.
            val firstLineMargin = firstLeadWidth + indent * leadWidth
            return listOf(
                NumberedIndentSpan(
                    index,
                    digits,
                    firstLineMargin,
                    gapWidth
                ) to null
            )
        }
    }

    data class BulletList(
        val marker: Drawable,
        val indent: Int,
        val firstLeadWidth: Int,
        val leadWidth: Int,
        val gapWidth: Int
    ) : DeltaUiOpAttribute() {
        override fun getSpans(): List<Pair<Any, ((textView: TextView) -> Unit)?>> {
            val firstLineMargin = firstLeadWidth + indent * leadWidth
            return listOf(BulletIndentSpan(
                marker, firstLineMargin, gapWidth) to null)
        }
    }

    data class Indent(val indent: Int, val firstLeadWidth: Int, val leadWidth: Int) : DeltaUiOpAttribute() {
        override fun getSpans(): List<Pair<Any, ((textView: TextView) -> Unit)?>> {
            val firstLineMargin = firstLeadWidth + indent * leadWidth
            return listOf(IndentSpan(firstLineMargin) to null)
        }
    }

    companion object
}
