/*
 * Client event carrying one reaction string in an EmojiReactionRequest payload, which toJson
 * encodes to JSON with the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.emoji

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageEmoji(
    eventId: String,
    eventType: String,
    payload: Any
) : NodeClientEvent<MessageEmoji.EmojiReactionRequest>(eventId, eventType, payload) {

    override fun toJson(): String {
        // The safe cast turns a payload of any other type into null, which is encoded as JSON null
        // rather than throwing.
        return JsonParser.encoder.encodeToString(payload as? EmojiReactionRequest)
    }

    @Serializable
    data class EmojiReactionRequest(
        val reaction: String
    )
}
