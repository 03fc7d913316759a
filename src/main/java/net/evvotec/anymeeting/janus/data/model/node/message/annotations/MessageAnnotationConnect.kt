/*
 * Wraps an AttendantIdLong as a node client event with caller-supplied type and name.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.annotations

import kotlinx.serialization.builtins.nullable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.attendee.AttendantIdLong
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageAnnotationConnect(
    type: String,
    name: String,
    content: Any?
) : NodeClientEvent<AttendantIdLong>(type, name, content) {
    /**
     * A content of another type is cast to null and encodes as the text null.
     */
    override fun toJson(): String {
        return JsonParser.encoder.encodeToString(AttendantIdLong.serializer().nullable, content as? AttendantIdLong)
    }
}
