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
    fun observeMaxVideoFeedReached(): Flow<Boolean>

    suspend fun continueRecording(isOn: Boolean)

    fun setVideoQuality(quality: VideoQuality)

    fun setMeetingConfiguration(configuration: MeetingConfiguration)

    /** The dial-in data of the meeting, null until the node sends it. */
    fun observePhoneInfo(): Flow<PhoneInfo?>

    fun setWebRtcConfiguration(rtcConfig: WebRtcConfiguration)

    fun observeMultiShareConfig(): Flow<MultiShareConfig>

    suspend fun updateVideoSize(value: VideoSize)

    fun getScreenSizeEvents(): SharedFlow<VideoSize>

    /** The attendee login link sent by the node. */
    fun observeAttendeeLoginUrl(): Flow<String?>

    suspend fun toggleRecording()

    /** Echo loop detection on or off. */
    fun observeEchoLoopDetection(): Flow<Boolean>

    fun isAutoGainEnabled(): Boolean

    fun observeDenoiseLevel(): Flow<DenoiseLevel>

    /** Enables joining before the host. */
    fun setJoinBeforeHostEnabled(enabled: Boolean)

    fun setDenoiseLevel(level: DenoiseLevel)

    fun setPlayMutePromptEnabled(enabled: Boolean)

    fun resetSettings()

    /** Sets the microphone volume. */
    fun setMicVolume(value: Int)

    /** Sends the new meeting title. */
    suspend fun updateMeetingTitle(meetingTitle: String)

    fun observeFeatureList(): Flow<FeatureList?>

    suspend fun saveSecuritySettings(securitySettings: MeetingSecuritySettings)

    fun clearSettings()

    /** Whether the meeting is locked; null while unknown. */
    fun observeMeetingLocked(): Flow<Boolean?>

    fun getRecordingState(): StateFlow<RecordingState>

    fun observeJoinBeforeHost(): Flow<JoinBeforeHostState>

    /** Switches echo loop detection. */
    fun setEchoCancellation(enabled: Boolean)

    /** The maximum number of video feeds. */
    fun getMaxVideoFeeds(): StateFlow<Int>

    fun observeVideoQuality(): Flow<VideoQuality>

    fun isPlayMutePromptEnabled(): Boolean

    /** Locks or unlocks the meeting. */
    suspend fun setMeetingLocked(meetingLocked: Boolean)

    /** Whether the node socket is ready. */
    fun observeSocketReady(): Flow<Boolean>

    /** The meeting title as last updated. */
    fun observeMeetingTitle(): Flow<String?>

    /** Whether the video limit is reached. */
    fun getMaxVideoLimitReached(): StateFlow<Boolean>

    fun observeSecuritySettings(): Flow<MeetingSecuritySettings?>

    /** Whether private chat is enabled in this meeting. */
    fun observePrivateChatEnabled(): Flow<Boolean?>
}
