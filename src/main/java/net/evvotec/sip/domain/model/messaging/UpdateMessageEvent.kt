package net.evvotec.sip.domain.model.messaging

/**
 * Container data for updating Message with some additional update params
 */
class UpdateMessageEvent(
    val message: Message,
    val updateMessageType: UpdateMessageType
) {
    enum class UpdateMessageType { SIMPLE, REACTIONS, MESSAGE_STATUS, UNKNOWN }
}
