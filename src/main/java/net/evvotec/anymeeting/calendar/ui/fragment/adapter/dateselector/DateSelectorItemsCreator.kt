/*
 * Builds the weeks of one month as lists of DateSelectorDay. It can prepend the previous month's
 * days back to the locale's first weekday and append next-month days until there are six full
 * rows. It walks a caller-supplied Calendar one day at a time and leaves it past the last emitted
 * day, keeping its time-of-day fields, so a caller can reuse one calendar across calls.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import java.util.Calendar

import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner.NEXT_MONTH
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner.PREVIOUS_MONTH
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDayOwner.THIS_MONTH

object DateSelectorItemsCreator {

    private const val DAYS_IN_WEEK = 7

    fun createWeeks(
        month: CalendarYearMonth,
        alignWeeks: Boolean,
        fillNextMonth: Boolean,
        calendar: Calendar
    ): MutableList<List<DateSelectorDay>> {

        // Moves the calendar to the 1st of the requested month; month is zero-based, as in
        // Calendar.MONTH.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        calendar.set(Calendar.YEAR, month.year)
        calendar.set(Calendar.MONTH, month.month)

        val firstWeekDay = calendar.firstDayOfWeek
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        val days = mutableListOf<DateSelectorDay>()

        if (alignWeeks) {

            val daysToAdd = let {

                // Number of days from the week's first day to the 1st, from 0 to 6; for example,
                // Monday-first with the 1st on a Sunday gives 1 - 2 = -1, plus 7 = 6.
                var daysToAdd = dayOfWeek - firstWeekDay

                if (dayOfWeek < firstWeekDay) {

                    daysToAdd += DAYS_IN_WEEK
                }

                daysToAdd
            }

            calendar.run {

                // Steps back to the start of the row; the loop below walks forward again and ends
                // on the 1st.
                add(Calendar.DAY_OF_MONTH, -daysToAdd)
            }

            repeat(daysToAdd) {

                val date = calendar.time
                val day = calendar[Calendar.DAY_OF_MONTH]
                val week = calendar[Calendar.WEEK_OF_MONTH]

                val dateSelectorDay = DateSelectorDay(
                    date,
                    day,
                    week,
                    PREVIOUS_MONTH
                )

                days += dateSelectorDay

                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
        }

        val daysOfMonth = mutableListOf<DateSelectorDay>()

        // Stops on the first day of the next month, which is where any trailing days begin.
        while (calendar.get(Calendar.MONTH) == month.month) {

            val date = calendar.time
            val day = calendar[Calendar.DAY_OF_MONTH]
            val week = calendar[Calendar.WEEK_OF_MONTH]

            val dateSelectorDay = DateSelectorDay(
                date,
                day,
                week,
                THIS_MONTH
            )

            daysOfMonth += dateSelectorDay

            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        val weeks = if (alignWeeks) {

            // WEEK_OF_MONTH changes at the calendar's first weekday, so each group is one display
            // row, and groupBy keeps first-seen order; the leading days join the first group.
            daysOfMonth
                .groupBy { it.weekOfMonth }
                .values
                .toMutableList().apply {

                    val firstWeek = get(0)

                    this[0] = days + firstWeek
                }

        } else {

            // Without alignment, rows are plain 7-day chunks from the 1st and need not start on
            // the first weekday.
            daysOfMonth.chunked(DAYS_IN_WEEK).toMutableList()
        }

        if (fillNextMonth) {

            val nextDays = mutableListOf<DateSelectorDay>()

            // Pads the last row to 7 days; a full last row gets none.
            repeat(DAYS_IN_WEEK - weeks.last().size) {

                val date = calendar.time
                val day = calendar[Calendar.DAY_OF_MONTH]
                val week = calendar[Calendar.WEEK_OF_MONTH]

                val dateSelectorDay = DateSelectorDay(
                    date,
                    day,
                    week,
                    NEXT_MONTH
                )

                nextDays += dateSelectorDay

                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            // Assigns a new concatenated list, so clearing nextDays below leaves this row intact.
            weeks[weeks.lastIndex] += nextDays

            // The range end is read once. With 5 rows it is 5..5, which adds one more full week.
            for (i in weeks.size..5) {

                // A 4-row month, such as a 28-day February starting on the first weekday, runs
                // 4..5 and gets two rows, while 6 rows run none, so every padded grid ends with
                // six rows.
                nextDays.clear()

                repeat(DAYS_IN_WEEK) {

                    val date = calendar.time
                    val day = calendar[Calendar.DAY_OF_MONTH]
                    val week = calendar[Calendar.WEEK_OF_MONTH]

                    val dateSelectorDay = DateSelectorDay(
                        date,
                        day,
                        week,
                        NEXT_MONTH
                    )

                    nextDays += dateSelectorDay

                    calendar.add(Calendar.DAY_OF_MONTH, 1)
                }

                // Copied because nextDays is cleared and refilled for the next row.
                weeks += nextDays.toList()
            }
        }

        return weeks
    }
}
