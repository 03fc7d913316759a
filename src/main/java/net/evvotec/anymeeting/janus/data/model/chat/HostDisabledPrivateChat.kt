/*
 * Records that a host disabled private chat and carries the host's name; two instances are equal
 * exactly when their host names match, and hashCode is that name's hash.
 */
package net.evvotec.anymeeting.janus.data.model.chat

class HostDisabledPrivateChat(
    val hostName: String
) : ChatMessageTranslationParams() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HostDisabledPrivateChat) return false

        if (hostName != other.hostName) return false

        return true
    }

    override fun hashCode(): Int {
        return hostName.hashCode()
    }

    override fun toString(): String {
        return "HostDisabledPrivateChat(hostName=$hostName)"
    }
}
