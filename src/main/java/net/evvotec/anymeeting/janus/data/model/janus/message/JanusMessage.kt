/*
 * Builds a socket request with janus set to "message" and the plugin data passed as data, while
 * body and JSEP go into a nested Data that encodes itself as a JSON fragment.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

open class JanusMessage (pluginData: PluginData?, body: JsonElement?, jsep: JSEP?) :
    JanusSocketRequest<JanusMessage.Data>(
        janus = "message",
        data = pluginData,
        extraData = Data(body, jsep)
    ) {

    @Serializable
    class Data(
        val body: JsonElement?,
        val jsep: JSEP? = null
    ) : JsonMessageData() {
        /**
         * Uses the default Json settings, so a null jsep matches its default and is left out,
         * while a null body is written as null.
         */
        override fun toJsonFragment(): String {
            return Json.encodeToString(this)
        }
    }
}
