/*
 * Serializes the broadcast options carried by a client event to JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.media

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.meeting.BroadcastOptions
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageBroadcastOptions(
    type: String, eventType: String, content: Any?
) : NodeClientEvent<BroadcastOptions>(type, eventType, content) {

    /**
     * Content that is not BroadcastOptions casts to null and is encoded as a null value rather
     * than throwing.
     */
    override fun toJson() = JsonParser.encoder.encodeToString(content as? BroadcastOptions)
}
