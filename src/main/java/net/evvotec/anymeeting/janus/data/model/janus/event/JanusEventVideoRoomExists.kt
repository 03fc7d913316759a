/*
 * Decodes a plugin reply shaped as "plugindata" → "data" → "exists"; since "exists" has no
 * default, decoding fails when it is absent.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class JanusEventVideoRoomExists(
    @SerialName(value = "plugindata")
    val pluginData: PluginData
) {
    @Serializable
    data class PluginData(
        val data: ResultData
    )

    @Serializable
    data class ResultData(
        val exists: Boolean
    )
}
