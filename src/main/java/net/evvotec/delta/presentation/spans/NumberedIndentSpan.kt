/*
 * Leading margin span for ordered lists. It reserves indent + gap on every line. On a paragraph's
 * first line only, it draws the index as a number, a lowercase letter or a lowercase roman
 * numeral, followed by a dot. The paint's style is switched to FILL for the label and then
 * restored.
 */
package net.evvotec.delta.presentation.spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class NumberedIndentSpan(
    private val index: Int,
    private val digits: Digits,
    private val indent: Int,
    private val gap: Int
) :
    LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return indent + gap
    }

    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout,
    ) {
        if (first) {
            val style = paint.style
            paint.style = Paint.Style.FILL
            val number = when (digits) {
                Digits.ARABIC -> index.toString()
                Digits.ALPHABET -> {
                    // Only indexes 1 to 26 are allowed; others throw IllegalArgumentException. For
                    // example, index 3 becomes "c".
                    require((1..alphabet.size).contains(index)) { "Unsupported list item index $index" }
                    alphabet[index - 1].toString()
                }

                Digits.ROMAN -> toRoman(index)
            }.plus(".")
            // Shifting left by half the label width centres it on x + indent * dir.
            val halfLabelWidth = paint.measureText(number) / 2
            canvas.drawText(
                number,
                x + indent * dir - halfLabelWidth,
                bottom - paint.descent(),
                paint
            )
            paint.style = style
        }
    }

    private companion object {

        private val alphabet: List<Char> = ('a'..'z').toList()

        /**
         * mapOf keeps insertion order, so the keys run from largest to smallest, which toRoman's
         * firstOrNull relies on. The subtractive pairs let the greedy pass produce forms such as
         * "iv" and "xc".
         */
        private val romanNumerals: Map<Int, String> = mapOf(
            1000 to "m",
            900 to "cm",
            500 to "d",
            400 to "cd",
            100 to "c",
            90 to "xc",
            50 to "l",
            40 to "xl",
            10 to "x",
            9 to "ix",
            5 to "v",
            4 to "iv",
            1 to "i"
        )

        // Greedy conversion: take the largest numeral not above the number, then recurse on the rest.
        fun toRoman(number: Int): String {
            // For 14, the first key not above it is 10, giving "x" + toRoman(4) = "xiv". Below 1
            // no key matches, so the result is "" and the label is just ".".
            return romanNumerals
                .keys
                .firstOrNull { it <= number }
                ?.let {
                    if (number == it) {
                        romanNumerals[it]
                    } else {
                        romanNumerals[it] + toRoman(number - it)
                    }
                }.orEmpty()
        }
    }

    /**
     * Selects how drawLeadingMargin renders index.
     */
    enum class Digits {
        ARABIC,
        ALPHABET,
        ROMAN
    }
}
