/*
 * Sends an AttendantId as the payload of a client event, encoded as JSON by the shared JsonParser
 * encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.AttendantId
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestRecordingQuery(
    kind: String,
    name: String,
    payload: AttendantId?
) : NodeClientEvent<AttendantId?>(kind, name, payload) {

    /**
     * There is no null check here, so a null payload is still handed to the encoder.
     */
    override fun toJson(): String? =
        JsonParser.encoder.encodeToString(payload as? AttendantId)
}
