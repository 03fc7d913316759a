/*
 * Builds an attach request: the message type is fixed to "attach", and the plugin data and a Data
 * payload go to JanusSocketRequest. Data turns itself into a JSON fragment through toJsonFragment.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.media

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

internal class JanusAttachPlugin(
    pluginData: PluginData,
    extraData: Data
) : JanusSocketRequest<JsonMessageData>("attach", pluginData, extraData) {

    /**
     * Properties are encoded in declaration order. For handleType "x" this gives
     * {"plugin":"janus.plugin.anymeeting","handle_type":"x"}. handleType has no default, so every
     * caller must supply it.
     */
    @Serializable
    internal class Data(
        // Always written, even though it has a default value
        @Required val plugin: String = "janus.plugin.anymeeting",
        @SerialName("handle_type") val handleType: String
    ): JsonMessageData() {
        override fun toJsonFragment(): String {
            // Uses the default Json instance, which writes compact output.
            return Json.encodeToString(Data.serializer(), this)
        }
    }
}
