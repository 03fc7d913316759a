/*
 * Formats a raw phone string in international form and moves the bold spans that
 * boldAllOccurrences puts on the raw text onto the formatted text. The formatted string adds
 * characters that are not digits, so each raw span offset is treated as a count of digits and
 * located by walking the formatted digits. Parsing uses "US" as the default region, and a parse
 * failure gives null.
 */
package net.evvotec.sip.ui.mvp.model.chat.mapper

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import net.evvotec.sip.utils.extensions.boldAllOccurrences

fun String.formatPhoneWithHighlight(
    highlight: String,
    phoneNumberUtil: PhoneNumberUtil
): SpannableStringBuilder? {
    val text = this@formatPhoneWithHighlight
    return try {
        phoneNumberUtil.format(
            phoneNumberUtil.parse(text, "US"),
            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL
        )?.let {
            val highlighted = highlight.boldAllOccurrences(text)
            // The spans are computed on the raw text, so their offsets refer to the raw string,
            // not the formatted one.
            val matches = highlighted.getSpans(0, text.length, StyleSpan::class.java)

            // Both counters carry over between spans, so each search resumes where the previous
            // bold run ended instead of rescanning.
            var index = 0
            var digitCount = 0
            SpannableStringBuilder(it).apply {
                for (style in matches) {
                    var spanStart = highlighted.getSpanStart(style)
                    val spanEnd = highlighted.getSpanEnd(style)

                    // Finding the index in the formatted number corresponding to spanStart
                    while (index < it.length) {
                        if (it[index].isDigit()) {
                            digitCount++
                        }
                        // Stops on the formatted character that is digit number spanStart + 1,
                        // which becomes the start of the bold range.
                        if (digitCount > spanStart) {
                            break
                        }
                        index++
                    }

                    // Finding the index in the formatted number corresponding to spanEnd
                    var endIndex = index
                    while (endIndex < it.length) {
                        if (it[endIndex].isDigit()) {
                            spanStart++
                        }
                        // Counts digits onward from spanStart and stops on the digit after the
                        // span, so the exclusive range holds spanEnd - spanStart digits and any
                        // separators between them.
                        if (spanStart > spanEnd) {
                            break
                        }
                        endIndex++
                    }

                    setSpan(
                        StyleSpan(Typeface.BOLD),
                        index,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    index = endIndex
                    digitCount = spanEnd
                }
            }
        }
    } catch (e: NumberParseException) {
        null
    }
}
