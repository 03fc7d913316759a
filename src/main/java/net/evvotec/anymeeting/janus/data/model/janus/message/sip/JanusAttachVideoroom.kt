/*
 * Wraps a Janus message, passing its plugin data, raw JSON and optional JSEP straight to
 * JanusMessage, and defines the serializable body of an attachvideoroom request for a given room
 * and private id.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.sip

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JanusMessage

class JanusAttachVideoroom(
    data: PluginData,
    element: JsonElement,
    jsep: JSEP?,
) : JanusMessage(data, element, jsep) {

    @Serializable
    class Body(
        @Required
        @SerialName("request")
        val request: String = "attachvideoroom",
        @SerialName("room")
        val room: Long,
        @SerialName("private_id")
        val privateId: Long
    )
}
