/*
 * Pairs a non-null state with a non-null code, the input to confirmCalendarSignUp.
 */
package net.evvotec.anymeeting.calendar.domain.model.calendar

data class CalendarConfirmSignUp(
    val state: String,
    val code: String
)
