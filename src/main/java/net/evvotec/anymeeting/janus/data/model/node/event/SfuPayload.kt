/*
 * Holds the SFU settings carried in a node event, decoded with kotlinx.serialization. Every
 * boolean flag is read through BoolSerializer instead of the default boolean decoding.
 */
package net.evvotec.anymeeting.janus.data.model.node.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.serialisers.BoolSerializer

/**
 * Only sfuEnabled and videoRoomPin have no default, so input missing either one fails to decode.
 * The other fields fall back to their defaults, and the codec is read from the JSON key
 * videocodec.
 */
@Serializable
class SfuPayload(
    @Serializable(with = BoolSerializer::class)
    val sfuEnabled: Boolean,
    val videoRoomPin: String,
    @SerialName("videocodec")
    val videoCodec: VideoCodecType = VideoCodecType.DEFAULT,
    val meetingCryptoKeySalt: String? = null,
    @Serializable(with = BoolSerializer::class)
    val multishare: Boolean = false,
    @Serializable(with = BoolSerializer::class)
    val multisharePrompt: Boolean = false,
    @Serializable(with = BoolSerializer::class)
    val multishareRecord: Boolean = false,
    @Serializable(with = BoolSerializer::class)
    val publisherIdSize: Boolean = false,
)
