/*
 * Declares the meeting operations and streams, grouped into lifecycle, notification sources,
 * attendees, chat, media, annotations and further streams. Plain functions return at once. Suspend
 * functions must be launched from a coroutine. Most state comes back as LiveData to observe, but
 * isHost, hasRecording, getCallRatingData, getMaxVideoFeeds and getAvailableCameras return a
 * current value instead. A nullable element type means an observer must handle null.
 * Star-projected and Any-typed streams need a cast before their values can be used.
 */
package net.evvotec.anymeeting.meeting.domain.repository

import android.content.Intent
import android.util.Size
import androidx.lifecycle.LiveData
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig
import net.evvotec.anymeeting.meeting.domain.model.annotation.AnnotationState
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.data.model.settings.JoinBeforeHostState
import net.evvotec.anymeeting.meeting.domain.model.conference.EmojiReaction
import net.evvotec.anymeeting.meeting.domain.model.conference.FeatureList
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData
import net.evvotec.anymeeting.meeting.domain.model.notes.FirebaseInfo
import net.evvotec.anymeeting.meeting.domain.model.settings.E2EEAvailability
import androidx.lifecycle.MediatorLiveData
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.hardware.CameraDescription
import net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.domain.model.attendee.InvitedAttendee
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.conference.AttendantConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MuteAction
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.domain.model.conference.ScreenShareInfo
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.AttendeeNotification
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotification
import net.evvotec.anymeeting.meeting.domain.model.settings.MeetingSettings
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode

/**
 * The meeting's state and actions for the UI layer; streams are LiveData built from the managers'
 * flows. Written from the interactors' and mediators' calls: a stream is typed where a caller
 * reads its values, otherwise star-projected.
 */
interface IMeetingRepository {
    // Meeting lifecycle
    fun startMeeting(joinInfo: MeetingJoinInfo, attendantData: AttendantConnectionInfo, meetingSettings: MeetingSettings)
    fun quitMeeting(shouldLeave: Boolean)
    fun setConferenceState(state: ConferenceState)
    /**
     * The value type is nullable, so an observer must handle null as well as a real
     * ConferenceState.
     */
    fun getConferenceState(): LiveData<ConferenceState?>
    fun getJoinState(): LiveData<MeetingJoinInfo?>
    fun getMeetingErrors(): LiveData<MeetingError?>
    /**
     * Returns a value, not a stream, and it may be null, so callers check it each time they read
     * it.
     */
    fun getCallRatingData(): CallRatingData?
    fun isHost(): Boolean
    fun isSurveyInMeetingShown(): Boolean
    fun clearStreams()
    fun playKnockSound()
    fun lowerHand()
    fun raiseHand()
    fun stopSharing()
    /**
     * From here to checkWaitingRoom each call suspends, and checkWaitingRoom alone returns a
     * result, a MultiShareConfig.
     */
    suspend fun fetchRoomInfo(serverUrl: String)
    suspend fun toggleRecording()
    suspend fun muteAllAttendees()
    suspend fun disableEndToEndEncryption()
    suspend fun setMeetingVisible(isEnabled: Boolean)
    suspend fun checkWaitingRoom(): MultiShareConfig
    /**
     * This member is separate from stopSharing above and stopScreenShare below; calling one does
     * not, by this interface, imply the others.
     */
    fun stopScreenCapture()

    // Notification sources (NotificationEventsMediator, JoinRequestStateMediator, RecordingWarningMediator)
    fun getSpeakerMuted(): LiveData<Boolean>
    /**
     * Unlike getSpeakerMuted's plain Boolean, this stream can carry null, so null must be handled
     * apart from false.
     */
    fun getMeetingLocked(): LiveData<Boolean?>
    /**
     * Each emission is a whole collection, not a single request, so an observer must compare it
     * with the previous collection to spot a new arrival.
     */
    fun getJoinRequests(): LiveData<Collection<AttendeeJoinRequest>>
    fun getRequestErrors(): LiveData<RequestError>
    /**
     * Values come wrapped in Event, and the wrapped ScreenShareInfo itself may be null.
     */
    fun getScreenShareInNotifications(): LiveData<Event<ScreenShareInfo?>>
    fun getScreenShareOutState(): LiveData<RtcPeerState>
    /**
     * These streams carry one item per value, unlike the collection streams in the attendee group.
     */
    fun getAttendeeNotifications(): LiveData<AttendeeNotification>
    fun getMuteActions(): LiveData<MuteAction>
    fun getRecordingStarted(): LiveData<Boolean?>
    fun getLastReceivedChatMessage(): LiveData<ChatMessage?>
    fun getMessageToWaitingRoom(): LiveData<String>
    fun getClearChatNotifyEvents(): LiveData<Event<Boolean>>
    fun getVideoDisableNotifications(): LiveData<MeetingNotification>
    fun getSurveyEvents(): LiveData<Boolean>
    fun getMaxVideoFeedReached(): LiveData<Boolean>
    fun getMeetingSecuritySettings(): LiveData<MeetingSecuritySettings?>

