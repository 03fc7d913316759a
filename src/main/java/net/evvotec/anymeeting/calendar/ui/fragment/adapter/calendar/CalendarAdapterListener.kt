/*
 * Groups the meeting, not-connected and empty row callbacks into one listener type.
 */
package net.evvotec.anymeeting.calendar.ui.fragment.adapter.calendar

interface CalendarAdapterListener :
    CalendarMeetingViewHolder.Listener,
    CalendarNotConnectedViewHolder.Listener,
    CalendarEmptyViewHolder.Listener
