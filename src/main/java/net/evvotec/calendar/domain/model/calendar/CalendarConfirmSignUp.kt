/*
 * Immutable state and code pair, passed to confirmCalendarSignUp.
 */
package net.evvotec.calendar.domain.model.calendar

data class CalendarConfirmSignUp(
    val state: String,
    val code: String
)
