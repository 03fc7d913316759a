package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.MeetingConfiguration
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.janus.data.model.settings.WebRtcConfiguration
import net.evvotec.anymeeting.janus.features.IManager

/**
 * Extends IDebugSettingsManager, so one implementation serves both regular and debug settings
 * calls.
 */
interface ISettingsManager : IDebugSettingsManager, IManager {
    fun observeAudioSettings(): Flow<Boolean>

    suspend fun setAutoSave(autoSave: Boolean)

    fun setVideoQuality(quality: VideoQuality)

    fun setMeetingConfiguration(configuration: MeetingConfiguration)

    /**
     * Typed flow, unlike the Flow<*> streams whose items callers must cast.
     */
    fun observeMeetingConfiguration(): Flow<MeetingConfiguration>

    fun setWebRtcConfiguration(configuration: WebRtcConfiguration)

    fun observeVideoQuality(): Flow<VideoQuality>

    suspend fun updateVideoSize(size: VideoSize)

    /**
     * All collectors of a SharedFlow get the same emissions, and collecting starts no new
     * producer.
     */
    fun getSettingsEvents(): SharedFlow<VideoSize>

    fun observeDenoiseLevel(): Flow<*>

    suspend fun loadSettings()

    fun observeSecuritySettings(): Flow<MeetingSecuritySettings>

    /**
     * Synchronous check that can be called outside a coroutine, unlike the suspend members.
     */
    fun isAutoGainEnabled(): Boolean

    fun observeWebRtcConfiguration(): Flow<WebRtcConfiguration>

    fun setMirrorEnabled(enabled: Boolean)

    fun setDenoiseLevel(level: DenoiseLevel)

    fun setAutoGainEnabled(enabled: Boolean)

    fun resetSettings()

    fun setVideoBitrate(bitrate: Int)

    suspend fun fetchConfigForMeeting(meetingId: String)

    fun observeAudioQuality(): Flow<*>

    suspend fun saveSecuritySettings(settings: MeetingSecuritySettings)

    fun clearSettings()

    fun observeCameraSettings(): Flow<Boolean?>

    /**
     * Read the current value directly; a StateFlow does not re-emit a value equal to the previous
     * one.
     */
    fun getDenoiseState(): StateFlow<Boolean>

    fun observeMeetingSettings(): Flow<*>

    fun setEchoCancellation(enabled: Boolean)

    fun getConfigState(): StateFlow<WebRtcConfiguration>

    fun observeSettingsChanges(): Flow<VideoQuality>

    fun isHardwareAccelerated(): Boolean

    suspend fun commitSettings(force: Boolean)

    fun observeVideoCodec(): Flow<VideoCodecType>

    fun observeRecording(): Flow<Boolean>

    fun getVideoSizeState(): StateFlow<VideoSize>

    fun observeCombinedSettings(): Flow<*>

    fun observeNoiseLevel(): Flow<*>
}
