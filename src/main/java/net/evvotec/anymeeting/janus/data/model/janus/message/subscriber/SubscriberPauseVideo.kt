/*
 * Extends JanusMessage and nests a body holding only a request string; since it has no default,
 * every caller must name the request, and decoding fails when the field is missing.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.subscriber

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JanusMessage

class SubscriberPauseVideo(
    data: PluginData?,
    element: JsonElement,
    jsep: JSEP?)
    : JanusMessage(data, element, jsep) {

    @Serializable
    data class Body(
        val request: String
    )
}
