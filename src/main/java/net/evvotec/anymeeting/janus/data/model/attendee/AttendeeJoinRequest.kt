/*
 * Serializes an attendee's join request to JSON, where only the email is required. Equality and
 * hashing use just id and email, so a Set of requests keeps one entry per id and email pair even
 * if name, avatar or trust differ.
 */
package net.evvotec.anymeeting.janus.data.model.attendee

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 *  Base join request model
 */
@Serializable
data class AttendeeJoinRequest(
    @SerialName("id")
    val id: String? = null,
    @SerialName("emailAddress")
    val email: String,
    @SerialName("attendeeName")
    val name: String? = null,
    @SerialName("imageURL")
    val avatar: String? = null,
    @SerialName("isTrusted")
    val isTrusted: Boolean? = null,
) {

    // Requests are identified by id and email only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AttendeeJoinRequest

        if (id != other.id) return false
        if (email != other.email) return false

        return true
    }

    override fun hashCode(): Int {
        // A null id hashes as 0, which matches equals treating two null ids as equal.
        var result = id?.hashCode() ?: 0
        result = 31 * result + email.hashCode()
        return result
    }
}
