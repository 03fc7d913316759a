/*
 * Pairs a chat JID with whether the chat has a mention; two markers are equal only when both
 * values match, and hashCode combines them with the usual multiplier of 31.
 */
package net.evvotec.sip.data.model.messaging.db

class MentionChatMarkerEntity(val chatJid: String, val isMentioned: Boolean) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MentionChatMarkerEntity) return false
        val that = other
        if (chatJid != that.chatJid) return false
        return if (isMentioned != that.isMentioned) false else true
    }

    override fun hashCode(): Int {
        var result = chatJid.hashCode()
        result = 31 * result + isMentioned.hashCode()
        return result
    }

    override fun toString(): String {
        return "MentionChatMarkerEntity(chatJid=$chatJid, isMentioned=$isMentioned)"
    }
}
