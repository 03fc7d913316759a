/*
 * Records that a host locked the meeting; the serializer fills hostName from the hostDisplayName
 * param. Equality and hashCode depend on hostName alone.
 */
package net.evvotec.anymeeting.janus.data.model.chat

class HostLockedMeeting(
    val hostName: String
) : ChatMessageTranslationParams() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HostLockedMeeting) return false

        if (hostName != other.hostName) return false

        return true
    }

    override fun hashCode(): Int {
        return hostName.hashCode()
    }

    override fun toString(): String {
        return "HostLockedMeeting(hostName=$hostName)"
    }
}
