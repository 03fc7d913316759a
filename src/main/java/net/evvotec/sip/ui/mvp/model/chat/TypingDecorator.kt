/*
 * Builds a typing indicator that fits a width measured with a supplied Paint. Each name is cut to
 * its first word. Growing prefixes of the list, each with a count of the remaining users, are
 * measured, and the last one that fits is kept. If none fits, the first word with the count is
 * tried, then ellipsis-truncated versions of it. The untruncated first word is the final fallback.
 */
package net.evvotec.sip.ui.mvp.model.chat

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect

import net.evvotec.sip.R
import net.evvotec.sipdata.utils.TextUtil

class TypingDecorator(
    val maxWidthProvider: () -> Int,
    val paintProvider: () -> Paint,
    val textProvider: () -> List<String>
) : ChatItemDecorator(null) {

    companion object {
        private const val EMPTY = ""
        private const val ELLIPSIS = '\u2026'
        private const val SPACE_NBS = '\u00A0'
    }

    /**
     * Scratch Rect that fitsWidth overwrites on every measurement.
     */
    val textBounds: Rect = Rect()

    override fun applyDecoration(
        context: Context,
        sequence: CharSequence
    ): CharSequence {
        val typingUsersFull = textProvider()
        val typingUsersShort = typingUsersFull
            .map { usr ->
                usr.split(TextUtil.SPACE).first()
            }

        var charSequence = EMPTY
        var preview = EMPTY
        // Measures a candidate and, when it fits, stores it in charSequence, so the last fitting
        // candidate wins.
        val incrementFilter: (String) -> Boolean = { str ->
            fitsWidth(str).also { res ->
                if (res) charSequence = str
            }
        }

        typingUsersShort.indices.forEach { idx ->
            val nextIdxCap = idx + 1
            val rest = typingUsersShort.size - idx - 1
            // For users A, B, C: at idx 0 this gives "A" plus a suffix for 2 more; at idx 2 it
            // gives "A, B, C" with no suffix.
            var shortList = typingUsersShort.subList(0, nextIdxCap).joinToString()
            if (rest > 0) {
                shortList += SPACE_NBS + context.resources.getString(
                    R.string.rest_of_users_typing,
                    rest
                )
            }
            incrementFilter(shortList)
        }

        if (charSequence.isBlank()) {
            // Nothing fits: show the first user, shortened step by step until it fits
            val firstUser = typingUsersShort.first()
            val rest = typingUsersShort.size - 1
            val suffix = if (rest > 0) {
                SPACE_NBS + context.resources.getString(R.string.rest_of_users_typing, rest)
            } else EMPTY
            preview = firstUser.split(TextUtil.SPACE).first() + suffix
            return when {
                incrementFilter(preview) -> preview
                else -> {
                    val reducingThreshold = 3
                    // Truncation starts three chars short of the name and steps down by three to a
                    // floor of three, so a 10-char name tries 7 then 4; names under 6 chars skip
                    // straight to the fallback.
                    val initialSliceIndex = firstUser.length - reducingThreshold
                    (initialSliceIndex downTo reducingThreshold step reducingThreshold).forEach { idx ->
                        val curr = firstUser.take(idx) + ELLIPSIS + suffix
                        if (incrementFilter(curr)) {
                            return@applyDecoration curr
                        }
                    }
                    firstUser
                }
            }
        } else {
            return charSequence
        }
    }


    fun fitsWidth(sequence: String): Boolean {
        val paint = paintProvider()
        val viewWidth = maxWidthProvider()
        paint.getTextBounds(sequence, 0, sequence.length, textBounds)
        val textWidth = textBounds.width()
        // The comparison is strict, so text exactly as wide as the view does not fit.
        return textWidth < viewWidth
    }
}
