/*
 * Builds a client-event named sfu-screen-video-state with a fixed type and name, carrying one
 * boolean that is serialized as JSON such as {"value":true}.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.screenshare

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageScreenShareState(
    value: Boolean
) : NodeClientEvent<MessageScreenShareState.Data>(
    "client-event",
    "sfu-screen-video-state",
    Data(value)
) {

    @Serializable
    data class Data(
        val value: Boolean
    )

    override fun serializePayload(): String {
        /**
         * The constructor always builds a Data payload, so this cast does not yield null here.
         */
        return JsonParser.encoder.encodeToString(payload as? Data)
    }
}
