package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow

import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType

/**
 * Not an IManager; ISettingsManager exposes these calls by extending it.
 */
interface IDebugSettingsManager {
    fun observeDebugSettings(): Flow<*>

    fun observeDebugInfo(): Flow<*>

    fun setVideoCodec(codec: VideoCodecType)

    fun setLogLevel(level: Int)
}
