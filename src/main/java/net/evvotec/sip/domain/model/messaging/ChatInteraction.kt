/*
 * Either a sender's interaction status in one chat, or Unavailable when there is no value.
 */
package net.evvotec.sip.domain.model.messaging

sealed class ChatInteraction {
    enum class Status {
        INACTIVE,
        ACTIVE,
        TYPING,
        TYPING_PAUSED,
    }

    object Unavailable: ChatInteraction()

    data class Value(
        val chatJid: String,
        val senderJid: String,
        val status: Status
    ) : ChatInteraction()
}
