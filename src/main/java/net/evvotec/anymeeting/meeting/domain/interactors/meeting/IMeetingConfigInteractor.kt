/*
 * Declares one contract for reading and changing an active meeting's camera, audio, video,
 * screen-share, recording, annotation, encryption and security settings. Callers observe most
 * state through LiveData streams and read a few values directly as plain returns. Changes go
 * through plain setters or suspend functions. A caller that needs updates must subscribe to a
 * stream, because a plain getter gives only the value at the moment of the call.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting

import android.content.Intent
import android.net.Uri
import android.util.Size
import androidx.lifecycle.LiveData
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig
import net.evvotec.anymeeting.meeting.domain.model.annotation.AnnotationState
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.data.model.settings.JoinBeforeHostState
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.domain.model.conference.FeatureList
import net.evvotec.anymeeting.meeting.domain.model.settings.E2EEAvailability
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode

/**
 * Meeting configuration, exposed as LiveData for observation plus setters and suspend actions.
 * Suspend members must be called from a coroutine. The members follow MeetingConfigInteractor,
 * with the types its repositories give.
 */
interface IMeetingConfigInteractor {
    /**
     * Both ends are nullable: setCamera accepts null and getCameraId may return null, so callers
     * must cope with having no camera id.
     */
    fun setCamera(cameraId: String?)
    fun getCameraId(): String?
    fun dismissDialogs()
    /**
     * Preview toggling is a plain call, whereas toggleCamera below suspends and so can only be
     * awaited inside a coroutine.
     */
    fun togglePreviewCamera()
    suspend fun toggleCamera()
    suspend fun continueRecording(recording: Boolean)
    suspend fun muteAllAttendees()
    suspend fun selectDefaultCamera()
    /**
     * Uplink and downlink limit modes are separate streams, so observe getDownlinkLimitMode as
     * well when both directions matter.
     */
    fun getUplinkLimitMode(): LiveData<BandwidthLimitMode>
    /**
     * Returns the mutable holder itself, so any caller can post to it, and each value it carries
     * is wrapped in Event.
     */
    fun getPendingActions(): MutableLiveData<Event<Boolean>>
    suspend fun startScreenShare(intent: Intent, isSoundEnabled: Boolean)
    fun resetLayout()
    suspend fun refreshDevices(): String?
    suspend fun stopScreenCapture()
    suspend fun verifyEndToEndEncryptionKey(key: String)
    fun getReactionsEnabled(): LiveData<Boolean>
    fun isHost(): Boolean
    /**
     * Suspends the caller before yielding a MultiShareConfig, so code that needs that config has
     * to wait here rather than read a stream.
     */
    suspend fun awaitMediaReady(): MultiShareConfig
    suspend fun changeVideoMode(videoMode: VideoMode)
    fun getVideoMode(): LiveData<VideoMode>
    /**
     * Encryption is spread over separate streams: the key, whether one exists, whether it is
     * valid, whether encryption is enabled, the E2eeState and the availability. A screen that
     * needs several of these must observe each one.
     */
    fun getEndToEndEncryptionKey(): LiveData<String?>
    fun getVideoCodec(): LiveData<VideoCodecType?>
    fun getAnnotationConnectionState(): LiveData<AnnotationState>
    fun getMeetingJoinInfo(): LiveData<MeetingJoinInfo?>
    suspend fun disableEndToEndEncryption()
    fun getCameraState(): LiveData<Boolean>
    fun getCameraEvents(): LiveData<Boolean>
    /**
     * Resolution changes suspend, while setPreviewSize is a plain non-suspending call.
     */
    suspend fun applyResolution(resolution: Size)
    fun setPreviewSize(size: Size)
    fun getVideoPreviewEnabled(): LiveData<Boolean>
    /**
     * Returns a nullable snapshot, unlike the Event stream of the same name in IMeetingInteractor,
     * so null must be handled.
     */
    fun getCallRatingData(): CallRatingData?
    fun getMicMuted(): LiveData<Boolean>
    suspend fun setMeetingLocked(locked: Boolean)
    fun getMeetingSecuritySettings(): LiveData<MeetingSecuritySettings?>
    fun hasEndToEndEncryptionKey(): LiveData<Boolean>
    fun getJoinRequests(): LiveData<Collection<AttendeeJoinRequest>>
    fun getMessageState(): LiveData<Boolean>
    fun getEncryptionState(): LiveData<Boolean>
    fun getSpeakerViewState(): LiveData<Boolean>
    /**
     * Both the Uri argument and the returned String are nullable, so null must be handled on each
     * side.
     */
    suspend fun uploadBackground(fileUri: Uri?): String?
    fun getMeetingLocked(): LiveData<Boolean?>
    fun getE2eeState(): LiveData<E2eeState>
    fun hasFrontAndBackCameras(): Boolean
    suspend fun toggleRecording()
    suspend fun sendNoteTo(privateRecipient: NotesRecipient)
    suspend fun startAnnotation(color: String)
    /**
     * Audio devices, the front/back camera check and the video filter are plain values, not
     * streams, so callers see only the state at the moment of the call.
     */
    fun getActiveAudioDevice(): AudioDevice
    fun getDownlinkLimitMode(): LiveData<BandwidthLimitMode>
    fun setBroadcastEnabled(enabled: Boolean)
    fun isEndToEndEncryptionEnabled(): LiveData<Boolean>
    fun getE2eeAvailability(): LiveData<E2EEAvailability>
    fun setPlayMutePromptEnabled(enabled: Boolean)
    fun isPlayMutePromptEnabled(): Boolean
    fun setPageIndex(index: Int)
    fun pauseScreenShareIn(paused: Boolean)
    fun getVideoQuality(): LiveData<VideoQuality>
    fun setCurrentScreenShare(screenShareId: Long)
    fun setVideoQuality(videoQuality: VideoQuality)
    /**
     * This stream, getPresenterViewState and getNotesRecipient are star-projected, so observers
     * receive values typed as Any? and must cast them.
     */
    fun getAnnotationSupported(): LiveData<*>
    fun getJoinBeforeHostState(): LiveData<JoinBeforeHostState>
    fun getMaxVideoFeeds(): Int
    fun getPresenterViewState(): LiveData<*>
    fun selectAudioDevice(device: AudioDevice)
    fun getAudioLevelState(): LiveData<Collection<Attendee>>
    /**
     * Layout mode is a bare Int, both when read here and when set through setLayoutMode.
     */
    fun getLayoutMode(): Int
    fun stopScreenShare()
    fun setCameraEnabled(enabled: Boolean)
    fun isPreviewMirrored(): Boolean
    fun pauseVideoForScreenVisibility(paused: Boolean)
    fun setMicrophoneMuted(muted: Boolean)
    suspend fun restartVideo()
    suspend fun createEndToEndEncryptionKey(meetingId: String)
    fun getRecordingIndicatorState(): LiveData<Boolean>
    /**
     * Observable counterpart of isHost, which returns only the current value.
     */
    fun getIsHost(): LiveData<Boolean>
    fun setMicVolume(volume: Int)
    fun setCaptionsEnabled(enabled: Boolean)
    fun setDenoiseLevel(level: DenoiseLevel)
    fun isMaxVideoLimitReached(): Boolean
    /**
     * This is the interface's only property; every other member is a function.
     */
    val isAddCustomBackgroundSupported: Boolean
    fun clearAnnotations()
    fun sendAnnotationEvent(event: IAnnotationEvent)
    fun setVideoFilter(filter: VideoFilter)
    fun setAudioEnabled(enabled: Boolean)
    fun getCurrentUser(): LiveData<Attendee?>
    fun isVideoCodecOverrideEnabled(): Boolean
    fun setDebugVideoCloneCount(count: Int)
    fun setLayoutMode(mode: Int)
    fun setVideoCodec(type: VideoCodecType)
    /**
     * Typed as a star-projected mediator, so values arrive as Any? and callers must cast them.
     */
    fun getConnectionState(): MediatorLiveData<*>
    fun hasRecording(): Boolean
    fun getVideoPausedState(): LiveData<Boolean>
    suspend fun updateSecuritySettings(settings: MeetingSecuritySettings)
    fun hasValidEndToEndEncryptionKey(): LiveData<Boolean>
    fun setMaxVideoCount(count: Int)
    fun setHideNonVideoAttendees(hide: Boolean)
    suspend fun setEchoLoopDetection(enabled: Boolean)
    fun setVideoEnabled(enabled: Boolean)
    fun getAvailableAudioDevices(): List<AudioDevice>
    fun getVideoFilter(): VideoFilter
    fun getChatMessages(): LiveData<Boolean>
    fun getScreenShareOutActive(): LiveData<Boolean>
    fun getFeatureList(): LiveData<FeatureList>
    fun getMicrophoneState(): LiveData<Boolean>
    fun getRequestErrors(): LiveData<RequestError>
    fun getMeetingDuration(): LiveData<Any>
    fun getActiveSpeaker(): LiveData<Boolean>
    fun getClosedCaptions(): LiveData<Boolean>
    fun getDenoiseLevel(): LiveData<DenoiseLevel>
    fun getHandRaised(): LiveData<Boolean>
    fun getGridPageState(): MediatorLiveData<Pair<Int, Int>>
    fun getRaisedHands(): LiveData<List<Long>>
    fun getPrivateChatEnabled(): LiveData<Boolean?>
    fun getNotesRecipient(): LiveData<*>
    fun getAnnotationEvents(): LiveData<IAnnotationEvent>
}
