/*
 * Wraps a Janus message, passing its three parts to JanusMessage, with a serializable body for a
 * configure request that sets audio, video, bitrate and codec.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.publisher

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JanusMessage
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType

class VideoRoomConfigure(
  data: PluginData?,
  error: JsonElement?,
  jsep: JSEP?
) : JanusMessage(data, error, jsep) {
  @Serializable
  class Body(
    @Required
    val request: String = "configure",
    val audio: Boolean,
    val video: Boolean,
    val bitrate: Int?,
    @SerialName("videocodec")
    val videoCodec: VideoCodecType
  )
}
