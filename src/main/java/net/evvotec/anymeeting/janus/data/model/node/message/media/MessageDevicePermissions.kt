/*
 * Serializes an attendee's device permissions payload from a client event to JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.media

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.meeting.AttendeeDevicePermissions
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageDevicePermissions(
    type: String, eventType: String, content: Any?
) : NodeClientEvent<AttendeeDevicePermissions>(
    type, eventType, content
) {

    /**
     * When the content is not AttendeeDevicePermissions, the cast yields null, and that null is
     * what gets encoded.
     */
    override fun toJson() = JsonParser.encoder.encodeToString(content as? AttendeeDevicePermissions)
}
