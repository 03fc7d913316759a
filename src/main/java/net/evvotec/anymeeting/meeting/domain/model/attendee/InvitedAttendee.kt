/*
 * Invited attendee with a tracking id, a name, an optional image URL and an invitation response
 * status, compared by value over all four fields.
 */
package net.evvotec.anymeeting.meeting.domain.model.attendee

class InvitedAttendee(
    val trackingId: Long,
    val name: String,
    val imageUrl: String?,
    val responseStatus: InvitedAttendeeResponseStatus
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InvitedAttendee) return false

        if (trackingId != other.trackingId) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (responseStatus != other.responseStatus) return false

        return true
    }

    override fun hashCode(): Int {
        var result = trackingId.hashCode()
        result = 31 * result + name.hashCode()
        // imageUrl may be null, and Kotlin's Any?.hashCode() yields 0 for it then, so two
        // attendees with null URLs hash alike, matching equals.
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + responseStatus.hashCode()

        return result
    }

    override fun toString(): String {
        return "InvitedAttendee(trackingId=$trackingId, name=$name, imageURL=$imageUrl, responseStatus=$responseStatus)"
    }
}
