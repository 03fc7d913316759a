/*
 * Converts between times, durations and display strings. The companion holds shared
 * SimpleDateFormat instances, three of which the initializer switches to UTC. Helpers format
 * second counts as clock-style text or localized resource strings, and format epoch milliseconds
 * through Android DateUtils with today and yesterday checks. parseDateTime reads server timestamps
 * as UTC and returns epoch milliseconds.
 */
package net.evvotec.sipdata.utils.time

import android.content.Context
import android.text.format.DateUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.evvotec.sipdata.R

class TimeUtils {
    companion object {
        val isoSecondsFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()
        )
        private val dateFormatServer = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss", Locale.getDefault()
        )

        val isoMillisFormat = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()
        )
        private val dateFormatPrinted = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()
        )

        private val utcTimeZone = TimeZone.getTimeZone("UTC")

        /**
         * dateFormatPrinted is left out here, so formatDateTimePrinted uses the device time zone
         * while the other three read and write UTC.
         */
        init {
            isoSecondsFormat.timeZone = utcTimeZone
            dateFormatServer.timeZone = utcTimeZone
            isoMillisFormat.timeZone = utcTimeZone
        }

        /**
         * Hours appear only from 3600 seconds up. For 3725, minutes is 62, which splits into 1
         * hour and 2 minutes, giving "01:02:05". For 125 the result is "02:05".
         */
        fun formatDuration(seconds: Long): String {
            val minutes = seconds / 60
            val remainingSeconds = seconds % 60
            return if (minutes >= 60) {
                val hours = minutes / 60
                val remainingMinutes = minutes % 60
                String.format(
                    Locale.getDefault(), "%02d:%02d:%02d",
                    hours, remainingMinutes, remainingSeconds
                )
            } else {
                String.format(Locale.getDefault(), "%02d:%02d", minutes, remainingSeconds)
            }
        }

        fun formatMinutesSeconds(seconds: Long): String {
            // Zero or negative input yields "0:00". Minutes are not wrapped into hours, so 3725
            // gives "62:05" and 65 gives "1:05".
            val sec: Long = if (seconds <= 0) 0 else seconds % 60
            val min: Long = if (seconds <= 0) 0 else seconds / 60
            val secText: String = if (sec > 9) ":" else ":0"
            return (min.toString() + secText) + sec
        }

        fun formatDateTimeFlags(timeMs: Long, context: Context, flags: Int): String {
            return DateUtils.formatDateTime(context, timeMs, flags)
        }

        fun formatDurationLocalized(context: Context, durationSec: Long): String {
            val sec = (durationSec % 60).toInt()
            // Minutes are taken modulo 60 after dividing, so 3725 splits into 1 hour, 2 minutes
            // and 5 seconds and picks the three-part string. A negative value under a minute falls
            // through to the seconds string with 0.
            val min = (durationSec / 60 % 60).toInt()
            val hours = (durationSec / 3600).toInt()
            return if(hours>0) {
                context.resources.getString(
                    R.string.message_voicemail_call_durationHMS,
                    hours, min, sec
                )
            } else if (min > 0) {
                context.resources.getString(R.string.message_voicemail_call_durationMS, min, sec)
            } else {
                context.resources.getString(R.string.message_voicemail_call_durationS, if (sec > 0) sec else 0)
            }
        }

        fun formatCallDuration(context: Context, durationSec: Long): String {
            return when {
                // Only the largest whole unit is shown, truncated: 125 gives the minutes string
                // with 2, and 7200 the hours string with 2.
                durationSec < 0 -> ""
                durationSec < 60 -> context.getString(
                    R.string.message_call_recent_duration_sec,
                    durationSec
                )
                durationSec < 3600 -> context.getString(
                    R.string.message_call_recent_duration_min,
                    durationSec / 60
                )
                else -> context.getString(R.string.message_call_recent_duration_hour, durationSec / 3600)
            }
        }

        fun formatTodayOrDate(context: Context, date: Long): String {
            return if (DateUtils.isToday(date)) {
                formatDateTimeFlags(date, context, DateUtils.FORMAT_SHOW_TIME)
            } else {
                formatDateTimeFlags(date, context, DateUtils.FORMAT_NO_YEAR)
            }
        }

        fun formatDateRelative(context: Context, date: Long): String {
            return when {
                DateUtils.isToday(date) -> {
                    formatDateTimeFlags(date, context, DateUtils.FORMAT_SHOW_TIME)
                }

                // Shifting the time forward one day and asking isToday detects timestamps from
                // yesterday.
                DateUtils.isToday(date + DateUtils.DAY_IN_MILLIS) -> {
                    context.getString(R.string.text_yesterday)
                }

                else -> {
                    formatDateTimeFlags(date, context, DateUtils.FORMAT_NO_YEAR)
                }
            }
        }

        fun formatDayLabel(context: Context, date: Long): String {
            return when {
                DateUtils.isToday(date) -> {
                    context.getString(R.string.text_today)
                }

                DateUtils.isToday(date + DateUtils.DAY_IN_MILLIS) -> {
                    context.getString(R.string.text_yesterday)
                }

                else -> {
                    formatDateTimeFlags(date, context, DateUtils.FORMAT_NO_YEAR)
                }
            }
        }

        @Throws(ParseException::class)
        fun parseDateTime(date: String): Long {
            // The ISO form with 'T' and a trailing 'Z' is tried first. If that fails, the
            // space-separated server form is tried, and its ParseException reaches the caller.
            // Both read the text as UTC.
            return try {
                isoSecondsFormat.parse(date).time
            } catch (e: ParseException) {
                dateFormatServer.parse(date).time
            }
        }

        fun formatDateTimePrinted(timeMs: Long): String {
            // Zero or negative times count as unset.
            return if (timeMs > 0) {
                dateFormatPrinted.format(Date(timeMs))
            } else "NOT_SET"
        }

        fun formatHoursMinutes(timeMs: Long): String {
            // Hours are not wrapped at 24, so 90,000,000 ms gives "25:00". Leftover seconds are
            // dropped, not rounded.
            val hours: Int = (timeMs / (1000*60*60)).toInt()
            val minutes: Int = (timeMs % (1000*60*60) / (1000*60)).toInt()

            return String.format("%02d:%02d", hours, minutes)
        }
    }
}
