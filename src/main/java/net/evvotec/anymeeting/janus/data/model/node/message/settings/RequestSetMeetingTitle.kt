/*
 * Carries a MeetingTitle as an outgoing node client event, with toJson encoding the untyped
 * payload through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.node.event.MeetingTitle

class RequestSetMeetingTitle(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<MeetingTitle>(
    name,
    id,
    payload
) {

    /**
     * The payload arrives as Any?, so the cast picks the serializer; any other type is encoded as
     * null.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(payload as? MeetingTitle)

}
