/*
 * Serializable invited attendee whose name, image and response status can change without altering
 * its identity.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.Serializable

@Serializable
data class InvitedAttendee(
    val trackingId: Long,
    var name: String? = null,
    var imageURL: String? = null,
    var responseStatus: String? = null
) {
    // Identity is defined by the tracking id only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact runtime class check, so only another InvitedAttendee can compare equal.
        if (javaClass != other?.javaClass) return false
        other as InvitedAttendee
        return trackingId == other.trackingId
    }

    /**
     * Consistent with equals, so changing name, imageURL or responseStatus keeps an instance's
     * hash position.
     */
    override fun hashCode(): Int = trackingId.hashCode()
}
