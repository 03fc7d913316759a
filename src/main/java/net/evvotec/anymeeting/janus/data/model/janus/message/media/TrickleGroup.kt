/*
 * Carries a batch of ICE candidates. The nested Candidates class is the type argument and renders
 * the list as JSON, and the constructor forwards a caller-chosen message type, plugin data and
 * payload to JanusSocketRequest.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.media

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.JsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData

internal class TrickleGroup(
    messageType: String,
    pluginData: PluginData,
    extraData: JsonMessageData
) : JanusSocketRequest<TrickleGroup.Candidates>(messageType, pluginData, extraData) {

    /**
     * Serializes as {"candidates":[...]}. An empty list yields "candidates":[] and is not omitted,
     * because the property has no default value.
     */
    @Serializable
    internal class Candidates(
        val candidates: List<Candidate>
    ) : JsonMessageData() {

        override fun toJsonFragment(): String {
            return Json.encodeToString(serializer = Candidates.serializer(), this)
        }
    }
}
