/*
 * Mention change carrying a chat jid and timestamp; the secondary constructor copies both from a
 * Chat.
 */
package net.evvotec.sip.domain.model.messaging

data class MentionChangeUpdate(
    val chatJid: String,
    val mentionTimestampMs: Long
) : IMentionChangeUpdate {
    constructor(chat: Chat) : this(
        chat.jid,
        chat.mentionTimestampMs
    )
}
