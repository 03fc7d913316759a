/*
 * Describes one day cell: its date, day of month, WEEK_OF_MONTH and which month's grid slot it
 * fills; toYearMonth maps it back to the month it is shown under.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import java.util.Calendar
import java.util.Date

import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner.NEXT_MONTH
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner.PREVIOUS_MONTH
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner.THIS_MONTH

data class DateSelectorDay(
    val date: Date,
    val day: Int,
    val weekOfMonth: Int,
    val owner: DateSelectorDayOwner
) {

    fun toYearMonth(calendar: Calendar): CalendarYearMonth = calendar.run {

        time = date

        // Leading days move forward one month and trailing days move back one, for example a
        // PREVIOUS_MONTH February 27 gives March; the calendar is left at the shifted date.
        add(
            Calendar.MONTH, when (owner) {

                THIS_MONTH -> 0

                PREVIOUS_MONTH -> 1

                NEXT_MONTH -> -1
            }
        )

        CalendarYearMonth.fromCalendar(this)
    }
}
