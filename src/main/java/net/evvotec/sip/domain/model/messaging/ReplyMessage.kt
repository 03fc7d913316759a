/*
 * Describes the message that a reply quotes: its chat, author, time, text, subtype and id; it is
 * Serializable so it can be passed whole.
 */
package net.evvotec.sip.domain.model.messaging

import java.io.Serializable

data class ReplyMessage(
    val chatJid: String,
    val timestamp: Long,
    val userJid: String,
    val replyText: String?,
    val isIncoming: Boolean,
    val isGroupChat: Boolean,
    val messageSubType: MessageSubType,
    val repliedMessageId: String
) : Serializable {
    /**
     * The empty companion object lets other code declare extension functions that are called on
     * ReplyMessage itself.
     */
    companion object;
}
