/*
 * Carries an AttendantId payload and serializes it as the event body with the shared JsonParser
 * encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.attendee

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.AttendantId
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestAttendeeKick(name: String, type: String, payload: Any?) :
    NodeClientEvent<AttendantId>(name, type, payload) {
    /**
     * A payload of any other type is safe-cast to null and encoded as JSON null.
     */
    override fun toJsonPayload() = JsonParser.encoder
        .encodeToString(payload as? AttendantId)
}
