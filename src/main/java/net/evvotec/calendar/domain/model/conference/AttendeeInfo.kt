/*
 * Immutable attendee entry whose email and name may both be null.
 */
package net.evvotec.calendar.domain.model.conference

data class AttendeeInfo(
    val email: String?,
    val name: String?,
)
