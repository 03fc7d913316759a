/*
 * Runs one meeting session for the UI. It wraps the repository's LiveData sources into mediators
 * and one-shot event streams. setLoginInfo resets the shared state, connects the call connection
 * and starts the meeting. stopMeeting tears the session down and is reached from four places:
 * quitMeeting, reportError, repository meeting errors and a disconnect callback from the call
 * connection. meetingErrorEvent, callRatingData, joinRequestState and notificationEventsMediator
 * are shared between these paths. attachContext reads the rating that stopMeeting posts, and falls
 * back to the repository when nothing has been posted yet.
 */
package net.evvotec.anymeeting.meeting.domain.interactors.meeting

import android.content.Context
import androidx.lifecycle.LiveData
import net.evvotec.anymeeting.meeting.domain.model.notes.FirebaseInfo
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
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingException
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.model.JoinRequestState
import net.evvotec.anymeeting.meeting.domain.model.conference.AppVisibilityMediator
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.JoinRequestStateMediator
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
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
     * The repository's conference state passed through the distinctUntilChanged extension.
     * setLoginInfo, stopMeeting, reportError and the init observer change it only by writing to
     * the repository, never to this object.
     */
    private val conferenceState: MediatorLiveData<ConferenceState> =
        meetingRepository.getConferenceState().distinctUntilChanged()
    /**
     * reportError and the init observer post into this, setLoginInfo clears it with a null event,
     * and JoinRequestStateMediator also reads it.
     */
    private val meetingErrorEvent = MutableLiveData<Event<MeetingError>>()
    /**
     * Every poll-state emission becomes Event(true) and the poll value itself is dropped;
     * getStatusMediator returns this.
     */
    private val mutedWithEchoEvent = meetingRepository.getPollState().map { Event(true) }
    /**
     * setLoginInfo passes this listener to callConnectionRepository.connect. Connection changes
     * turn the camera on or off, and a disconnect stops the meeting for this user only (endForAll
     * false).
     */
    private val callConnectionStateListener = object : ICallConnectionStateListener {
        override fun onConnectionStateChanged(isConnected: Boolean) {
            meetingRepository.setCameraEnabled(isConnected)
        }

        override fun onDisconnected() {
            stopMeeting(false)
        }
    }
    /**
     * stopMeeting posts into this on every stop; attachContext reads the latest value.
     */
    private val callRatingData = MutableLiveData<Event<CallRatingData>>()
    /**
     * getSessionMediator() is safe to call here because it only touches meetingRepository, which
     * is a constructor property and is set before any property initializer runs.
     */
    private val recordingWarningMediator = RecordingWarningMediator(
        meetingRepository,
        getSessionMediator()
    )
    /**
     * Set only when the meeting is ended for everyone; it is posted even when it is null because
     * no join state existed.
     */
    private val finishedMeetingCode = MutableLiveData<String?>()
    private val notificationEvent = MutableLiveData<Event<Boolean>>()
    private val annotationNotification = MutableLiveData<AnnotationNotification>()
    /**
     * Kotlin runs property initializers top to bottom. notificationEvent and
     * annotationNotification must stay declared above this, or the mediator would receive null for
     * them.
     */
    private val notificationEventsMediator = NotificationEventsMediator(
        meetingRepository,
        notificationsMapper,
        conferenceState,
        meetingRepository.getSpeakerMuted(),
        meetingRepository.getMeetingLocked(),
        meetingRepository.getJoinRequests(),
        meetingRepository.getRequestErrors(),
        meetingRepository.getScreenShareInNotifications(),
        meetingRepository.getScreenShareOutState(),
        meetingRepository.getAttendeeNotifications(),
        meetingRepository.getMuteActions(),
        meetingRepository.getRecordingStarted(),
        notificationEvent,
        annotationNotification,
        meetingRepository.getLastReceivedChatMessage(),
        meetingRepository.getMessageToWaitingRoom(),
        meetingRepository.getClearChatNotifyEvents(),
        meetingRepository.getVideoDisableNotifications()
    )
    /**
     * Built after meetingErrorEvent and notificationEventsMediator for the same ordering reason.
     * setLoginInfo and stopMeeting(true) reset it by assigning value directly, not by posting.
     */
    private val joinRequestState: JoinRequestStateMediator =
        JoinRequestStateMediator(
            meetingRepository.getSurveyEvents(),
            meetingRepository.getMessageToWaitingRoom(),
            meetingErrorEvent,
            notificationEventsMediator
        )
    /**
     * The cast lets toEventSource produce an Event<Any> stream. submitPasscode also posts its own
     * failures here, so observers get repository errors and local ones on one stream.
     */
    private val requestErrorEvent =
        (meetingRepository.getRequestErrors() as LiveData<Any>).toEventSource()
    private val emojiReactionEvent =
        (meetingRepository.getEmojiReactions() as LiveData<Any>).toEventSource()
    override fun getConferenceState() = conferenceState

    override fun getMeetingErrorEvent() = meetingErrorEvent

    override fun getCallRatingData() = callRatingData

    override fun getFinishedMeetingCode() = finishedMeetingCode

    override fun getJoinRequestState() = joinRequestState

    /**
     * The speaker's muted state, as the volume notifications read it.
     */
    override fun getSpeakerState(): LiveData<Boolean> = meetingRepository.getSpeakerMuted()

    /**
     * All three flags start as false. getAppVisibility combines meetingVisible and appVisible, and
     * isMuted reads muted.
     */
    private val meetingVisible = MutableLiveData(false)
    private val appVisible = MutableLiveData(false)
    private val muted = MutableLiveData(false)

    /**
     * observeForever is never removed, so this observer lives as long as the repository's
     * LiveData. If that LiveData already holds a value, the observer can fire during construction.
     * For that case, every field that stopMeeting uses is declared above this block.
     */
    init {
        // A meeting error reported by the repository ends the meeting
        meetingRepository.getMeetingErrors().observeForever({ errorEvent ->
            errorEvent?.let {
                // Null events are ignored. Otherwise the error is published first, then ERROR is
                // written, and then stopMeeting writes CLOSED, so CLOSED is the last state the
                // repository receives.
                meetingErrorEvent.postEvent(it)
                meetingRepository.setConferenceState(ConferenceState.ERROR)
                stopMeeting(false)
            }
        })
    }

    override fun setAudioMuted(muted: Boolean) {
        this.muted.postValue(muted)
    }

    override fun lowerHand() {
        meetingRepository.lowerHand()
    }

    override fun getPrimaryScreenShareData(): LiveData<VideoData?> {
        return meetingRepository.getPrimaryScreenShareData()
    }

    override fun getVideoInData(): LiveData<Collection<VideoData>> {
        return meetingRepository.getVideoInData()
    }

    override fun setScreenShared(shared: Boolean) {
        meetingRepository.setRecording(shared)
    }

    override fun getSessionState(): LiveData<MeetingJoinInfo?> {
        return meetingRepository.getJoinState()
    }

    override fun getScreenShareData(streamId: Long): LiveData<VideoData?> {
        return meetingRepository.getScreenShareData(streamId)
    }

    override fun setScreenName(screenName: String) {
        meetingRepository.setScreenName(screenName)
    }

    override fun sendReaction(reaction: ReactionType?) {
        // The analytics event is logged even for a null reaction; only a non-null reaction is
        // actually sent.
        Analytics.logEvent("Mobile App - Meeting - Send reaction") {
            putString("reaction", reaction?.value)
        }

        reaction?.let { meetingRepository.sendReaction(it) }
    }

    override fun getEmojiReactionEvent(): MutableLiveData<Event<Any>> {
        return emojiReactionEvent
    }

    override fun getActiveTalkerVideoData(): LiveData<VideoData?> {
        return meetingRepository.getActiveTalkerVideoData()
    }

    override fun setActiveTab(tab: Int) {
        meetingRepository.setFrameRate(tab)
    }

    override fun endSession() {
        meetingRepository.stopSharing()
    }

    override fun getSessionMediator(): MediatorLiveData<Attendee?> {
        // Returns a new mapped LiveData on each call; it holds the first attendee flagged
        // isCurrentUser, or null if the list has none.
        return meetingRepository.getChatState().map { list -> list.find { it.isCurrentUser } }
    }

    override fun isConnected(): Boolean {
        return storageRepository.isSyncPending()
    }

    override fun getNotificationState(): LiveData<Boolean> {
        return meetingRepository.getLocalStream()
    }

    /**
     * endForAll true is the host path: before the shared teardown it publishes the meeting code,
     * asks the API to end the meeting and resets join requests. Every stop, on either path,
     * destroys the call connection, publishes rating data, quits, writes CLOSED, clears the chat
     * recipient and cancels the join-requests timer.
     */
    private fun stopMeeting(endForAll: Boolean) {
        logger.d("stopping meeting")
        if (endForAll) {
            // The code is read before quitMeeting runs further down, while the join state still
            // holds it.
            val meetingCode = meetingRepository.getJoinState().value?.meetingCode
            finishedMeetingCode.postValue(meetingCode)
            if (meetingCode != null) {
                // This runs as fire-and-forget on GlobalScope, so it is not bound to any lifecycle
                // and the rest of the teardown does not wait for it.
                GlobalScope.launch(Dispatchers.IO) {
                    apiRepository.endMeeting(meetingCode)
                }
            }
            joinRequestState.value = JoinRequestState(null, false, false)
        }
        callConnectionRepository.destroy()
        callRatingData.postEvent(meetingRepository.getCallRatingData())
        meetingRepository.quitMeeting(endForAll)
        meetingRepository.setConferenceState(ConferenceState.CLOSED)
        meetingRepository.setChatRecipient(null)
        // The timer job is nullable; nothing happens if no join-requests timer is running.
        notificationEventsMediator.joinRequestsTimerJob?.cancel()
    }

    override fun raiseHand() {
        meetingRepository.raiseHand()
    }

    override fun getErrorState(): LiveData<*> {
        return callConnectionRepository.getConnectionState()
    }

    override fun getMediaStats(): LiveData<MediaStats> {
        return meetingRepository.getMediaStats()
    }

    override fun getVolumeLevelState(): LiveData<List<Long>> {
        return meetingRepository.getShareState()
    }

    override fun getRaisedHands(): LiveData<List<Long>> {
        return meetingRepository.getRaisedHands()
    }

    override fun getTileState(index: Int): LiveData<Collection<VideoData>> {
        return meetingRepository.getStreamAt(index)
    }

    override fun getAppVisibility(): AppVisibilityMediator {
        // Each call builds a new AppVisibilityMediator over the same two flags, so callers should
        // keep the instance they receive.
        return AppVisibilityMediator(meetingVisible, appVisible)
    }

    override fun isHost(): Boolean {
        return meetingRepository.isHost()
    }

    override fun isSurveyInMeetingShown(): Boolean {
        return meetingRepository.isSurveyInMeetingShown()
    }

    /**
     * Only becoming visible triggers a reconnect; hiding just updates the flag and the
     * repository's meeting visibility.
     */
    override suspend fun setMeetingVisible(isVisible: Boolean) {
        meetingVisible.postValue(isVisible)
        meetingRepository.setMeetingVisible(isVisible)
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
        // Cancellation is logged above but otherwise ignored: no error is posted and the meeting
        // keeps running.
        if (exception is CancellationException) return
        // Example mappings: a socket IOException gives NO_INTERNET, and an IllegalStateException
        // falls through to SERVER_ERROR. The two exception types that carry their own meetingError
        // pass it on unchanged.
        val meetingError = when (exception) {
            is IOException -> MeetingError(MeetingError.Type.NO_INTERNET)
            is AttendantException -> exception.meetingError
            is MeetingException -> exception.meetingError
            else -> MeetingError(MeetingError.Type.SERVER_ERROR)
        }

        // The same sequence as the init observer: publish the error, write ERROR, then stop the
        // meeting without ending it for everyone.
        meetingErrorEvent.postEvent(meetingError)
        meetingRepository.setConferenceState(ConferenceState.ERROR)
        stopMeeting(false)
    }

    override fun getNotesFirebaseInfo(): LiveData<FirebaseInfo?> {
        return meetingRepository.getNotesFirebaseInfo()
    }

    override fun getRetryState(): LiveData<*> {
        return meetingRepository.getTalkingUsers()
    }

    override fun setLowPowerMode(lowPower: Boolean) {
        meetingRepository.setLowPowerMode(lowPower)
    }

    override fun hostLowerHand(attendeeId: Long) {
        meetingRepository.hostLowerHand(attendeeId)
    }

    override fun getWaitingState(): LiveData<Boolean?> {
        return meetingRepository.getRecordingStarted()
    }

    override fun getVideoOutData(): LiveData<VideoData?> {
        return meetingRepository.getVideoOutData()
    }

    override fun dismissWaiting() {
        annotationNotification.postValue(AnnotationNotification.NOT_SUPPORTED)
    }

    /**
     * These two flags are only stored; no member here reads them.
     */
    private var isCameraPermissionBlocked = false
    private var isPermissionsRequestShownAgain = false

    override fun setCameraPermissionBlocked(blocked: Boolean) {
        isCameraPermissionBlocked = blocked
    }

    override fun showPermissionsRequestAgain(show: Boolean) {
        isPermissionsRequestShownAgain = show
    }

    override fun onCallRatingShown() {
        logger.d("Call rating shown")
    }

    /**
     * Defaults to 100 until setBatteryLevel is called, and is used only in the log line of
     * setBatteryLow.
     */
    private var batteryLevel = 100
    private var isBatteryLow = false

    override fun setBatteryLevel(level: Int) {
        batteryLevel = level
    }

    override fun setBatteryLow(isLow: Boolean) {
        // Logs only on a change. For example, going from false to true with level 15 logs "Battery
        // low true at 15%", and repeating true logs nothing.
        if (isBatteryLow != isLow) logger.d("Battery low $isLow at $batteryLevel%")
        isBatteryLow = isLow
    }

    override fun getStatusMediator(): MediatorLiveData<Event<Boolean>> {
        return mutedWithEchoEvent
    }

    override fun quitMeeting(finishing: Boolean) {
        stopMeeting(finishing)
    }

    override fun attachContext(context: Context) {
        // Fetching the logs file also resets the logger, so a second call would export only what
        // was logged after the first.
        val logsFile = LoggerFactory.getLogsFileAndReset(context)
        logger.d("Schedule logs upload ${logsFile?.name}")
        // Uses the rating that stopMeeting posted if there is one; before any stop, it asks the
        // repository directly.
        val ratingData = callRatingData.value?.content ?: meetingRepository.getCallRatingData()

        storageRepository.exportCallReport(
            context,
            logsFile,
            ratingData,
            meetingRepository.getMeetingSecuritySettings().value
        )
    }

    override fun showSurvey() {
        annotationNotification.postValue(AnnotationNotification.STARTED)
    }

    override fun setLoginInfo(loginInfo: MeetingLoginInfo) {
        // Clears everything left over from the previous session before connecting: join requests,
        // queued notifications, the connected flag and any pending error, which is replaced with a
        // null event.
        joinRequestState.value = JoinRequestState(null, false, false)
        notificationEventsMediator.notifications.clear()
        notificationEventsMediator.postValue(emptyList())
        notificationEventsMediator.hasConnected = false
        meetingRepository.setConferenceState(ConferenceState.CONNECTING)
        meetingErrorEvent.postEvent(null)
        val meetingJoinInfo = loginInfo.meetingJoinInfo
        val meetingCode: String = meetingJoinInfo.meetingCode
        val settings = storageRepository.loadSettings()
        // The mic starts muted for guests. For example, isAuthenticated false gives
        // setMicMute(true).
        settings.setMicMute(loginInfo.isAuthenticated.not())
        // The call connection is opened with the listener before startMeeting, so connection and
        // disconnect callbacks apply from the first moment of the meeting.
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

    override suspend fun submitPasscode(code: String, guid: String) {
        try {
            apiRepository.updateParticipant(code, guid)
            // Room info is fetched only after updateParticipant returns without throwing.
            meetingRepository.fetchRoomInfo(guid)
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops. Any other failure
            // becomes a USER_ACTION_FAILED event instead of being thrown to the caller.
            if (e is CancellationException) throw e
            e.printStackTrace()
            requestErrorEvent.postValue(
                Event(RequestError(RequestError.Type.USER_ACTION_FAILED, e, null))
            )
        }
    }

    override fun resumeMeeting() {
        annotationNotification.postValue(AnnotationNotification.SUSPENDED)
    }

    override fun getChatState(): LiveData<Collection<Attendee>> {
        return meetingRepository.getChatState()
    }

    override fun getAudioRouteState(): LiveData<Boolean> {
        return meetingRepository.getSurveyEvents()
    }

    override fun clearSurvey() {
        // Publishes a one-shot true that notificationEventsMediator receives as its
        // notificationEvent source.
        notificationEvent.postEvent(true)
    }

    override fun getPreviewVideoData(): LiveData<VideoData?> {
        return meetingRepository.getPreviewVideoData()
    }

    override fun isMuted(): Boolean {
        // postValue is asynchronous, so calling this right after setAudioMuted can still return
        // the previous value. Before any value is set, it returns false.
        return muted.valueOrFalse()
    }

    override fun getRequestErrorEvent(): MutableLiveData<Event<Any>> {
        return requestErrorEvent
    }
}
