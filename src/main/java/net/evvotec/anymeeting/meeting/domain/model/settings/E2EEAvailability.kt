/*
 * Reports E2EE availability, a nullable Int limit and whether the users limit is reached.
 */
package net.evvotec.anymeeting.meeting.domain.model.settings

data class E2EEAvailability(
    val isAvailable: Boolean,
    val limit: Int?,
    val isUsersLimitReached: Boolean
)
