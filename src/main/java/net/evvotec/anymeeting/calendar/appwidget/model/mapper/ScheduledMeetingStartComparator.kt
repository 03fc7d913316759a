/*
 * Orders scheduled meetings by ascending start time, using the natural ordering of the start-time
 * values.
 */
package net.evvotec.anymeeting.calendar.appwidget.model.mapper

import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting

class ScheduledMeetingStartComparator<T> : Comparator<ScheduledMeeting> {
    override fun compare(o1: ScheduledMeeting, o2: ScheduledMeeting) = compareValues(o1.startTime, o2.startTime)
}
