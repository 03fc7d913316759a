package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow

import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType

/**
 * Not an IManager; ISettingsManager exposes these calls by extending it.
 */
interface IDebugSettingsManager {
    /** The debug video codec, null for the configured one. */
    fun observeVideoCodec(): Flow<VideoCodecType?>

    /** The number of debug clones of each attendee's video (0 for none). */
    fun observeDebugVideoCloneCount(): Flow<Int>

    fun setVideoCodec(value: VideoCodecType)

    /** Sets the debug video clone count that observeDebugVideoCloneCount reports. */
    fun setDebugVideoCloneCount(value: Int)
}
