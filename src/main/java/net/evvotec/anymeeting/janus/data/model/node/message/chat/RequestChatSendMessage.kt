/*
 * Client event that sends a chat message by serializing its SendingChatMessage payload with the
 * shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.chat

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.chat.SendingChatMessage
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestChatSendMessage(type: String, event: String, payload: Any) :
    NodeClientEvent<SendingChatMessage>(type, event, payload) {
    override fun toJson(): String {
        // The type and event stay out of this string, and only the message payload is encoded.
        val messagePayload = payload as? SendingChatMessage
        return JsonParser.encoder.encodeToString(messagePayload)
    }
}
