/*
 * Serializable wrapper holding one numeric tracking id for an invited attendee.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class InvitedAttendeeTrackingId(val trackingId: Long)
