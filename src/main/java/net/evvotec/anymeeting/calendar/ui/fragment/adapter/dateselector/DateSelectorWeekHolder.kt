package net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector

import android.widget.LinearLayout

import java.util.ArrayList

/**
 * The click callback takes a nullable value, and it is passed to the listener as given.
 */
internal class DateSelectorWeekHolder(
    val onDayClickListener: (Long?) -> Unit
) {

    var weekLayout: LinearLayout? = null
    /**
     * Entries may be null, so code that reads them must handle empty slots.
     */
    val dayViews = ArrayList<DateSelectorDayView?>()
}
