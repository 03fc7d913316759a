/*
 * A single no-argument hook that implementers receive on a calendar event.
 */
package net.evvotec.calendar.ui.fragment

interface CalendarFragmentCallback {

    fun onCalendarEvent()
}
