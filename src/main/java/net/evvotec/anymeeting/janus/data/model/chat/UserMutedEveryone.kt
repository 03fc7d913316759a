/*
 * Records that one attendee muted everyone, produced when updatedAttendeeName is "everyone";
 * equality and hashCode depend only on the requester's name.
 */
package net.evvotec.anymeeting.janus.data.model.chat

class UserMutedEveryone(
    val requesterAttendeeName: String
) : ChatMessageTranslationParams() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMutedEveryone) return false

        if (requesterAttendeeName != other.requesterAttendeeName) return false

        return true
    }

    override fun hashCode(): Int {
        return requesterAttendeeName.hashCode()
    }

    override fun toString(): String {
        return "UserMutedEveryone(requesterAttendeeName=$requesterAttendeeName)"
    }
}