    // Attendees and join requests
    fun getInvitedAttendees(): LiveData<Collection<InvitedAttendee>>
    fun getChatState(): LiveData<Collection<Attendee>>
    fun getAttendees(): LiveData<Collection<Attendee>>
    fun getWaitingRoomAttendees(): LiveData<Collection<Attendee>>
    /**
     * This is the observable form of the plain isHost(), for callers that react when the host role
     * changes.
     */
    fun getIsHost(): LiveData<Boolean>
    fun setAutoMute(isEnabled: Boolean)
    /**
     * Attendee ids are Strings in these suspend calls but Long in hostLowerHand, getRaisedHands
     * and getShareState.
     */
    suspend fun muteAttendee(attendeeId: String)
    suspend fun kickAttendee(attendeeId: String)
    suspend fun sendJoinMessage(message: String): Boolean
    suspend fun acceptAllJoinRequests()
    suspend fun declineAllJoinRequests(joinRequestsLocked: Boolean)
    /**
     * Both accept and decline take the attendee id and the email together, so callers need both
     * values from the request.
     */
    suspend fun acceptJoinRequest(attendeeId: String, email: String)
    suspend fun declineJoinRequest(attendeeId: String, email: String)
    fun setScreenName(screenName: String)

    // Chat
    fun getUnreadCount(): LiveData<*>
    fun getChatRecipient(): LiveData<ChatRecipient?>
    fun getPrivateChatState(): LiveData<*>
    fun getUnreadState(): LiveData<*>
    fun getChatHistory(): LiveData<*>
    fun getMessages(): LiveData<*>
    fun getChatMessages(): LiveData<Boolean>
    fun setLastReadMessageTime(messageTime: Long)
    fun setChatRecipient(recipient: ChatRecipient?)
    /**
     * The recipient has the same nullable type that getChatRecipient emits, so its current value
     * can be passed straight in.
     */
    suspend fun sendMessageTo(message: String, recipient: ChatRecipient?)
    suspend fun loadChatHistory()
    fun clearChat()

    // Media, video and cameras
    fun getAvailableCameras(): ArrayList<CameraDescription>
    fun getPreviewCameraId(): String?
    fun getCameraId(): String?
    fun selectPreviewCamera(cameraId: String)
    fun selectCamera(cameraId: String?)
    fun setPreviewEnabled(isEnabled: Boolean)
    fun setCameraEnabled(isEnabled: Boolean)
    fun setLocalVideoEnabled(isShared: Boolean)
    fun setRecording(isMuted: Boolean)
    fun setMicrophoneMuted(isMuted: Boolean)
    fun setLowPowerMode(lowPower: Boolean)
    fun setEchoLoopDetection(enabled: Boolean)
    fun setSpeakerphone(isAutoEnabled: Boolean)
    fun setMicVolume(volume: Int)
    fun pauseScreenShareIn(isPaused: Boolean)
    fun setPlayMutePromptEnabled(enabled: Boolean)
    fun pauseVideo(isPaused: Boolean, pauseReason: PauseReason)
    fun restartVideo()
    /**
     * The preview size is set by a plain call, while setVideoResolution takes the same Size type
     * but suspends.
     */
    fun setPreviewSize(size: Size)
    suspend fun setVideoResolution(size: Size)
    suspend fun setVideoMode(videoMode: VideoMode)
    fun getVideoMode(): LiveData<VideoMode>
    fun getEndToEndEncryptionKey(): LiveData<String?>
    fun getVideoCodec(): LiveData<VideoCodecType?>
    fun getAnnotationConnectionState(): LiveData<AnnotationState>
    fun setVideoQuality(videoQuality: VideoQuality)
    fun setVideoCodec(videoCodecType: VideoCodecType?)
    /**
     * setVideoFilter and applyVideoFilter are distinct members with the same argument type;
     * getCurrentVideoFilter returns a nullable value directly.
     */
    fun setVideoFilter(videoFilter: VideoFilter)
    fun applyVideoFilter(videoFilter: VideoFilter)
    fun getCurrentVideoFilter(): VideoFilter?
    fun setDenoiseLevel(denoiseLevel: DenoiseLevel)
    /**
     * setMaxVideoCount sits beside isMaxVideoLimitReached, getMaxVideoFeeds and the
     * getMaxVideoFeedReached stream, which all read related limits as separate members.
     */
    fun setMaxVideoCount(count: Int)
    fun setDebugVideoCloneCount(count: Int)
    fun setHideNonVideoAttendees(hide: Boolean)
    fun setCaptionsEnabled(enabled: Boolean)
    fun setPosition(position: Int)
    /**
     * Screen shares are identified by Long ids, the same type that getScreenShareData takes and
     * getShareState lists.
     */
    fun setCurrentScreenShare(screenShareId: Long)
    fun setFrameRate(frameRate: Int)
    fun hostLowerHand(attendeeId: Long)
    fun sendReaction(reaction: ReactionType)
    fun handleScreenCaptureResult(intent: Intent, isCanceled: Boolean)
    fun stopScreenShare()
    fun hasRecording(): Boolean
    fun isMaxVideoLimitReached(): Boolean
    fun getMaxVideoFeeds(): Int
    fun getStreamAt(index: Int): LiveData<Collection<VideoData>>
    fun getScreenShareData(streamId: Long): LiveData<VideoData?>

