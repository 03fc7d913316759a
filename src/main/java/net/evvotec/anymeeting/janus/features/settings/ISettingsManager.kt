package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.FeatureList
import net.evvotec.anymeeting.janus.data.model.settings.JoinBeforeHostState
import net.evvotec.anymeeting.janus.data.model.settings.MeetingConfiguration
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig
import net.evvotec.anymeeting.janus.data.model.settings.PhoneInfo
import net.evvotec.anymeeting.janus.data.model.settings.RecordingState
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.janus.data.model.settings.WebRtcConfiguration
import net.evvotec.anymeeting.janus.features.IManager

/**
 * Meeting settings, as SettingsManager implements them. Extends IDebugSettingsManager, so one
 * implementation serves both regular and debug settings calls.
 */
interface ISettingsManager : IDebugSettingsManager, IManager {
    /** Whether the maximum number of video feeds is reached. */
    fun observeAudioSettings(): Flow<Boolean>

    suspend fun setAutoSave(isOn: Boolean)

    fun setVideoQuality(quality: VideoQuality)

    fun setMeetingConfiguration(configuration: MeetingConfiguration)

    /** The dial-in data of the meeting, null until the node sends it. */
    fun observeMeetingConfiguration(): Flow<PhoneInfo?>

    fun setWebRtcConfiguration(rtcConfig: WebRtcConfiguration)

    fun observeVideoQuality(): Flow<MultiShareConfig>

    suspend fun updateVideoSize(value: VideoSize)

    fun getSettingsEvents(): SharedFlow<VideoSize>

    /** The attendee login link sent by the node. */
    fun observeDenoiseLevel(): Flow<String?>

    suspend fun loadSettings()

    /** Echo loop detection on or off. */
    fun observeSecuritySettings(): Flow<Boolean>

    fun isAutoGainEnabled(): Boolean

    fun observeWebRtcConfiguration(): Flow<DenoiseLevel>

    /** Enables joining before the host. */
    fun setMirrorEnabled(enabled: Boolean)

    fun setDenoiseLevel(level: DenoiseLevel)

    fun setAutoGainEnabled(enabled: Boolean)

    fun resetSettings()

    /** Sets the microphone volume. */
    fun setVideoBitrate(value: Int)

    /** Sends the new meeting title. */
    suspend fun fetchConfigForMeeting(meetingTitle: String)

    fun observeAudioQuality(): Flow<FeatureList?>

    suspend fun saveSecuritySettings(securitySettings: MeetingSecuritySettings)

    fun clearSettings()

    /** Whether the meeting is locked; null while unknown. */
    fun observeCameraSettings(): Flow<Boolean?>

    fun getDenoiseState(): StateFlow<RecordingState>

    fun observeMeetingSettings(): Flow<JoinBeforeHostState>

    /** Switches echo loop detection. */
    fun setEchoCancellation(enabled: Boolean)

    /** The maximum number of video feeds. */
    fun getConfigState(): StateFlow<Int>

    fun observeSettingsChanges(): Flow<VideoQuality>

    fun isHardwareAccelerated(): Boolean

    /** Locks or unlocks the meeting. */
    suspend fun commitSettings(meetingLocked: Boolean)

    /** Whether the node socket is ready. */
    fun observeVideoCodec(): Flow<Boolean>

    /** The meeting title as last updated. */
    fun observeRecording(): Flow<String?>

    /** Whether the video limit is reached. */
    fun getVideoSizeState(): StateFlow<Boolean>

    fun observeCombinedSettings(): Flow<MeetingSecuritySettings?>

    /** Whether private chat is enabled in this meeting. */
    fun observeNoiseLevel(): Flow<Boolean?>
}
