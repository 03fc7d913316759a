/*
 * Builds styled Android text from strings. It capitalizes the first character with locale-aware
 * rules, and it wraps text in a SpannableStringBuilder that carries a click handler, a foreground
 * colour, or bold spans over the whole text, the first pattern match, or every case-insensitive
 * occurrence of a term. Each styling function builds a new SpannableStringBuilder from its input
 * and styles that instead of the caller's text. The extra top-level names forward to getClickable
 * and colorize.
 */
package net.evvotec.sip.utils.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

/**
 * Only the first character changes, and only when it is lower case; an empty string, or one
 * starting with any other character, comes back unchanged.
 */
fun String.capitalizeFirst(): String {
    if (isNotEmpty()) {
        return buildString {
            val c = this@capitalizeFirst[0]
            append(when {
                // Upper-casing uses the default locale first; the when below then decides how much
                // of that result to keep.
                c.isLowerCase() -> c.uppercase(Locale.getDefault())
                    .run {
                        // Upper-casing can give several characters: 'ß' gives "SS", which becomes
                        // "Ss" by keeping the first character and lower-casing the rest.
                        when {
                            // 'ŉ' keeps its full upper-case form
                            length > 1 -> if (c != 'ŉ') get(0) + substring(1).lowercase(Locale.ROOT) else this
                            // A one-character result that differs from the root-locale result is
                            // kept, so a locale rule such as Turkish 'i' to 'İ' wins; otherwise
                            // titlecaseChar gives the title form, so 'ǆ' becomes 'ǅ' rather than
                            // 'Ǆ'.
                            c.uppercase(Locale.ROOT) != this -> this
                            else -> c.titlecaseChar().toString()
                        }
                    }
                else -> c.toString()
            })
            // The rest of the string is appended untouched, so "hELLO" becomes "HELLO".
            append(this@capitalizeFirst.substring(1))
        }
    }
    return this
}

/**
 * Spans the whole text with a ClickableSpan that runs action on click; because updateDrawState
 * does not call the base version, the text gets neither the default underline nor the link colour.
 */
fun CharSequence.getClickable(action: () -> Unit): SpannableStringBuilder {
    return SpannableStringBuilder(this)
        .apply {
            setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        action()
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                    }
                },
                0,
                length, // work since the very beginning
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

fun makeClickable(text: CharSequence, action: () -> Unit): SpannableStringBuilder = text.getClickable(action)

fun CharSequence.clickable(action: () -> Unit): SpannableStringBuilder = getClickable(action)

fun colorSpan(color: Int, text: CharSequence): SpannableStringBuilder = text.toString().colorize(color)

fun String.colorize(color: Int): SpannableStringBuilder {
    return SpannableStringBuilder(this)
        .apply {
            setSpan(
                ForegroundColorSpan(color),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}

/**
 * Returns whether a span was set, paired with a builder over the original text; matching runs on a
 * lower-cased copy, so the pattern has to match lower-case input.
 */
fun String.highlightFirstMatch(pattern: Pattern): Pair<Boolean, SpannableStringBuilder> {
    val display = SpannableStringBuilder(this)
    val input = toString().lowercase(Locale.getDefault())

    try {
        val matcher: Matcher = pattern.matcher(input)

        if (matcher.find()) {
            // With capture groups, group 1 is highlighted instead of the whole match: pattern
            // "(ab)c" on "XABC" matches in "xabc", and group 1 runs from 1 to 3, so "AB" is
            // bolded.
            val groupIndex = if (matcher.groupCount() > 0) 1 else 0
            val group = matcher.group(groupIndex)
            // If group 1 took no part in the match it is null, so start and end both become 0 and
            // the range check below fails.
            val start = group?.let { matcher.start(groupIndex) } ?: 0
            val end = start + (group?.length ?: 0)

            // Empty ranges, including empty matches, are rejected, so true means at least one
            // character was bolded.
            if (start in 0..<end) {
                display.setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                return true to display
            }
        }
    } catch (e: PatternSyntaxException) {
    } catch (e: IndexOutOfBoundsException) {
    }

    // Reached when there is no match, the group is empty or missing, or an exception was caught;
    // the text comes back unstyled.
    return false to display
}

fun CharSequence.boldAllOccurrences(text: CharSequence): SpannableStringBuilder {
    // Bolds this term wherever it stands in the given text: callers call it on the search term.
    val term = toString()
    val spannableStringBuilder = SpannableStringBuilder(text)

    // A blank term would never advance startIndex, since an empty search matches at once, so the
    // loop would not end.
    if (term.isBlank()) {
        return spannableStringBuilder
    }

    // Each search resumes right after the previous match, so occurrences never overlap: term "aa"
    // in "aaaa" bolds 0 to 2 and 2 to 4.
    var startIndex = 0

    while (true) {
        val index =
            spannableStringBuilder.indexOf(
                string = term,
                startIndex = startIndex,
                ignoreCase = true
            )

        if (index < 0) {
            break
        }

        startIndex = index + term.length

        spannableStringBuilder.setSpan(
            StyleSpan(Typeface.BOLD),
            index,
            startIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannableStringBuilder
}

/**
 * Uses the same whole-text span as colorize, with a bold style in place of a colour.
 */
fun CharSequence.bold(): SpannableStringBuilder {
    return SpannableStringBuilder(this)
        .apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
}
