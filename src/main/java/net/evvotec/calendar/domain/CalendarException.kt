/*
 * Exception that carries a MeetingError and uses the error's data-class string as its message.
 */
package net.evvotec.calendar.domain

class CalendarException(
    val meetingError: MeetingError
) : Exception(
    "$meetingError"
)
