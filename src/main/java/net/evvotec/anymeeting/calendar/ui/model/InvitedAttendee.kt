/*
 * Holds an invitee's e-mail and name; the schedule mapper turns each one into a participant.
 */
package net.evvotec.anymeeting.calendar.ui.model

data class InvitedAttendee(
    val email: String,
    val name: String,
)
