/*
 * Extends JanusMessage with plugin data, a JSON element and an optional JSEP, and nests the
 * serializable body of a configure request that sets substream, temporal and layer values plus
 * audio and video flags.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.subscriber

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JanusMessage

class SubscriberConfigureRoom(
    data: PluginData?,
    element: JsonElement,
    jsep: JSEP?)
    : JanusMessage(data, element, jsep) {

    @Serializable
    data class Body(
        @Required
        val request: String = "configure",
        val temporal: Int,
        val substream: Int,
        @SerialName("temporal_layer")
        val temporalLayer: Int,
        @SerialName("spatial_layer")
        val spatialLayer: Int,
        val audio: Boolean,
        val video: Boolean
    )
}
