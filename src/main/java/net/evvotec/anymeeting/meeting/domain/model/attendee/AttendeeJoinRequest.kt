/*
 * Immutable join request with an optional id, a required email, an optional StringWrapper name, an
 * optional avatar string and an optional trust flag. Value equality covers all five fields and
 * compares name through StringWrapper's own equals.
 */
package net.evvotec.anymeeting.meeting.domain.model.attendee

import net.evvotec.anymeeting.extensions.ui.resources.StringWrapper

class AttendeeJoinRequest(
    val id: String?,
    val email: String,
    val name: StringWrapper?,
    val avatar: String?,
    val trusted: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AttendeeJoinRequest) return false

        if (id != other.id) return false
        if (email != other.email) return false
        if (name != other.name) return false
        if (avatar != other.avatar) return false
        // trusted is nullable, so null, false and true compare as three distinct values.
        if (trusted != other.trusted) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31.
        var result = id?.hashCode() ?: 0
        result = 31 * result + email.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        result = 31 * result + (trusted?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "AttendeeJoinRequest(id=$id, email=$email, name=$name, avatar=$avatar, isTrusted=$trusted)"
    }
}
