package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import android.widget.LinearLayout

import java.util.ArrayList

/**
 * One row of day cells. The click callback gets the day bound to the tapped cell.
 */
class DateSelectorWeekHolder(
    val onDayClickListener: (DateSelectorDay) -> Unit
) {

    lateinit var container: LinearLayout
    /**
     * One holder per day cell of the row, in display order.
     */
    val dayViews = ArrayList<DateSelectorDayHolder>()
}
