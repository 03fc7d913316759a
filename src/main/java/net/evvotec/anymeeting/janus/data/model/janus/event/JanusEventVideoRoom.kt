/*
 * Decodes a video room plugin message with kotlinx.serialization: the nested "plugindata"/"data"
 * object supplies the required "videoroom" event string and an optional "private_id", next to an
 * optional JSEP.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

@Serializable
internal data class JanusEventVideoRoom(
    @SerialName(value = "plugindata")
    val pluginData: PluginData,
    val jsep: JSEP? = null
) {
    @Serializable
    data class PluginData(
        val data: ResultData
    )

    @Serializable
    data class ResultData(
        @SerialName(value = "videoroom")
        val event: String,
        @SerialName(value = "private_id")
        val privateId: Long? = null,
    )
}
