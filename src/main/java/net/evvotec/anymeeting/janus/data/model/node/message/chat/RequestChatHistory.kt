/*
 * Client event that asks for chat history. The caller supplies its type and event, and its JSON
 * body is a Data object naming the attendant and presenter status.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.chat

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestChatHistory(
    type: String,
    event: String,
    payload: Any
) : NodeClientEvent<RequestChatHistory.Data>(type, event, payload) {
    override fun toJson(): String {
        val messagePayload = payload as? Data
        return JsonParser.encoder.encodeToString(messagePayload)
    }

    /**
     * These property names become the JSON keys, so renaming them changes what is sent.
     */
    @Serializable
    data class Data(
        val attendantId: String,
        val isPresenter: Boolean
    )
}
