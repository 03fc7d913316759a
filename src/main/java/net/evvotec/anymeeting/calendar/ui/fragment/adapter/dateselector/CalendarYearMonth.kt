/*
 * Pairs a year with a zero-based Calendar month, read by fromCalendar, so equality compares months
 * and ignores days and times.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import java.util.Calendar

data class CalendarYearMonth(val year: Int, val month: Int) {

    companion object {

        fun fromCalendar(calendar: Calendar): CalendarYearMonth {

            return CalendarYearMonth(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH)
            )
        }
    }
}
