/*
 * Sends a MeetingLocked value as an outgoing node client event, with toJson encoding the untyped
 * payload through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.meeting.MeetingLocked
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestSetMeetingLocked(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<MeetingLocked>(
    name,
    id,
    payload
) {

    /**
     * Because of as?, a missing or wrongly typed payload becomes the JSON literal null rather than
     * raising a ClassCastException.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(payload as? MeetingLocked)

}
