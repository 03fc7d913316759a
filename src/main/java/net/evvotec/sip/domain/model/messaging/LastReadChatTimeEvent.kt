/*
 * Pairs a chat jid with the time it was last read.
 */
package net.evvotec.sip.domain.model.messaging

data class LastReadChatTimeEvent(
    val chatJid: String,
    val time: Long
)
