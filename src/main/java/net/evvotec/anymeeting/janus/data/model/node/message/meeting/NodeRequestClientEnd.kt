/*
 * Models the socket request that ends one client. Its payload is an AttendeeId, encoded to JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.meeting

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.AttendeeId
import net.evvotec.anymeeting.janus.data.model.node.NodeSocketRequest

internal class NodeRequestClientEnd(topic: String, sender: String?, payload: Any?) :
    NodeSocketRequest<AttendeeId>(topic, sender, payload) {

    override fun toJsonPayload(): String {
        // Unlike the other encoders here, this returns a non-null String. A payload of another
        // type still reaches the encoder as null.
        return JsonParser.encoder.encodeToString(payload as? AttendeeId)
    }
}
