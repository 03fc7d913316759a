/*
 * Marks whether the chat with the given jid is mentioned.
 */
package net.evvotec.sip.domain.model.messaging

data class MentionChatMarker(
    val chatJid: String,
    override val isMentioned: Boolean
) : IMentionChatMarker
