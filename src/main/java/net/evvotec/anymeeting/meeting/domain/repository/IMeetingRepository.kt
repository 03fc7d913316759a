package net.evvotec.anymeeting.meeting.domain.repository

import android.content.Intent
import android.util.Size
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
 * The meeting's state and actions for the UI layer; streams are LiveData built from the managers'
 * flows.
 */
interface IMeetingRepository {
    fun clearStreams()
    /**
     * All streams are star-projected, so every observer receives an untyped value and must cast
     * it.
     */
    val roomState: LiveData<*>
    val meetingState: LiveData<*>
    /**
     * Suspending calls return Any?; a null or unexpected result must be handled by the caller.
     */
    suspend fun lockMeeting(locked: Boolean): Any?
    fun resetState()
    suspend fun requestAccess(displayName: String): Any?
    val peerState: LiveData<*>
    val callState: LiveData<*>
    fun setAutoMute(enabled: Boolean)
    suspend fun loadNote(noteId: String): Any?
    val securitySettings: LiveData<*>
    val hostState: LiveData<*>
    val layoutMode: LiveData<*>
    val displayState: LiveData<*>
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
    val mediaState: LiveData<*>
    val layoutState: LiveData<*>
    fun setConferenceState(state: ConferenceState)
    fun setMicVolume(volume: Int)
    val timerState: LiveData<*>
    fun startScreenShare(data: Intent, withAudio: Boolean)
    fun setVideoPaused(paused: Boolean)
    val pendingRequests: LiveData<*>
    val connectionQuality: LiveData<*>
    val handsUp: LiveData<*>
    val networkState: LiveData<*>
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
    val audioState: LiveData<*>
    /**
     * Star-projected, so a typed value cannot be set through it; setChatRecipient takes the typed
     * recipient.
     */
    val selectedChatRecipient: MutableLiveData<*>
    fun setPosition(position: Int)
    fun getUserById(id: Long): LiveData<*>
    fun setRemoteVideoPaused(paused: Boolean, reason: PauseReason)
    fun setCameraId(cameraId: String)
    fun sendReaction(reaction: ReactionType)
    val notesState: LiveData<*>
    val notes: LiveData<*>
    val videoStreams: LiveData<*>
    /**
     * Returns a mutable list type, so callers can change its contents.
     */
    fun getParticipantList(): ArrayList<*>
    fun setCameraEnabled(enabled: Boolean)
    val participants: LiveData<*>
    val attendees: LiveData<*>
    val waitingRoom: LiveData<*>
    val roster: LiveData<*>
    val recipients: LiveData<*>
    fun setDenoiseLevel(level: DenoiseLevel)
    val presenterName: LiveData<*>
    /**
     * Nullable; callers must handle a missing id.
     */
    val meetingId: String?
    val statsState: LiveData<*>
    /**
     * A synchronous snapshot, unlike the observable micState.
     */
    fun isMuted(): Boolean
    val qualityStats: LiveData<*>
    fun resetAudio()
    fun clearSurvey()
    val remoteStreams: LiveData<*>
    val speakers: LiveData<*>
    val chatMessages: LiveData<*>
    val recordingState: LiveData<*>
    suspend fun fetchToken(): Any?
    suspend fun setWaitingRoomEnabled(enabled: Boolean): Any?
    suspend fun sendNotes(recipient: NotesRecipient): Any?
    suspend fun kickParticipant(userId: String): Any?
    val screenShareState: LiveData<*>
    fun sendAnnotationEvent(event: IAnnotationEvent)
    fun setCurrentPage(page: Int)
    fun setVideoFilter(filter: VideoFilter)
    fun clearNotes()
    val reactions: LiveData<*>
    val annotations: LiveData<*>
    val activeSpeaker: LiveData<*>
    val cameraState: LiveData<*>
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
    val micState: LiveData<*>
    fun applyVideoFilter(filter: VideoFilter)
    val raisedHands: LiveData<*>
    /**
     * A synchronous snapshot, unlike the observable recordingState.
     */
    fun isRecording(): Boolean
    val e2eeAvailability: LiveData<*>
    val meetingInfo: LiveData<*>
    val meetingTitle: LiveData<*>
    suspend fun updateSecuritySettings(settings: MeetingSecuritySettings): Any?
    val hostName: LiveData<*>
    val elapsedTime: LiveData<*>
    /**
     * A plain non-null value, not an observable, so reads see only its current state.
     */
    val callRatingData: CallRatingData
    fun setFeed(feedId: Long)
    val dialInNumbers: LiveData<*>
    fun getStreamAt(position: Int): LiveData<*>
    val reconnecting: LiveData<*>
    suspend fun setVideoMode(mode: VideoMode): Any?
    fun setVideoQuality(quality: VideoQuality)
    val isHost: Boolean
    val isSurveyInMeetingShown: Boolean
    val presenting: LiveData<*>
    val captions: LiveData<*>
    suspend fun renameParticipant(userId: String, name: String): Any?
    suspend fun rejectParticipant(userId: String): Any?
    suspend fun makeHost(userId: String): Any?
    suspend fun checkWaitingRoom(): Any?
    fun switchCamera()
    fun setScreenShared(enabled: Boolean)
    val annotationEvents: LiveData<*>
    val unreadChatCount: LiveData<*>
    suspend fun fetchMeetingTime(): Any?
    val selectedTab: LiveData<*>
    val chatEnabled: LiveData<*>
    suspend fun loadMeetingData(): Any?
    val waitingRoomEnabled: LiveData<*>
    fun setMirror(isMirrorOn: Boolean)
    fun setPinnedUser(userId: Long)
    fun setChatRecipient(recipient: ChatRecipient)
    fun setSelectedTab(tab: Int)
    val meetingLocked: LiveData<*>
    fun setSpeakerEnabled(enabled: Boolean)
    suspend fun updateNote(noteId: String, text: String): Any?
    fun setPlayPrompt(enabled: Boolean)
    fun lowerAllHands()
    fun quitMeeting(endMeetingForAll: Boolean)
    fun getFrameRate(): Int
    val denoiseLevel: LiveData<*>
    val videoQuality: LiveData<*>
    suspend fun inviteParticipant(email: String, name: String): Any?
    val videoMode: LiveData<*>
    val conferenceState: LiveData<*>
    val pinnedStream: LiveData<*>
    val systemMessages: LiveData<*>
    fun setE2eeEnabled(enabled: Boolean)
    suspend fun setChatEnabled(enabled: Boolean): Any?
    val meetingErrors: LiveData<*>
    val endReason: LiveData<*>
    val participantCount: LiveData<*>
    fun stopScreenShare()
    val speakerEnabled: LiveData<*>
    val bandwidthState: LiveData<*>
    /**
     * Nullable; callers must handle a missing name.
     */
    val displayName: String?
    fun getVideoFilter(): VideoFilter
    val connectionErrors: LiveData<*>
    val callDuration: LiveData<*>
    val sharedScreen: LiveData<*>
    val meetingEvents: LiveData<*>
    val surveyState: LiveData<*>
    suspend fun muteAll(muted: Boolean): Any?
    fun setVideoResolution(size: Size)
    val mutedByHost: LiveData<*>
    fun setPasscode(passcode: String)
}
