/*
 * Builds the typing-status client event from a typing flag and a respond id. It fixes the type and
 * event strings itself and wraps both values in a serializable TypingInfo payload.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.chat

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageChatTyping(
    isTyping: Boolean,
    respondId: Long
) : NodeClientEvent<MessageChatTyping.TypingInfo>(
    "client-event",
    "attendee-typing-updated",
    TypingInfo(isTyping = isTyping, respondId = respondId)
) {
    override fun toJson(): String {
        // The constructor builds the payload as TypingInfo, so the cast finds it and the JSON
        // holds only isTyping and respondId.
        val payloadTypingInfo = payload as? TypingInfo
        return JsonParser.encoder.encodeToString(payloadTypingInfo)
    }

    @Serializable
    data class TypingInfo(
        val isTyping: Boolean,
        val respondId: Long
    )
}
