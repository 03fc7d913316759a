/*
 * Two layouts for the date selector: a single week or a full month.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

enum class DateSelectorMode {
    WEEK,
    MONTH
}
