package net.evvotec.sip.domain.model.gcm

import net.evvotec.sip.domain.model.messaging.MessageStatus

/**
 * A chat marker push: the status the message with stanzaId in chatJid reached, and when.
 */
data class MessageStatusGcmData(
    val stanzaId: String,
    val chatJid: String,
    val status: MessageStatus,
    val timestamp: Long,
)
