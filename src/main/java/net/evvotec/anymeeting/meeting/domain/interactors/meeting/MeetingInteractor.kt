package net.evvotec.anymeeting.meeting.domain.interactors.meeting

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.extensions.livedata.distinctUntilChanged
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.extensions.livedata.postEvent
import net.evvotec.anymeeting.extensions.livedata.toEventSource
import net.evvotec.anymeeting.extensions.livedata.valueOrFalse
import net.evvotec.anymeeting.meeting.domain.exceptions.AttendantException
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingException
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.model.JoinRequestState
import net.evvotec.anymeeting.meeting.domain.model.conference.AppVisibilityMediator
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.JoinRequestStateMediator
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingLoginInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.AnnotationNotification
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.MeetingNotificationsMapper
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.NotificationEventsMediator
import net.evvotec.anymeeting.meeting.domain.model.meetingnotification.RecordingWarningMediator
import net.evvotec.anymeeting.meeting.domain.repository.ICallConnectionRepository
import net.evvotec.anymeeting.meeting.domain.repository.ICallConnectionStateListener
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingApiRepository
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingStorageRepository
import net.evvotec.logger.Analytics
import net.evvotec.logger.LoggerFactory

class MeetingInteractor(
    private val storageRepository: IMeetingStorageRepository,
    private val apiRepository: IMeetingApiRepository,
    private val callConnectionRepository: ICallConnectionRepository,
    private val meetingRepository: IMeetingRepository,
    notificationsMapper: MeetingNotificationsMapper,
) : IMeetingInteractor {
    private val logger = LoggerFactory.createLogger("MeetingInteractor", "Meeting connection")
    /**
     * Observers are not notified again for a value equal to the previous one.
     */
    override val conferenceState: MediatorLiveData<ConferenceState> =
        meetingRepository.callRatingLiveData.distinctUntilChanged()
    override val meetingErrorEvent = MutableLiveData<Event<MeetingError>?>()
    /**
     * Every poll state value, whatever it holds, maps to a new Event(true).
     */
    private val mutedWithEchoEvent = meetingRepository.pollState.map { Event(true) }
    /**
     * A disconnect stops the meeting only for this user, never ending it for all.
     */
    private val callConnectionStateListener = object : ICallConnectionStateListener {
        override fun onConnectionStateChanged(isConnected: Boolean) {
            meetingRepository.setCameraEnabled(isConnected)
        }

        override fun onDisconnected() {
            stopMeeting(false)
        }
    }
    override val callRatingData = MutableLiveData<Event<CallRatingData>>()
    private val recordingWarningMediator = RecordingWarningMediator(
        meetingRepository,
        getCurrentUser()
    )
    override val finishedMeetingCode = MutableLiveData<String?>()
    private val notificationEvent = MutableLiveData<Event<Boolean>>()
    private val annotationNotification = MutableLiveData<AnnotationNotification>()
    /**
     * Property initialisers run in declaration order, so conferenceState, notificationEvent and
     * annotationNotification must be declared above this line or null would be passed in.
     */
    private val notificationEventsMediator = NotificationEventsMediator(
        meetingRepository,
        notificationsMapper,
        conferenceState,
        meetingRepository.sentReactions,
        meetingRepository.waitingRoom,
        meetingRepository.videoCallState,
        meetingRepository.screenShareState,
        meetingRepository.meetingState,
        meetingRepository.securitySettings,
        meetingRepository.speakerStates,
        meetingRepository.surveyStatus,
        meetingRepository.statsState,
        notificationEvent,
        annotationNotification,
        meetingRepository.networkState,
        meetingRepository.participants,
        meetingRepository.qualityStats,
        meetingRepository.layoutMode
    )
    /**
     * Depends on meetingErrorEvent and notificationEventsMediator, so it must stay declared after
     * both.
     */
    override val joinRequestState: JoinRequestStateMediator =
        JoinRequestStateMediator(
            meetingRepository.surveyEvents,
            meetingRepository.participants,
            meetingErrorEvent,
            notificationEventsMediator
        )
    private val requestErrorEvent =
        meetingRepository.screenShareState.toEventSource()
    private val screenShareEvent =
        meetingRepository.annotationState.toEventSource()
    private val meetingVisible = MutableLiveData(false)
    private val appVisible = MutableLiveData(false)
    private val muted = MutableLiveData(false)

    init {
        // A meeting error reported by the repository ends the meeting
        meetingRepository.notes.observeForever({ errorEvent ->
            errorEvent?.let {
                // Same order as reportError: post the error, set ERROR, then stop without ending
                // the meeting for everyone.
                meetingErrorEvent.postEvent(it)
                meetingRepository.setConferenceState(ConferenceState.ERROR)
                stopMeeting(false)
            }
        })
    }

    override fun setAudioMuted(muted: Boolean) {
        this.muted.postValue(muted)
    }

    override fun leaveRoom() {
        meetingRepository.resetState()
    }

    override fun getRecordingIndicatorState(): LiveData<*> {
        return meetingRepository.remoteStreams
    }

    override fun getHandState(): LiveData<*> {
        return meetingRepository.callDuration
    }

    override fun setScreenShared(shared: Boolean) {
        meetingRepository.setRecording(shared)
    }

    override fun getSessionState(): LiveData<*> {
        return meetingRepository.joinState
    }

    override fun getParticipantState(userId: Long): LiveData<*> {
        return meetingRepository.getUserById(userId)
    }

    override fun sendChatMessage(message: String) {
        meetingRepository.nickname = message
    }

    override fun sendEmojiReaction(reaction: ReactionType) {
        Analytics.logEvent("Mobile App - Meeting - Send reaction") {
            putString("reaction", reaction.originalWord)
        }

        meetingRepository.sendReaction(reaction)
    }

    override fun getCallRatingState(): MutableLiveData<*> {
        return screenShareEvent
    }

    override fun getMuteState(): LiveData<*> {
        return meetingRepository.presenterState
    }

    override fun setActiveTab(tab: Int) {
        meetingRepository.frameRate = tab
    }

    override fun endSession() {
        meetingRepository.stopSharing()
    }

    /**
     * Yields the first chat-state entry whose isUpdated is true, or null when none matches.
     */
    override fun getCurrentUser(): MediatorLiveData<*> {
        return meetingRepository.chatState.map { list -> list.find { it.isUpdated } }
    }

    override fun isConnected(): Boolean {
        return storageRepository.syncPending
    }

    override fun getNotificationState(): LiveData<*> {
        return meetingRepository.localStream
    }

    /**
     * Shared teardown for a user quit, a reported error, a repository error and a dropped
     * connection. Only endForAll posts the finished code, fetches the meeting and resets join
     * requests; the steps after the if block always run.
     */
    private fun stopMeeting(endForAll: Boolean) {
        logger.d("stopping meeting")
        if (endForAll) {
            val meetingCode = meetingRepository.joinState.value?.meetingCode
            // The code is posted even when null, so observers still get a value; the fetch below
            // only runs for a non-null code.
            finishedMeetingCode.postValue(meetingCode)
            if (meetingCode != null) {
                // Launched on GlobalScope, so the fetch is not tied to this interactor and is not
                // cancelled by the teardown that follows.
                GlobalScope.launch(Dispatchers.IO) {
                    apiRepository.fetchMeeting(meetingCode)
                }
            }
            joinRequestState.value = JoinRequestState(null, false, false)
        }
        callConnectionRepository.destroy()
        // Rating data is posted as a one-shot event before quitting; attachContext falls back to
        // the repository value when no event was posted.
        callRatingData.postEvent(meetingRepository.callRatingData)
        meetingRepository.quitMeeting(endForAll)
        // Any ERROR state set by a caller just before stopMeeting is replaced here by CLOSED.
        meetingRepository.setConferenceState(ConferenceState.CLOSED)
        meetingRepository.chatRecipient = null
        // When no join requests timer job exists, nothing is cancelled.
        notificationEventsMediator.joinRequestsTimerJob?.cancel()
    }

    override fun acknowledgeWarning() {
        meetingRepository.resetChat()
    }

    override fun getErrorState(): LiveData<*> {
        return callConnectionRepository.getConnectionState()
    }

    override fun getConnectionState(): LiveData<*> {
        return meetingRepository.localVideo
    }

    override fun getVolumeLevelState(): LiveData<*> {
        return meetingRepository.shareState
    }

    override fun getLayoutChangeState(): LiveData<*> {
        return meetingRepository.breakoutRooms
    }

    override fun getTileState(index: Int): LiveData<*> {
        return meetingRepository.getStreamAt(index)
    }

    /**
     * Each call builds a new mediator over the same two visibility flags.
     */
    override fun getAppVisibility(): AppVisibilityMediator {
        return AppVisibilityMediator(meetingVisible, appVisible)
    }

    override fun isHost(): Boolean {
        return meetingRepository.isHost
    }

    override fun isSurveyInMeetingShown(): Boolean {
        return meetingRepository.isSurveyInMeetingShown
    }

    /**
     * Only becoming visible triggers a reconnect; hiding just updates the flag and the waiting
     * room setting.
     */
    override suspend fun onMeetingVisible(isVisible: Boolean) {
        meetingVisible.postValue(isVisible)
        meetingRepository.setWaitingRoomEnabled(isVisible)
        if (isVisible) {
            callConnectionRepository.reconnect()
        }
    }

    override fun getNotificationEvents(): NotificationEventsMediator {
        return notificationEventsMediator
    }

    override fun clearErrors() {
        meetingRepository.clearStreams()
    }

    override fun setRecordingActive(pressed: Boolean) {
        appVisible.postValue(pressed)
    }

    override fun reportError(exception: Throwable) {
        logger.e("setMeetingError", exception)
        // Cancellation is logged but posts no error and does not stop the meeting.
        if (exception is CancellationException) return
        // IOException becomes NO_INTERNET, attendant and meeting exceptions carry their own
        // MeetingError, and any other throwable becomes SERVER_ERROR.
        val meetingError = when (exception) {
            is IOException -> MeetingError(MeetingError.Type.NO_INTERNET)
            is AttendantException -> exception.meetingError
            is MeetingException -> exception.meetingError
            else -> MeetingError(MeetingError.Type.SERVER_ERROR)
        }

        meetingErrorEvent.postEvent(meetingError)
        meetingRepository.setConferenceState(ConferenceState.ERROR)
        stopMeeting(false)
    }

    override fun getRoomState(): LiveData<*> {
        return meetingRepository.mediaState
    }

    override fun getRetryState(): LiveData<*> {
        return meetingRepository.talkingUsers
    }

    override fun setVideoPaused(paused: Boolean) {
        meetingRepository.hideHand = paused
    }

    override fun setJoinTime(lastTime: Long) {
        meetingRepository.startTimeMillis = lastTime
    }

    override fun getWaitingState(): LiveData<*> {
        return meetingRepository.statsState
    }

    override fun getPermissionState(): LiveData<*> {
        return meetingRepository.peerState
    }

    override fun dismissWaiting() {
        annotationNotification.postValue(AnnotationNotification.NOT_SUPPORTED)
    }

    override fun getStatusMediator(): MediatorLiveData<*> {
        return mutedWithEchoEvent
    }

    override fun quitMeeting(finishing: Boolean) {
        stopMeeting(finishing)
    }

    override fun attachContext(context: Context) {
        // The logs file may be null; its name is then logged as null and the null file is still
        // passed on.
        val logsFile = LoggerFactory.getLogsFileAndReset(context)
        logger.d("Schedule logs upload ${logsFile?.name}")
        // Prefers the rating data posted by stopMeeting; before any such event it reads the
        // repository value directly.
        val ratingData = callRatingData.value?.content ?: meetingRepository.callRatingData

        storageRepository.exportCallReport(
            context,
            logsFile,
            ratingData,
            meetingRepository.networkEvents.value
        )
    }

    override fun showSurvey() {
        annotationNotification.postValue(AnnotationNotification.STARTED)
    }

    /**
     * Clears state left from a previous meeting (join requests, notifications, the error event)
     * and sets CONNECTING before anything connects.
     */
    override fun setLoginInfo(loginInfo: MeetingLoginInfo) {
        joinRequestState.value = JoinRequestState(null, false, false)
        notificationEventsMediator.notifications.clear()
        // An empty list is posted so observers drop notifications shown for the previous meeting.
        notificationEventsMediator.postValue(emptyList())
        notificationEventsMediator.isActive = false
        meetingRepository.setConferenceState(ConferenceState.CONNECTING)
        // A null event replaces any error still held from the previous meeting.
        meetingErrorEvent.postEvent(null)
        val meetingJoinInfo = loginInfo.meetingJoinInfo
        val meetingCode: String = meetingJoinInfo.meetingCode
        val settings = storageRepository.loadSettings()
        // Unauthenticated users join with the microphone muted, authenticated users unmuted,
        // whatever mute value loadSettings returned.
        settings.isMicMute = loginInfo.isAuthenticated.not()
        // The call connection is opened before startMeeting, with a listener that ties the camera
        // to the connection and stops the meeting on disconnect.
        callConnectionRepository.connect(meetingCode, callConnectionStateListener)

        meetingRepository.startMeeting(
            meetingJoinInfo,
            loginInfo.attendantConnectionInfo,
            settings
        )
    }

    override fun getRecordingWarning(): RecordingWarningMediator {
        return recordingWarningMediator
    }

    override suspend fun setMeetingTitle(code: String, guid: String) {
        // If updateParticipant throws, fetchRoomInfo is skipped; either failure is posted as
        // USER_ACTION_FAILED instead of being rethrown.
        try {
            apiRepository.updateParticipant(code, guid)
            meetingRepository.fetchRoomInfo(guid)
        } catch (e: Exception) {
            e.printStackTrace()
            requestErrorEvent.postValue(
                Event(RequestError(RequestError.Type.USER_ACTION_FAILED, e, null))
            )
        }
    }

    override fun resumeMeeting() {
        annotationNotification.postValue(AnnotationNotification.SUSPENDED)
    }

    override fun getChatState(): LiveData<*> {
        return meetingRepository.chatState
    }

    override fun getAudioRouteState(): LiveData<*> {
        return meetingRepository.surveyEvents
    }

    override fun clearSurvey() {
        notificationEvent.postEvent(true)
    }

    override fun getHostNameState(): LiveData<*> {
        return meetingRepository.waitingRoomState
    }

    /**
     * muted starts as false. postValue applies later on the main thread, so a read right after
     * setAudioMuted may still return the old value.
     */
    override fun isMuted(): Boolean {
        return muted.valueOrFalse()
    }

    override fun getShareState(): MutableLiveData<*> {
        return requestErrorEvent
    }
}
