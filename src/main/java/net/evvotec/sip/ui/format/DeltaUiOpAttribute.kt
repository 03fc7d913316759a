/*
 * Models rich-text formatting attributes and turns each one into the Android span objects that
 * draw it. Each subtype's getSpans returns pairs of a span and either null or TextViewLinkSetter,
 * a function that gives a TextView link movement so clickable spans receive touches. List and
 * indent subtypes work out their leading margin in pixels from a nesting level. The style toggles
 * yield no spans when disabled. Every call builds new span instances.
 */
package net.evvotec.sip.ui.format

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
import androidx.annotation.IntRange
import androidx.annotation.Px
import net.evvotec.sip.ui.component.spannables.BulletIndentSpan
import net.evvotec.sip.ui.component.spannables.IndentSpan
import net.evvotec.sip.ui.component.spannables.LongClickableSpan
import net.evvotec.sip.ui.component.spannables.MentionSpan
import net.evvotec.sip.ui.component.spannables.NumberedIndentSpan
import net.evvotec.sip.ui.fragments.channels.search.SearchDispatcher3

sealed class DeltaUiOpAttribute {
    /**
     * The second element of each pair is null or a (View) -> Unit to run on the view showing the
     * text; the list may be empty.
     */
    abstract fun getSpans(): List<Pair<Any, Any?>>

    data class Mention(
        @ColorInt val fgColor: Int,
        @ColorInt val bgColor: Int,
        @Px val padding: Int,
        @Px val roundRadius: Float,
        val clickAction: (View) -> Unit,
        val longClickAction: SearchDispatcher3
    ): DeltaUiOpAttribute() {
        // Drawing and clicking are split into two spans. Only the clickable one carries the link
        // setter, since the mention background needs no movement method.
        override fun getSpans(): List<Pair<Any, Any?>> {
            return listOf(
                MentionSpan(fgColor, bgColor, padding, roundRadius) to null,
                object : LongClickableSpan() {
                    override fun onClick(widget: View) {
                        clickAction.invoke(widget)
                    }

                    // x and y come from the long-press handling in LongClickableSpan and are
                    // forwarded unchanged with the widget.
                    override fun onLongClick(widget: View, x: Int, y: Int) {
                        longClickAction.invoke(widget, x, y)
                    }
                } to TextViewLinkSetter
            )
        }
    }

    data class BulletList(
        @Px val indent: Int,
        val marker: Drawable,
        @Px val firstLeadWidth: Int,
        @Px val leadWidth: Int,
        @Px val gapWidth: Int
    ): DeltaUiOpAttribute() {
        /**
         * The margin grows linearly with nesting: indent 2, leadWidth 40 and firstLeadWidth 24
         * give 2 * 40 + 24 = 104 px. Level 0 gets only firstLeadWidth.
         */
        override fun getSpans(): List<Pair<Any, Any?>> {
            return listOf(
                BulletIndentSpan(marker, indent * leadWidth + firstLeadWidth, gapWidth) to null
            )
        }
    }

    data class OrderedList(
        @IntRange(from = 1) var index: Int = 1,
        val indent: Int,
        val digits: NumberedIndentSpan.Digits,
        @Px val firstLeadWidth: Int,
        @Px val leadWidth: Int,
        @Px val gapWidth: Int
    ): DeltaUiOpAttribute() {
        /**
         * index is a var, so the number shown is whatever index holds when this is called.
         * Changing it afterwards does not affect spans already built.
         */
        override fun getSpans(): List<Pair<Any, Any?>> {
            val numberedSpan = NumberedIndentSpan(
                index,
                digits,
                indent * leadWidth + firstLeadWidth,
                gapWidth,
            )

            return listOf(
                numberedSpan to null,
            )
        }
    }

    data class Indent(
        val indent: Int,
        @Px val firstLeadWidth: Int,
        @Px val leadWidth: Int,
    ) : DeltaUiOpAttribute() {
        /**
         * The same margin formula as the lists, with no marker and no gap.
         */
        override fun getSpans(): List<Pair<Any, Any?>> {
            return listOf(
                IndentSpan(
                    indent * leadWidth + firstLeadWidth,
                ) to null,
            )
        }
    }

    data class Link(
        val url: String,
        @ColorInt val color: Int
    ): DeltaUiOpAttribute() {
        override fun getSpans(): List<Pair<Any, Any?>> {
            // Only the URLSpan needs link movement to become tappable; the colour span is purely
            // visual.
            return listOf(
                URLSpan(url) to TextViewLinkSetter,
                ForegroundColorSpan(color) to null,
            )
        }
    }

    data class Bold(val enable: Boolean): DeltaUiOpAttribute() {
        override fun getSpans(): List<Pair<Any, Any?>> {
            // When disabled, this returns an empty list rather than a span that turns the style
            // off.
            return if (enable) listOf(
                StyleSpan(Typeface.BOLD) to null
            ) else emptyList()
        }
    }

    data class Italic(val enable: Boolean): DeltaUiOpAttribute() {
        override fun getSpans(): List<Pair<Any, Any?>> {
            return if (enable) listOf(
                StyleSpan(Typeface.ITALIC) to null
            ) else emptyList()
        }
    }

    data class Underline(val enable: Boolean): DeltaUiOpAttribute() {
        override fun getSpans(): List<Pair<Any, Any?>> {
            return if (enable) listOf(
                UnderlineSpan() to null
            ) else emptyList()
        }
    }

    // Makes clickable spans react to taps in the TextView they are attached to.
    private object TextViewLinkSetter: (View) -> Unit {
        override fun invoke(view: View) {
            // Other view types are left untouched, so the link spans will not react to taps there.
            if (view is TextView) {
                view.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
