/*
 * Serializes a client event whose payload names an audio input device, which may be absent, to
 * JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.media

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageMediaStatsAudio(
    type: String, eventType: String, content: Any?
) : NodeClientEvent<MessageMediaStatsAudio.StatsDeviceInfo>(type, eventType, content) {

    @Serializable
    class StatsDeviceInfo(
        val audioIn: String?
    )

    /**
     * Content that is not a StatsDeviceInfo casts to null, so a null value is encoded instead of
     * an object.
     */
    override fun toJson() = JsonParser.encoder.encodeToString(content as? StatsDeviceInfo)
}
