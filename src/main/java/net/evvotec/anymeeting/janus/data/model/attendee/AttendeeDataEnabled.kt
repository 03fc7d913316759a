/*
 * Serializable pair of a required string attendant identifier and an enabled flag that defaults to
 * false when absent.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class AttendeeDataEnabled(
    val attendantId: String,
    val isEnabled: Boolean = false
)
