/*
 * Analytics bundle writer that stores the fragment's analytic value for the day's date under the
 * "value" key.
 */
package net.evvotec.anymeeting.calendar.ui.fragment

import android.os.Bundle
import net.evvotec.anymeeting.calendar.ui.fragment.adapter.dateselector.DateSelectorDay

internal class DayAnalyticsAction(
    private val fragment: CalendarFragment,
    private val day: DateSelectorDay
) : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        bundle.putString("value", fragment.getAnalyticDateValue(day.date))
    }
}
