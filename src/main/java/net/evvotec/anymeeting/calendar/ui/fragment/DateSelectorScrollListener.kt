/*
 * When the date selector list stops scrolling, this picks a new selected date from the first
 * visible page and logs the swipe direction. In month mode it selects the first day of the visible
 * month, or today when that month is the current one. In other modes it selects the day in the
 * visible week with the same weekday as the old selection. The fragment's shared Calendar is
 * overwritten at several steps, so its value before a call is not kept afterwards.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Calendar
import java.util.Date
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.CalendarYearMonth
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorMode
import net.evvotec.anymeeting.extensions.data.clearTimeFields
import net.evvotec.logger.Analytics

class DateSelectorScrollListener(
    private val manager: LinearLayoutManager?,
    private val fragment: CalendarFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // A null manager or no visible item ends handling with no update.
            val firstVisiblePosition = manager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
            if (firstVisiblePosition == RecyclerView.NO_POSITION) return
            // Only the first week of the first visible page is used, and an empty page or week
            // ends handling silently.
            val firstVisibleWeek = fragment.dateSelectorAdapter.items[firstVisiblePosition]
                .weeks.firstOrNull() ?: return
            val firstVisibleDay = firstVisibleWeek.firstOrNull() ?: return
            // Skips when the visible page already shows the selection. In month mode that means
            // the selected date has the same year and month as the page's first day. Otherwise it
            // means the selected date equals one of the week's days.
            val shouldSkip = when (fragment.dateSelectorAdapter.dateSelectorMode) {
                DateSelectorMode.MONTH -> {
                    // Loads the selected date into the shared calendar before its year and month
                    // are read.
                    fragment.calendar.time = fragment.dateSelectorAdapter.selectedDate
                    CalendarYearMonth.fromCalendar(fragment.calendar) == firstVisibleDay.toYearMonth(fragment.calendar)
                }
                else -> firstVisibleWeek.any { it.date == fragment.dateSelectorAdapter.selectedDate }
            }
            if (shouldSkip) {
                return
            }
            var direction = "current"
            when (fragment.dateSelectorAdapter.dateSelectorMode) {
                DateSelectorMode.MONTH -> {
                    val selectedMonth = firstVisibleDay.toYearMonth(fragment.calendar)
                    // Starts from today with the time cleared, so a visible current month selects
                    // today and keeps direction "current".
                    fragment.calendar.time = Date()
                    fragment.calendar.clearTimeFields()
                    // For any other month the first of that month is compared with currentDate.
                    // Example: if currentDate is in May and March is visible, March 1 is before
                    // it, so the direction is "past".
                    if (CalendarYearMonth.fromCalendar(fragment.calendar) != selectedMonth) {
                        fragment.calendar.set(Calendar.YEAR, selectedMonth.year)
                        fragment.calendar.set(Calendar.MONTH, selectedMonth.month)
                        fragment.calendar.set(Calendar.DAY_OF_MONTH, 1)
                        direction = if (fragment.calendar.time.after(fragment.dateSelectorAdapter.currentDate)) {
                            "future"
                        } else {
                            "past"
                        }
                    }
                    fragment.viewModel.setSelectedDate(fragment.calendar.time)
                    Analytics.logEvent("Mobile App - Calendar - Swipe month", SwipeMonthAnalyticsAction(direction))
                }
                else -> {
                    // Reads the old selection's weekday before the loop below reuses the calendar.
                    fragment.calendar.time = fragment.dateSelectorAdapter.selectedDate
                    val dayOfTheWeek = fragment.calendar[Calendar.DAY_OF_WEEK]
                    // Takes the first day of the week whose weekday matches. If none matches, the
                    // selection stays unchanged, but the swipe is still logged.
                    val dateSelectorDay = firstVisibleWeek.firstOrNull {
                        fragment.calendar.time = it.date
                        fragment.calendar.get(Calendar.DAY_OF_WEEK) == dayOfTheWeek
                    }
                    dateSelectorDay?.let { fragment.viewModel.setSelectedDate(it.date) }
                    // A week starting after currentDate is "future", a week ending before it is
                    // "past", and one that spans it is "current".
                    direction = when {
                        firstVisibleWeek.first().date.after(fragment.dateSelectorAdapter.currentDate) -> {
                            "future"
                        }
                        firstVisibleWeek.last().date.before(fragment.dateSelectorAdapter.currentDate) -> {
                            "past"
                        }
                        else -> "current"
                    }
                    Analytics.logEvent("Mobile App - Calendar - Swipe week", SwipeWeekAnalyticsAction(direction))
                }
            }
        }
    }
}
