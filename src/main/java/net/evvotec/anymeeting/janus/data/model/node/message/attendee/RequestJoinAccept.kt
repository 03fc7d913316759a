/*
 * Accepts one join request by encoding its AttendeeJoinRequest payload to JSON through the shared
 * encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.attendee

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestJoinAccept(name: String, type: String, payload: Any?) :
    NodeClientEvent<AttendeeJoinRequest>(name, type, payload) {
    /**
     * If the payload is not an AttendeeJoinRequest, the safe cast yields null and the result is
     * the text null.
     */
    override fun toJsonPayload() = JsonParser.encoder
        .encodeToString(payload as? AttendeeJoinRequest)
}
