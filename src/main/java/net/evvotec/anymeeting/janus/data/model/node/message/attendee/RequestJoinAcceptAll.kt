/*
 * Accepts several join requests at once by serializing an AttendeeJoinRequestsArray payload with
 * the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.attendee

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeJoinRequestsArray
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestJoinAcceptAll(
    name: String,
    type: String,
    payload: Any?
) : NodeClientEvent<AttendeeJoinRequestsArray>(name, type, payload) {
    /**
     * A payload of any other type, or none, is encoded as JSON null instead of raising a cast
     * error.
     */
    override fun toJsonPayload() = JsonParser.encoder
        .encodeToString(payload as? AttendeeJoinRequestsArray)
}
