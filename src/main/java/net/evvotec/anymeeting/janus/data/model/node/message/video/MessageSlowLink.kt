/*
 * Reports a slow link by sending an AttendeeEvent as a node client event, with toJson encoding the
 * payload through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.video

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent

class MessageSlowLink(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<AttendeeEvent>(
    name,
    id,
    payload
) {

    /**
     * Any payload that is not an AttendeeEvent is encoded as the JSON literal null.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(payload as? AttendeeEvent)

}
