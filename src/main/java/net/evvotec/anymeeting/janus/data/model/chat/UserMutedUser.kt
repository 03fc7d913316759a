/*
 * Records that one attendee muted another, pairing who asked with who was muted; equality compares
 * both names in order, so swapping them gives an unequal value.
 */
package net.evvotec.anymeeting.janus.data.model.chat

class UserMutedUser (
    val requesterAttendeeName: String,
    val updatedAttendeeName: String
) : ChatMessageTranslationParams() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMutedUser) return false

        if (requesterAttendeeName != other.requesterAttendeeName) return false
        if (updatedAttendeeName != other.updatedAttendeeName) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is 31 times the requester's hash plus the muted name's hash, using the same
        // fields as equals.
        var result = requesterAttendeeName.hashCode()
        result = 31 * result + updatedAttendeeName.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserMutedUser(requesterAttendeeName=$requesterAttendeeName, updatedAttendeeName=$updatedAttendeeName)"
    }
}
