/*
 * Maps each reaction to a lowercase string value and to the drawable resource shown for it.
 */
package net.evvotec.anymeeting.meeting.domain.model.conference

import androidx.annotation.DrawableRes

import net.serverdata.ringscape.R

enum class ReactionType(val value: String) {
    FINE("fine"),
    LOVE("love"),
    SAD("sad"),
    LAUGHTER("laughter"),
    WOW("wow"),
    THUMBSUP("thumbsup"),
    THUMBSDOWN("thumbsdown"),
    APPLAUSE("applause");

    @DrawableRes
    fun getIconResId(): Int {
        // The when covers every constant with no else branch, so adding a new reaction fails to
        // compile until it gets an icon here.
        return when (this) {
            FINE -> R.drawable.ic_emoji_fine
            LOVE -> R.drawable.ic_emoji_love
            SAD -> R.drawable.ic_emoji_sad
            LAUGHTER -> R.drawable.ic_emoji_laughter
            WOW -> R.drawable.ic_emoji_wow
            THUMBSUP -> R.drawable.ic_emoji_thumbsup
            THUMBSDOWN -> R.drawable.ic_emoji_thumbsdown
            APPLAUSE -> R.drawable.ic_emoji_applause
        }
    }
}
