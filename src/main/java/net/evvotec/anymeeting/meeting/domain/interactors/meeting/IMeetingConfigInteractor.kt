package net.evvotec.anymeeting.meeting.domain.interactors.meeting

import android.content.Intent
import android.net.Uri
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.meeting.domain.hardware.AudioDevice
import net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode

/**
 * Meeting configuration, exposed as LiveData for observation plus setters and suspend actions.
 * Suspend members must be called from a coroutine.
 */
interface IMeetingConfigInteractor {
    /**
     * The star projection lets callers read values only as Any? and never set a value through this
     * reference.
     */
    fun getPendingActions(): MutableLiveData<*>
    /**
     * The in projection lets an implementation return LiveData of any supertype of Boolean, so
     * reading its value yields Any? and observers must check the type.
     */
    fun getMuteState(): LiveData<in Boolean>
    fun getMicrophoneState(): LiveData<in Boolean>
    fun getCameraState(): LiveData<in Boolean>
    fun isCameraEnabled(): Boolean
    fun getScreenShareState(): LiveData<in Boolean>
    fun getVideoQualityState(): LiveData<in VideoQuality>
    fun getNoiseSuppressionState(): LiveData<in Boolean>
    fun getRecordingState(): LiveData<in Boolean?>
    fun getHandRaiseState(): LiveData<in Boolean?>
    fun getLayoutState(): LiveData<*>
    fun getSettingsMediator(): MediatorLiveData<*>
    fun getStreamState(): LiveData<*>
    fun getStatusState(): LiveData<*>
    fun getNetworkState(): LiveData<*>
    fun getVideoState(): LiveData<*>
    fun getQualityState(): LiveData<*>
    fun getBandwidthState(): LiveData<*>
    fun getMessageState(): LiveData<in String?>
    fun getLockState(): LiveData<in Boolean>
    fun getStateMediator(): MediatorLiveData<*>
    fun getDeviceListState(): LiveData<*>
    fun getPollState(): LiveData<*>
    fun getChatUnreadState(): LiveData<in Boolean?>
    fun getAnnotationState(): LiveData<*>
    /**
     * Unlike most getters here, this is not projected, so the value reads as Boolean?.
     */
    fun getCaptionsState(): LiveData<Boolean?>
    fun getActiveSpeakerCount(): Int
    fun isVideoMuted(): Boolean
    fun getParticipantList(): List<*>
    fun getCallRatingData(): CallRatingData?

    fun getAudioLevelState(): LiveData<in Float?>
    fun getPresenterState(): LiveData<in Boolean?>
    fun getSecurityState(): LiveData<*>
    fun getBroadcastState(): LiveData<in Boolean?>
    fun getDenoiseState(): LiveData<in DenoiseLevel?>
    fun getSubtitleState(): LiveData<*>
    fun getThumbnailState(): LiveData<*>
    fun getTopicState(): LiveData<*>
    fun getFocusState(): LiveData<*>
    fun getReactionsState(): LiveData<in Unit?>
    fun getVolumeState(): LiveData<*>
    fun getSpeakerState(): LiveData<*>
    fun getMuteAllState(): LiveData<*>
    fun getHostState(): LiveData<*>
    fun getRaisedHandsState(): LiveData<*>
    fun getHostNameState(): LiveData<*>
    fun getParticipantCountState(): LiveData<*>
    /**
     * Value is nullable, so observers must handle null as well as true and false.
     */
    fun hasValidEndToEndEncryptionKey(): LiveData<Boolean?>
    fun isEndToEndEncryptionEnabled(): LiveData<Boolean?>
    fun isHost(): Boolean
    fun isScreenShareActive(): Boolean
    fun isAudioEnabled(): Boolean
    fun isReconnecting(): Boolean
    fun isMicrophoneMuted(): Boolean
    fun getVideoFilter(): VideoFilter?

    suspend fun toggleCamera(enabled: Boolean)
    fun setSpeakerEnabled(enabled: Boolean)
    fun setAutoGainEnabled(enabled: Boolean)
    fun setNoiseCancellation(enabled: Boolean)
    fun setMicrophoneMuted(muted: Boolean)
    suspend fun changeVideoMode(mode: VideoMode)
    fun getActiveAudioDevice(): AudioDevice?
    fun getMeetingTitle(): String?
    fun setVideoEnabled(enabled: Boolean)
    fun setBroadcastEnabled(enabled: Boolean)
    fun setPreviewSize(previewSize: Size?)
    suspend fun handleScreenShareResult(data: Intent?, isHost: Boolean)
    /**
     * Failure is reported through the Result value, and a success may carry null.
     */
    suspend fun sendNote(text: String): Result<Unit?>
    suspend fun sendNoteTo(recipient: NotesRecipient): Result<Unit?>
    suspend fun loadInitialState()
    suspend fun awaitMediaReady()
    suspend fun awaitConnection()
    fun finishConfig()
    suspend fun waitForRoomReady()
    fun release()
    fun setVolume(volume: Int)
    fun setVideoFilter(videoFilter: VideoFilter?)
    fun selectAudioDevice(deviceType: AudioDevice)
    suspend fun refreshDevices()
    fun setMeetingTitle(title: String?)
    suspend fun verifyPassword(password: String?): Boolean
    fun setVideoCodec(codec: VideoCodecType?)
    fun setLatency(latencyNs: Long)
    suspend fun uploadBackground(uri: Uri?)
    fun setBitrate(bitrate: Int)
    fun setFlashEnabled(enabled: Boolean)
    fun setVideoQuality(quality: VideoQuality?)
    suspend fun switchCamera()
    fun setDenoiseLevel(level: DenoiseLevel?)
    fun setStatusVisible(visible: Boolean)
    fun resetLayout()
    fun setPageIndex(index: Int)
    fun setLayoutColumns(cols: Int)
    fun setHandRaised(raised: Boolean)
    fun onAnnotationEvent(event: IAnnotationEvent?)
    suspend fun fetchMeetingConfig()
    suspend fun fetchAvatarUrl(uid: String?): String?
    suspend fun applySecuritySettings(request: MeetingSecuritySettings): Boolean
    suspend fun applyResolution(resolution: Size?)
    suspend fun applyEncryption(enable: Boolean)
    fun setMirrored(mirrored: Boolean)
    /**
     * Takes a suspend block from a non-suspending function, so callers without a coroutine can
     * start suspend work.
     */
    fun runInScope(block: suspend () -> Unit)
    fun resetSession()
    /**
     * The return type is nullable, so null is a possible result as well as Unit.
     */
    fun dismissDialogs(): Unit?
    fun getLayoutMode(): Int
}
