/*
 * Lets the calendar screen pass auth failures, navigation requests and schedule availability back
 * to its host.
 */
package net.evvotec.anymeeting.calendar.api

import android.os.Bundle

interface ICalendarFragmentCallback {
    fun onAuthError()
    fun onOpenMeetingDetailsFragment(args: Bundle)
    fun onScheduleAvailabilityChanged(isAvailable: Boolean)
    fun onOpenJoinFragment(args: Bundle)
}
