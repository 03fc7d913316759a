/*
 * Wraps a MeetingError and uses its toString() as the exception message.
 */
package net.evvotec.anymeeting.calendar.domain.model.calendar

import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError

class CalendarException(val meetingError: MeetingError): Exception(meetingError.toString())
