/*
 * Exposes meeting configuration (cameras, audio devices, screen sharing, end-to-end encryption,
 * video filter and codec, recording, annotations) to the presentation layer, mostly by forwarding
 * each call to one of three repositories. A few methods add their own logic. Camera toggles look
 * up the current id among the available cameras and pick one with the opposite facing. The audio
 * device getter falls back to the handset. Key creation generates random bytes locally. Screen
 * sharing is a two-step handshake: startScreenShare posts a pending-action event and then suspends
 * until resetLayout emits on a shared flow.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting

import android.content.Intent
import android.net.Uri
import android.util.Size
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig
import java.security.SecureRandom
import java.util.Base64
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDeviceType
import net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.domain.repository.ICallConnectionRepository
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingStorageRepository

/**
 * Its only state of its own is screenShareLiveData, eventFlow and the constant
 * isAddCustomBackgroundSupported; everything else is read from or written to the injected
 * repositories on every call.
 */
class MeetingConfigInteractor(
    private val callConnectionRepository: ICallConnectionRepository,
    private val meetingRepository: IMeetingRepository,
    private val storageRepository: IMeetingStorageRepository,
) : IMeetingConfigInteractor {
    /**
     * toggleCamera and selectDefaultCamera also use this method, so any change here affects all
     * three paths to selectCamera.
     */
    override fun setCamera(cameraId: String?) {
        meetingRepository.selectCamera(cameraId)
    }

    override fun getCameraId(): String? = meetingRepository.getCameraId()

    override fun dismissDialogs() {
        storageRepository.clearCache()
    }

    override fun togglePreviewCamera() {
        // Nothing happens when getPreviewCameraId() is null or matches no deviceId in the list.
        val actualCameraDeviceId = meetingRepository.getPreviewCameraId() ?: return
        // With cameras [A front, B back] and preview id A, the second find returns B and B's id is
        // selected. The first camera in list order whose facing differs wins. A match with a null
        // deviceId selects nothing.
        val cameras = meetingRepository.getAvailableCameras()
        cameras.find {
            it.deviceId == actualCameraDeviceId
        }?.let { actualCameraDevice ->
            cameras.find {
                it.isFrontFacing != actualCameraDevice.isFrontFacing
            }?.let {
                it.deviceId?.let { deviceId -> meetingRepository.selectPreviewCamera(deviceId) }
            }
        }
    }

    override suspend fun toggleCamera() {
        // Same switch as togglePreviewCamera(), but the current id comes from getCameraId() and the
        // choice goes through setCamera(), i.e. selectCamera().
        val actualCameraDeviceId = meetingRepository.getCameraId() ?: return
        val cameras = meetingRepository.getAvailableCameras()
        val actualCameraDevice = cameras.find {
            it.deviceId == actualCameraDeviceId
        } ?: return
        // Unlike togglePreviewCamera, the matched camera's deviceId is passed to setCamera without
        // a null check. With [A front, B back] and current id B, A is chosen.
        cameras.find {
            it.isFrontFacing != actualCameraDevice.isFrontFacing
        }?.let {
            setCamera(it.deviceId)
        }
    }

    // Starts the recording again, overwriting the previous one when enabled.
    override suspend fun continueRecording(recording: Boolean) {
        meetingRepository.continueRecording(recording)
    }

    override suspend fun muteAllAttendees() = meetingRepository.muteAllAttendees()

    override suspend fun selectDefaultCamera() {
        // Prefers a front-facing camera, otherwise takes the first one
        meetingRepository.getAvailableCameras().maxByOrNull {
            if (it.isFrontFacing) 1 else 0
        }?.let {
            setCamera(it.deviceId)
        }
    }

    override fun getUplinkLimitMode() = meetingRepository.getUplinkLimitMode()

    /**
     * startScreenShare posts Event(true) here when it begins waiting. It uses postValue, so the
     * call may come from any thread. Observers get this object through getPendingActions.
     */
    private val screenShareLiveData = MutableLiveData<Event<Boolean>>()

    override fun getPendingActions() = screenShareLiveData

    /**
     * With replay 0, an emission made while no collector is subscribed is not kept, so only
     * resetLayout calls that arrive while startScreenShare is waiting release it. The one-slot
     * buffer with DROP_OLDEST means tryEmit never has to suspend.
     */
    private val eventFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    // Requests the screen share permission, then waits for resetLayout() before handing over the result
    override suspend fun startScreenShare(intent: Intent, isSoundEnabled: Boolean) {
        // The coroutine suspends here until the first Unit arrives. take(1) then ends the
        // collection, so handleScreenCaptureResult runs exactly once per call. If resetLayout is
        // never called, this call stays suspended until its coroutine is cancelled.
        eventFlow
            .onStart { screenShareLiveData.postValue(Event(true)) }
            .take(1)
            .collect {
                meetingRepository.handleScreenCaptureResult(intent, isSoundEnabled)
            }
    }

    override fun resetLayout() {
        // The emission is what resumes a suspended startScreenShare. When nothing is waiting, the
        // call has no effect.
        eventFlow.tryEmit(Unit)
    }

    override suspend fun refreshDevices() = storageRepository.storagePath

    override suspend fun stopScreenCapture() {
        meetingRepository.stopScreenCapture()
    }

    override suspend fun verifyEndToEndEncryptionKey(key: String) {
        meetingRepository.verifyEndToEndEncryptionKey(key)
    }

    override fun getReactionsEnabled() = meetingRepository.getReactionsEnabled()

    override fun isHost(): Boolean = meetingRepository.isHost()

    override suspend fun awaitMediaReady(): MultiShareConfig {
        return meetingRepository.checkWaitingRoom()
    }

    override suspend fun changeVideoMode(videoMode: VideoMode) {
        meetingRepository.setVideoMode(videoMode)
    }

    override fun getVideoMode() = meetingRepository.getVideoMode()

    override fun getEndToEndEncryptionKey() = meetingRepository.getEndToEndEncryptionKey()

    override fun getVideoCodec() = meetingRepository.getVideoCodec()

    override fun getAnnotationConnectionState() = meetingRepository.getAnnotationConnectionState()

    override fun getMeetingJoinInfo() = meetingRepository.getJoinState()

    override suspend fun disableEndToEndEncryption() {
        meetingRepository.disableEndToEndEncryption()
    }

    override fun getCameraState() = meetingRepository.getCameraEvents()

    override fun getCameraEvents() = meetingRepository.getCameraEvents()

    override suspend fun applyResolution(resolution: Size) {
        meetingRepository.setVideoResolution(resolution)
    }

    override fun setPreviewSize(size: Size) {
        meetingRepository.setPreviewSize(size)
    }

    /**
     * Maps the preview video data to true whenever it is non-null, and to false when it is null.
     */
    override fun getVideoPreviewEnabled() = meetingRepository.getPreviewVideoData().map { it != null }

    override fun getCallRatingData() = meetingRepository.getCallRatingData()

    override fun getMicMuted() = meetingRepository.getMicMuted()

    override suspend fun setMeetingLocked(locked: Boolean) {
        meetingRepository.setMeetingLocked(locked)
    }

    override fun getMeetingSecuritySettings() = meetingRepository.getMeetingSecuritySettings()

    override fun hasEndToEndEncryptionKey() = meetingRepository.hasEndToEndEncryptionKey()

    override fun getJoinRequests() = meetingRepository.getJoinRequests()

    override fun getMessageState() = meetingRepository.getRecipients()

    override fun getEncryptionState() = meetingRepository.getAudioLevels()

    override fun getSpeakerViewState() = meetingRepository.getCameraState()

    override suspend fun uploadBackground(fileUri: Uri?) = storageRepository.uploadFile(fileUri)

    override fun getMeetingLocked() = meetingRepository.getMeetingLocked()

    override fun getE2eeState() = meetingRepository.getE2eeState()

    // True when both a front-facing and a non-front-facing camera are present
    override fun hasFrontAndBackCameras() = meetingRepository.getAvailableCameras().let { cameras ->
        cameras.find { it.isFrontFacing } != null && cameras.find { !it.isFrontFacing } != null
    }

    override suspend fun toggleRecording() {
        meetingRepository.toggleRecording()
    }

    override suspend fun sendNoteTo(privateRecipient: NotesRecipient) {
        meetingRepository.sendNotes(privateRecipient)
    }

    override suspend fun startAnnotation(color: String) {
        meetingRepository.startAnnotation(color)
    }

    // Falls back to the handset when the current device is unknown or no longer available
    override fun getActiveAudioDevice(): AudioDevice {
        val device = callConnectionRepository.getAudioDevice()
        // Availability is checked by type only, not by the other fields of the device. When device
        // is null, the lookup result does not matter, because the null check below forces the
        // handset fallback.
        val availableDevice = callConnectionRepository.getAudioDevices().find { it.type == device?.type }
        return if (availableDevice == null || device == null) {
            // The fallback is a new handset device with both remaining constructor arguments null.
            // It is returned without being passed to setAudioDevice.
            AudioDevice(AudioDeviceType.HANDSET, null, null)
        } else {
            device
        }
    }

    override fun getDownlinkLimitMode() = meetingRepository.getDownlinkLimitMode()

    override fun setBroadcastEnabled(enabled: Boolean) {
        meetingRepository.setSpeakerphone(enabled)
    }

    override fun isEndToEndEncryptionEnabled() = meetingRepository.isEndToEndEncryptionEnabled()

    override fun getE2eeAvailability() = meetingRepository.getE2eeAvailability()

    override fun setPlayMutePromptEnabled(enabled: Boolean) {
        // The storage write is needed because isPlayMutePromptEnabled reads only from storage. The
        // meeting repository receives the same value, so the two stay in step.
        storageRepository.setPlayMutePromptEnabled(enabled)
        meetingRepository.setPlayMutePromptEnabled(enabled)
    }

    override fun isPlayMutePromptEnabled() = storageRepository.isPlayMutePromptEnabled()

    override fun setPageIndex(index: Int) {
        meetingRepository.setPosition(index)
    }

    override fun pauseScreenShareIn(paused: Boolean) {
        val reason = PauseReason.USER
        meetingRepository.pauseScreenShareIn(paused)
    }

    override fun getVideoQuality() = meetingRepository.getVideoQuality()

    override fun setCurrentScreenShare(screenShareId: Long) {
        meetingRepository.setCurrentScreenShare(screenShareId = screenShareId)
    }

    override fun setVideoQuality(videoQuality: VideoQuality) {
        meetingRepository.setVideoQuality(videoQuality)
    }

    override fun getAnnotationSupported() = meetingRepository.getAnnotationSupported()

    override fun getJoinBeforeHostState() = meetingRepository.getJoinBeforeHostState()

    override fun getMaxVideoFeeds() = meetingRepository.getMaxVideoFeeds()

    override fun getPresenterViewState() = meetingRepository.getReactionState()

    override fun selectAudioDevice(device: AudioDevice) {
        // The device set here is what getActiveAudioDevice later reads back through
        // getAudioDevice, still subject to its availability check.
        callConnectionRepository.setAudioDevice(device)
    }

    override fun getAudioLevelState() = meetingRepository.getWaitingRoomAttendees()

    override fun getLayoutMode(): Int {
        return storageRepository.retryCount
    }

    override fun stopScreenShare() {
        meetingRepository.stopScreenShare()
    }

    override fun setCameraEnabled(enabled: Boolean) {
        meetingRepository.setLocalVideoEnabled(enabled)
    }

    override fun isPreviewMirrored() = storageRepository.isAutoSaveEnabled

    override fun pauseVideoForScreenVisibility(paused: Boolean) {
        val reason = PauseReason.SCREEN_VISIBILITY
        meetingRepository.pauseVideo(paused, reason)
    }

    override fun setMicrophoneMuted(muted: Boolean) {
        meetingRepository.setMicrophoneMuted(muted)
    }

    override suspend fun restartVideo() {
        meetingRepository.restartVideo()
    }

    override suspend fun createEndToEndEncryptionKey(meetingId: String) {
        // 16 random bytes encode to a 24-character Base64 string (six 4-character groups, the last
        // ending in "=="). A new key is generated on every call and stored for the given
        // meetingId.
        val keyBytes = ByteArray(16)
        SecureRandom().nextBytes(keyBytes)
        val key = Base64.getEncoder().encodeToString(keyBytes)
        meetingRepository.setEndToEndEncryptionKey(meetingId, key)
    }

    override fun getRecordingIndicatorState() = meetingRepository.getRecordingIndicator()

    override fun getIsHost() = meetingRepository.getIsHost()

    override fun setMicVolume(volume: Int) {
        meetingRepository.setMicVolume(volume)
    }

    override fun setCaptionsEnabled(enabled: Boolean) {
        meetingRepository.setCaptionsEnabled(enabled)
    }

    override fun setDenoiseLevel(level: DenoiseLevel) {
        meetingRepository.setDenoiseLevel(level)
    }

    override fun isMaxVideoLimitReached(): Boolean = meetingRepository.isMaxVideoLimitReached()

    // A picked image can always be uploaded as a background (uploadBackground).
    override val isAddCustomBackgroundSupported: Boolean = true

    override fun clearAnnotations() {
        meetingRepository.clearAnnotations()
    }

    override fun sendAnnotationEvent(event: IAnnotationEvent) {
        meetingRepository.sendAnnotationEvent(event)
    }

    override fun setVideoFilter(filter: VideoFilter) {
        meetingRepository.setVideoFilter(filter)
    }

    override fun setAudioEnabled(enabled: Boolean) {
        // Audio focus is released only on disable, before the preview flag changes. Enabling does
        // not request focus here.
        if (!enabled) {
            callConnectionRepository.releaseAudioFocus()
        }
        meetingRepository.setPreviewEnabled(enabled)
    }

    /**
     * Yields null when the attendee list is empty or no attendee is marked as the current user. If
     * more than one is marked, the first in list order is returned.
     */
    override fun getCurrentUser() = meetingRepository.getAttendees().map { list ->
        list.firstOrNull { it.isCurrentUser }
    }

    /**
     * setVideoCodec reads the same storage flag to decide whether a chosen codec is forwarded.
     */
    override fun isVideoCodecOverrideEnabled(): Boolean = storageRepository.isSyncPending()

    // The repository hands the count to the settings manager's debug clone setter.
    override fun setDebugVideoCloneCount(count: Int) {
        meetingRepository.setDebugVideoCloneCount(count)
    }

    override fun setLayoutMode(mode: Int) {
        storageRepository.setQuality(mode)
        meetingRepository.setDebugVideoCloneCount(mode)
    }

    override fun setVideoCodec(type: VideoCodecType) {
        // When the flag is off, null is sent regardless of the requested type. For example, a
        // request for any VideoCodecType while isSyncPending() is false still results in
        // setVideoCodec(null).
        if (storageRepository.isSyncPending()) {
            meetingRepository.setVideoCodec(type)
        } else {
            meetingRepository.setVideoCodec(null)
        }
    }

    override fun getConnectionState() = callConnectionRepository.getConnectionState()

    override fun hasRecording(): Boolean = meetingRepository.hasRecording()

    override fun getVideoPausedState() = meetingRepository.getVideoPaused()

    override suspend fun updateSecuritySettings(settings: MeetingSecuritySettings) {
        meetingRepository.updateSecuritySettings(settings)
    }

    override fun hasValidEndToEndEncryptionKey() = meetingRepository.hasValidEndToEndEncryptionKey()

    override fun setMaxVideoCount(count: Int) {
        meetingRepository.setMaxVideoCount(count)
    }

    override fun setHideNonVideoAttendees(hide: Boolean) {
        meetingRepository.setHideNonVideoAttendees(hide)
    }

    override suspend fun setEchoLoopDetection(enabled: Boolean) {
        meetingRepository.setEchoLoopDetection(enabled)
    }

    override fun setVideoEnabled(enabled: Boolean) {
        if (enabled) {
            // Enabling re-applies the id from getPreviewCameraId(), which may itself be null. Disabling
            // always clears it.
            meetingRepository.selectCamera(meetingRepository.getPreviewCameraId())
        } else {
            meetingRepository.selectCamera(null)
        }
        // The filter step runs whether video was enabled or disabled. A null current filter skips
        // both the save and the re-apply.
        val filter = meetingRepository.getCurrentVideoFilter()
        if (filter != null) {
            // Saving before applying keeps getVideoFilter, which reads from storage, in line with
            // the filter just applied. Within this class, setVideoEnabled is the only method that
            // writes the stored filter. setVideoFilter sends the filter only to the meeting
            // repository.
            storageRepository.saveVideoFilter(filter)
            meetingRepository.applyVideoFilter(filter)
        }
    }

    /**
     * This is the same list getActiveAudioDevice checks the current device against, so a device
     * missing here makes the active device report as the handset.
     */
    override fun getAvailableAudioDevices() = callConnectionRepository.getAudioDevices()

    /**
     * Returns whatever filter setVideoEnabled last saved, not necessarily the one most recently
     * passed to setVideoFilter.
     */
    override fun getVideoFilter() = storageRepository.getStoredVideoFilter()

    override fun getChatMessages() = meetingRepository.getChatMessages()

    override fun getScreenShareOutActive() = meetingRepository.getScreenShareOutActive()

    override fun getFeatureList() = meetingRepository.getFeatureList()

    override fun getMicrophoneState() = meetingRepository.getMicrophoneState()

    override fun getRequestErrors() = meetingRepository.getRequestErrors()

    override fun getMeetingDuration() = meetingRepository.getMeetingDuration()

    override fun getActiveSpeaker() = meetingRepository.getActiveSpeaker()

    override fun getClosedCaptions() = meetingRepository.getClosedCaptions()

    override fun getDenoiseLevel() = meetingRepository.getDenoiseLevel()

    override fun getHandRaised() = meetingRepository.getHandRaised()

    override fun getGridPageState() = meetingRepository.getGridPageState()

    override fun getRaisedHands() = meetingRepository.getRaisedHands()

    override fun getPrivateChatEnabled() = meetingRepository.getPrivateChatEnabled()

    override fun getNotesRecipient() = meetingRepository.getNotesRecipient()

    /**
     * Like the other getters above, this returns the repository's value directly, with no mapping
     * or caching in this class.
     */
    override fun getAnnotationEvents() = meetingRepository.getAnnotationEvents()
}
