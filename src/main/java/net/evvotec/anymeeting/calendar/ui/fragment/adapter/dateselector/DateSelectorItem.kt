/*
 * One adapter row: weeks of days, either a month grid or a single week.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

data class DateSelectorItem(val weeks: List<List<DateSelectorDay>>)
