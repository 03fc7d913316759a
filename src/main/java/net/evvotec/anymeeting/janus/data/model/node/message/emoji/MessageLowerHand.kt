/*
 * Client event carrying an attendant id in a HostLowerHand payload, which toJson encodes to JSON
 * with the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.emoji

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageLowerHand(
    eventId: String,
    eventType: String,
    payload: Any?
) : NodeClientEvent<MessageLowerHand.HostLowerHand>(eventId, eventType, payload) {

    override fun toJson(): String {
        // The payload may be null here, and a null or mistyped payload casts to null and is
        // encoded as JSON null.
        return JsonParser.encoder.encodeToString(payload as? HostLowerHand)
    }

    @Serializable
    data class HostLowerHand(
        val attendantId: Long
    )
}
