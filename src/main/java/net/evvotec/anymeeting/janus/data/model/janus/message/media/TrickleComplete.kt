/*
 * Sends a single ICE candidate. The type argument names the nested Completed class, while the
 * constructor still accepts any JsonMessageData as the payload and forwards it to
 * JanusSocketRequest.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.media

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

internal class TrickleComplete(
    messageType: String,
    pluginData: PluginData,
    extraData: JsonMessageData
) : JanusSocketRequest<TrickleComplete.Completed>(messageType, pluginData, extraData) {

    /**
     * Holds exactly one candidate and is encoded as {"candidate":{...}}, where the inner object is
     * whatever Candidate's own serializer produces.
     */
    @Serializable
    internal data class Completed(
        val candidate: Candidate
    ) : JsonMessageData() {

        /**
         * Uses the default Json instance. Only the candidate property appears in the output.
         */
        override fun toJsonFragment(): String {
            return Json.encodeToString(serializer = Completed.serializer(), this)
        }

        override fun toString(): String = "Completed(candidates=$candidate)"
    }
}
