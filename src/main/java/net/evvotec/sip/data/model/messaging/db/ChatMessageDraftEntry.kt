/*
 * Holds an unsent message draft for one chat, with optional text and reply target; equals and
 * hashCode cover all four fields and use 0 for a null text or replyMessageId.
 */
package net.evvotec.sip.data.model.messaging.db

class ChatMessageDraftEntry(
    val timestamp: Long,
    val chatJid: String,
    val text: String?,
    val replyMessageId: String?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatMessageDraftEntry) return false
        val that = other
        if (chatJid != that.chatJid) return false
        if (timestamp != that.timestamp) return false
        if (text != that.text) return false
        return if (replyMessageId != that.replyMessageId) false else true
    }

    override fun hashCode(): Int {
        // Starts from chatJid even though the constructor lists timestamp first; the order only
        // changes hash values, not which drafts compare equal.
        var result = chatJid.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + replyMessageId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatMessageDraftEntry(chatJid=$chatJid, timestamp=$timestamp, text=$text, replyMessageId=$replyMessageId)"
    }
}
