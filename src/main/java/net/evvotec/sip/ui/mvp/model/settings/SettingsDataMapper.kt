/*
 * Turns business-hours settings into display text. A set of Calendar day-of-week numbers becomes a
 * summary phrase or a comma-separated list of short day names, and a millisecond value becomes a
 * short time string. The locale and the Calendar are captured once at construction, and formatDays
 * reuses that calendar by setting its day for each name.
 */
package net.evvotec.sip.ui.mvp.model.settings

import android.content.Context
import java.text.DateFormat
import java.util.Calendar
import java.util.SimpleTimeZone
import net.evvotec.sip.R as StringsR
import net.evvotec.sipdata.utils.extensions.currentLocale

class SettingsDataMapper(internal val context: Context) {

    internal val locale = context.currentLocale()

    internal val calendar = Calendar.getInstance()
    /**
     * Rotates 1..7 to start at the locale's first day. With Monday (2) first this gives [2, 3, 4,
     * 5, 6, 7, 1]; with Sunday (1) first the second range is empty.
     */
    private val daysOfWeekOrder = ArrayList<Int>().apply {
        addAll(calendar.firstDayOfWeek..7)
        addAll(1..<calendar.firstDayOfWeek)
    }

    /**
     * Calendar.DAY_OF_WEEK values in display order, starting at the locale's first day of week.
     */
    internal val weekDays: List<Int>
        get() = daysOfWeekOrder
    private val workingDays = (2..6).toList()
    private val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT).apply {
        // Times are formatted in UTC, without a shift to the local timezone
        timeZone = SimpleTimeZone(0, "UTC")
    }

    fun formatDays(daysOfWeek: Set<Int>): String {
        return when {
            daysOfWeek.isEmpty() -> {
                context.getString(StringsR.string.settings_business_hours_days_none)
            }
            // Checked before the everyday case, so exactly Monday (2) to Friday (6) reads as
            // workdays, while any set of seven or more reads as every day.
            daysOfWeek.size == 5 && daysOfWeek.containsAll(workingDays) -> {
                context.getString(StringsR.string.settings_business_hours_days_workdays)
            }
            daysOfWeek.size >= 7 -> {
                context.getString(StringsR.string.settings_business_hours_days_everyday)
            }
            else -> {
                // Names follow the set's own iteration order, each read after moving the shared
                // calendar to that day.
                daysOfWeek.joinToString(
                    ", ",
                    transform = { day ->
                        calendar.set(Calendar.DAY_OF_WEEK, day)
                        calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale)
                    }
                )
            }
        }
    }

    /**
     * Because formatting is in UTC, a value of 9 hours in milliseconds (32,400,000) prints as 9:00
     * in the locale's short style, whatever the device time zone.
     */
    fun formatTime(time: Long): String = timeFormat.format(time)
}
