/*
 * Models a video stats client event whose payload is a device info object holding one nullable
 * videoIn string, which is serialized to JSON through the shared encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.media

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class MessageMediaStatsVideo(
    topic: String,
    sender: String,
    payload: Any?
) : NodeClientEvent<MessageMediaStatsVideo.StatsDeviceInfo>(topic, sender, payload) {

    @Serializable
    class StatsDeviceInfo(val videoIn: String?)

    override fun toJsonPayload(): String? {
        /**
         * A payload that is not a StatsDeviceInfo casts to null, and the encoder is handed that
         * null instead of the call throwing.
         */
        return JsonParser.encoder.encodeToString(payload as? StatsDeviceInfo)
    }
}
