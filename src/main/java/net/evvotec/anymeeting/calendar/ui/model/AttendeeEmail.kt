/*
 * Pairs an attendee e-mail address with a Boolean validity flag; nothing here checks the address.
 */
package net.evvotec.anymeeting.calendar.ui.model

data class AttendeeEmail(
    val email: String,
    val valid: Boolean
)
