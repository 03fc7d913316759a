package net.evvotec.sip.domain.model.messaging

/** The read state a chat message is reported with over the connection. */
enum class ChatMessageReadStatus {
    READ
}
