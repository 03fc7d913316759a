/*
 * Wraps a join update as a node client event whose JSON form comes from the JoinMessage payload.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.attendee

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.node.event.JoinMessage

class UpdateJoinMessage(
    type: String,
    event: String,
    payload: Any
) : NodeClientEvent<JoinMessage>(type, event, payload) {
    override fun toJson(): String {
        // The returned string holds only the payload, encoded with the shared JsonParser encoder;
        // the type and event given to the constructor are not written into it.
        val messagePayload = payload as? JoinMessage
        return JsonParser.encoder.encodeToString(messagePayload)
    }
}