    // Annotations, notes, encryption and settings
    fun sendAnnotationEvent(event: IAnnotationEvent)
    fun clearAnnotations()
    /**
     * Starting an annotation suspends and takes a color as a String, while sendAnnotationEvent is
     * a plain call whose IAnnotationEvent type matches getAnnotationEvents.
     */
    suspend fun startAnnotation(color: String)
    suspend fun sendNotes(recipient: NotesRecipient)
    /**
     * Both key calls suspend and return Unit, so any result is read from separate streams such as
     * getEndToEndEncryptionKey, hasEndToEndEncryptionKey or hasValidEndToEndEncryptionKey.
     */
    suspend fun setEndToEndEncryptionKey(userId: String, key: String)
    suspend fun verifyEndToEndEncryptionKey(key: String)
    suspend fun updateSecuritySettings(security: MeetingSecuritySettings)
    /**
     * Locking suspends, while the matching getMeetingLocked stream is typed Boolean? and may emit
     * null.
     */
    suspend fun setMeetingLocked(locked: Boolean)
    suspend fun continueRecording(recording: Boolean)
    fun hasValidEndToEndEncryptionKey(): LiveData<Boolean>

    // Streams read without a value type
    fun getScreenShareOutActive(): LiveData<Boolean>
    /**
     * One of several star-projected streams, together with getTalkingUsers, getReactionState and
     * getNotesRecipient; their values must be cast before use.
     */
    fun getAnnotationSupported(): LiveData<*>
    fun hasEndToEndEncryptionKey(): LiveData<Boolean>
    fun getHandRaised(): LiveData<Boolean>
    fun getPrimaryScreenShareData(): LiveData<VideoData?>
    fun getVideoInData(): LiveData<Collection<VideoData>>
    fun getE2eeState(): LiveData<E2eeState>
    fun getDenoiseLevel(): LiveData<DenoiseLevel>
    fun getReactionsEnabled(): LiveData<Boolean>
    fun getAudioLevels(): LiveData<Boolean>
    fun getEmojiReactions(): LiveData<EmojiReaction>
    fun getTalkingUsers(): LiveData<*>
    fun getActiveTalkerVideoData(): LiveData<VideoData?>
    fun getE2eeAvailability(): LiveData<E2EEAvailability>
    fun getLocalStream(): LiveData<Boolean>
    fun getDownlinkLimitMode(): LiveData<BandwidthLimitMode>
    fun getMicMuted(): LiveData<Boolean>
    fun getMediaStats(): LiveData<MediaStats>
    fun getShareState(): LiveData<List<Long>>
    fun getRaisedHands(): LiveData<List<Long>>
    fun getRecipients(): LiveData<Boolean>
    fun getJoinBeforeHostState(): LiveData<JoinBeforeHostState>
    fun getNotesFirebaseInfo(): LiveData<FirebaseInfo?>
    fun getVideoOutData(): LiveData<VideoData?>
    fun isEndToEndEncryptionEnabled(): LiveData<Boolean>
    /**
     * The stream carries Unit, so each emission is a bare signal with no payload.
     */
    fun getPollState(): LiveData<Unit>
    fun getCameraState(): LiveData<Boolean>
    fun getVideoQuality(): LiveData<VideoQuality>
    fun getCameraEvents(): LiveData<Boolean>
    fun getUplinkLimitMode(): LiveData<BandwidthLimitMode>
    fun getPreviewVideoData(): LiveData<VideoData?>
    fun getVideoPaused(): LiveData<Boolean>
    fun getActiveSpeaker(): LiveData<Boolean>
    fun getMicrophoneState(): LiveData<Boolean>
    fun getFeatureList(): LiveData<FeatureList>
    fun getAnnotationEvents(): LiveData<IAnnotationEvent>
    fun getReactionState(): LiveData<*>
    /**
     * This is the only getter here typed MediatorLiveData, so a caller can add sources or set
     * values instead of only observing. Each value is a Pair of two Ints.
     */
    fun getGridPageState(): MediatorLiveData<Pair<Int, Int>>
    fun getRecordingIndicator(): LiveData<Boolean>
    fun getNotesRecipient(): LiveData<*>
    /**
     * The stream is typed Any, so an observer must cast each value before using it as a duration.
     */
    fun getMeetingDuration(): LiveData<Any>
    fun getPrivateChatEnabled(): LiveData<Boolean?>
    fun getClosedCaptions(): LiveData<Boolean>
}
