/*
 * Tags a displayed day as belonging to the previous, current or next month.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

enum class DateSelectorDayOwner {
    PREVIOUS_MONTH,
    THIS_MONTH,
    NEXT_MONTH,
}
