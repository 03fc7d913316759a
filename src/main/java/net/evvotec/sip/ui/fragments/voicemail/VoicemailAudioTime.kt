/*
 * Models the time label for voicemail audio as either the remaining time, prefixed with a minus
 * sign, or the total duration. Both variants expose the duration in milliseconds. Both format
 * through TimeUtils.formatMinutesSeconds, which takes whole seconds.
 */
package net.evvotec.sip.ui.fragments.voicemail

import android.content.Context
import net.evvotec.sipdata.utils.time.TimeUtils
import java.util.concurrent.TimeUnit

sealed interface VoicemailAudioTime {

    val durationMs: Long

    fun formatText(context: Context): String

    data class Remain(
        override val durationMs: Long,
        val timeMs: Long,
    ) : VoicemailAudioTime {

        /**
         * Example: durationMs 90000 and timeMs 30500 leave 59500 ms. That truncates to 59 seconds
         * before formatting, then gets a leading minus.
         */
        override fun formatText(context: Context): String = "-${
            TimeUtils.formatMinutesSeconds(
                TimeUnit.MILLISECONDS.toSeconds(durationMs - timeMs)
            )
        }"
    }

    data class Duration(private val durationSeconds: Long) : VoicemailAudioTime {

        /**
         * Computed once from the seconds value, so 75 seconds gives 75000.
         */
        override val durationMs: Long = TimeUnit.SECONDS.toMillis(durationSeconds)

        override fun formatText(context: Context): String {
            return TimeUtils.formatMinutesSeconds(durationSeconds)
        }
    }
}
