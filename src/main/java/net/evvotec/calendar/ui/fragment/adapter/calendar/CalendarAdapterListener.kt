/*
 * Merges the three row listeners so one object serves every clickable calendar row.
 */
package net.evvotec.calendar.ui.fragment.adapter.calendar

interface CalendarAdapterListener :
    CalendarHeaderViewHolder.Listener,
    CalendarMeetingViewHolder.Listener,
    CalendarEmptyViewHolder.Listener
