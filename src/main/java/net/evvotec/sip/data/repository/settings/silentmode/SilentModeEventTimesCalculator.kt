/*
 * Moves a Calendar forward one day at a time until its weekday is one of the given silent days.
 */
package net.evvotec.sip.data.repository.settings.silentmode

import net.evvotec.sip.di.application.user.UserScope
import java.util.Calendar
import javax.inject.Inject

@UserScope
class SilentModeEventTimesCalculator @Inject constructor() {

    fun advanceToSilentDay(calendar: Calendar, silentDays: Set<Int>) {
        require(silentDays.isNotEmpty()) { "silentDays are empty" }
        // An empty set fails the require above. Otherwise the calendar stays put if today already
        // matches, and at most six days are added.
        while (calendar.get(Calendar.DAY_OF_WEEK) !in silentDays) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
    }
}
