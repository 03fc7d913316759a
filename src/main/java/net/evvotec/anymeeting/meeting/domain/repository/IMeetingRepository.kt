// CoroutineLiveData is internal to androidx.lifecycle
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.evvotec.anymeeting.meeting.domain.repository

import android.content.Intent
import android.util.Size
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.conference.AttendantConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.domain.model.settings.MeetingSettings
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode

/**
 * Because CoroutineLiveData is internal to androidx.lifecycle, it carries no compatibility promise
 * across library releases.
 */
interface IMeetingRepository {
    fun clearStreams()
    /**
     * All streams are star-projected, so every observer receives an untyped value and must cast
     * it.
     */
    val roomState: LiveData<*>
    val meetingState: CoroutineLiveData<*>
    /**
     * Suspending calls return Any?; a null or unexpected result must be handled by the caller.
     */
    suspend fun lockMeeting(locked: Boolean): Any?
    fun resetState()
    suspend fun requestAccess(displayName: String): Any?
    val peerState: CoroutineLiveData<*>
    val callState: CoroutineLiveData<*>
    fun setAutoMute(enabled: Boolean)
    suspend fun loadNote(noteId: String): Any?
    val securitySettings: CoroutineLiveData<*>
    val hostState: CoroutineLiveData<*>
    val layoutMode: CoroutineLiveData<*>
    val displayState: CoroutineLiveData<*>
    val localStream: LiveData<*>
    /**
     * Sets the local mute state without suspending; muteAll is the suspending, result-returning
     * counterpart.
     */
    fun setMuted(muted: Boolean)
    fun setRecording(recording: Boolean)
    fun setDisplayName(name: String)
    fun setStartTimeMillis(timeMillis: Long)
    /**
     * Suspends and returns a result, unlike setVideoResolution, which returns nothing.
     */
    suspend fun updateVideoResolution(size: Size): Any?
    fun setHandGesture(enabled: Boolean)
    val mediaState: CoroutineLiveData<*>
    val layoutState: CoroutineLiveData<*>
    fun setConferenceState(state: ConferenceState)
    fun setMicVolume(volume: Int)
    val timerState: CoroutineLiveData<*>
    fun startScreenShare(data: Intent, withAudio: Boolean)
    fun setVideoPaused(paused: Boolean)
    val pendingRequests: LiveData<*>
    val connectionQuality: CoroutineLiveData<*>
    val handsUp: LiveData<*>
    val networkState: CoroutineLiveData<*>
    /**
     * Not suspending, so it returns before any join outcome; results arrive through the observable
     * states.
     */
    fun joinMeeting(
        joinInfo: MeetingJoinInfo,
        connectionInfo: AttendantConnectionInfo,
        settings: MeetingSettings,
    )
    suspend fun fetchAttendees(): Any?
    val audioState: CoroutineLiveData<*>
    /**
     * Star-projected, so a typed value cannot be set through it; setChatRecipient takes the typed
     * recipient.
     */
    val selectedChatRecipient: MutableLiveData<*>
    fun setPosition(position: Int)
    fun getUserById(id: Long): CoroutineLiveData<*>
    fun setRemoteVideoPaused(paused: Boolean, reason: PauseReason)
    fun setCameraId(cameraId: String)
    fun sendReaction(reaction: ReactionType)
    val notesState: CoroutineLiveData<*>
    val notes: CoroutineLiveData<*>
    val videoStreams: CoroutineLiveData<*>
    /**
     * Returns a mutable list type, so callers can change its contents.
     */
    fun getParticipantList(): ArrayList<*>
    fun setCameraEnabled(enabled: Boolean)
    val participants: CoroutineLiveData<*>
    val attendees: CoroutineLiveData<*>
    val waitingRoom: CoroutineLiveData<*>
    val roster: CoroutineLiveData<*>
    val recipients: CoroutineLiveData<*>
    fun setDenoiseLevel(level: DenoiseLevel)
    val presenterName: CoroutineLiveData<*>
    /**
     * Nullable; callers must handle a missing id.
     */
    val meetingId: String?
    val statsState: CoroutineLiveData<*>
    /**
     * A synchronous snapshot, unlike the observable micState.
     */
    fun isMuted(): Boolean
    val qualityStats: CoroutineLiveData<*>
    fun resetAudio()
    fun clearSurvey()
    val remoteStreams: CoroutineLiveData<*>
    val speakers: CoroutineLiveData<*>
    val chatMessages: CoroutineLiveData<*>
    val recordingState: CoroutineLiveData<*>
    suspend fun fetchToken(): Any?
    suspend fun setWaitingRoomEnabled(enabled: Boolean): Any?
    suspend fun sendNotes(recipient: NotesRecipient): Any?
    suspend fun kickParticipant(userId: String): Any?
    val screenShareState: CoroutineLiveData<*>
    fun sendAnnotationEvent(event: IAnnotationEvent)
    fun setCurrentPage(page: Int)
    fun setVideoFilter(filter: VideoFilter)
    fun clearNotes()
    val reactions: CoroutineLiveData<*>
    val annotations: CoroutineLiveData<*>
    val activeSpeaker: CoroutineLiveData<*>
    val cameraState: CoroutineLiveData<*>
    suspend fun sendChatMessage(
        text: String,
        recipient: ChatRecipient?,
    ): Any?
    suspend fun refreshRoster(): Any?
    val localVideoEnabled: LiveData<*>
    fun setFrameRate(frameRate: Int)
    fun resetChat()
    suspend fun admitParticipant(userId: String): Any?
    fun setVideoCodec(codec: VideoCodecType)
    val audioLevel: LiveData<*>
    val micState: CoroutineLiveData<*>
    fun applyVideoFilter(filter: VideoFilter)
    val raisedHands: CoroutineLiveData<*>
    /**
     * A synchronous snapshot, unlike the observable recordingState.
     */
    fun isRecording(): Boolean
    val e2eeAvailability: CoroutineLiveData<*>
    val meetingInfo: CoroutineLiveData<*>
    val meetingTitle: CoroutineLiveData<*>
    suspend fun updateSecuritySettings(settings: MeetingSecuritySettings): Any?
    val hostName: CoroutineLiveData<*>
    val elapsedTime: CoroutineLiveData<*>
    /**
     * A plain non-null value, not an observable, so reads see only its current state.
     */
    val callRatingData: CallRatingData
    fun setFeed(feedId: Long)
    val dialInNumbers: CoroutineLiveData<*>
    fun getStreamAt(position: Int): CoroutineLiveData<*>
    val reconnecting: LiveData<*>
    suspend fun setVideoMode(mode: VideoMode): Any?
    fun setVideoQuality(quality: VideoQuality)
    val isHost: Boolean
    val isSurveyInMeetingShown: Boolean
    val presenting: LiveData<*>
    val captions: CoroutineLiveData<*>
    suspend fun renameParticipant(userId: String, name: String): Any?
    suspend fun rejectParticipant(userId: String): Any?
    suspend fun makeHost(userId: String): Any?
    suspend fun checkWaitingRoom(): Any?
    fun switchCamera()
    fun setScreenShared(enabled: Boolean)
    val annotationEvents: LiveData<*>
    val unreadChatCount: CoroutineLiveData<*>
    suspend fun fetchMeetingTime(): Any?
    val selectedTab: LiveData<*>
    val chatEnabled: CoroutineLiveData<*>
    suspend fun loadMeetingData(): Any?
    val waitingRoomEnabled: CoroutineLiveData<*>
    fun setMirror(isMirrorOn: Boolean)
    fun setPinnedUser(userId: Long)
    fun setChatRecipient(recipient: ChatRecipient)
    fun setSelectedTab(tab: Int)
    val meetingLocked: CoroutineLiveData<*>
    fun setSpeakerEnabled(enabled: Boolean)
    suspend fun updateNote(noteId: String, text: String): Any?
    fun setPlayPrompt(enabled: Boolean)
    fun lowerAllHands()
    fun quitMeeting(endMeetingForAll: Boolean)
    fun getFrameRate(): Int
    val denoiseLevel: CoroutineLiveData<*>
    val videoQuality: CoroutineLiveData<*>
    suspend fun inviteParticipant(email: String, name: String): Any?
    val videoMode: CoroutineLiveData<*>
    val conferenceState: CoroutineLiveData<*>
    val pinnedStream: CoroutineLiveData<*>
    val systemMessages: LiveData<*>
    fun setE2eeEnabled(enabled: Boolean)
    suspend fun setChatEnabled(enabled: Boolean): Any?
    val meetingErrors: CoroutineLiveData<*>
    val endReason: CoroutineLiveData<*>
    val participantCount: CoroutineLiveData<*>
    fun stopScreenShare()
    val speakerEnabled: CoroutineLiveData<*>
    val bandwidthState: CoroutineLiveData<*>
    /**
     * Nullable; callers must handle a missing name.
     */
    val displayName: String?
    fun getVideoFilter(): VideoFilter
    val connectionErrors: LiveData<*>
    val callDuration: LiveData<*>
    val sharedScreen: CoroutineLiveData<*>
    val meetingEvents: LiveData<*>
    val surveyState: CoroutineLiveData<*>
    suspend fun muteAll(muted: Boolean): Any?
    fun setVideoResolution(size: Size)
    val mutedByHost: CoroutineLiveData<*>
    fun setPasscode(passcode: String)
}
