/*
 * Adapts the meeting feature's domain repository interface onto a set of lower-level media, chat,
 * attendee, settings and encryption managers. Most reads turn a manager's Flow, sometimes after a
 * mapping wrapper or a combine, into LiveData for the UI. Most writes forward a call to one
 * manager. A few pieces of state live here and tie the calls together: the join info and node
 * connection info set by startMeeting and cleared by quitMeeting, the pending visibility job from
 * setMeetingVisible, and two local flags. startMeeting has to run before the host checks report
 * anything but false and before the meeting info carries a join record.
 */
package net.evvotec.anymeeting.meeting.data.repository

import android.content.Intent
import android.util.Size
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.evvotec.anymeeting.common.data.model.CallRatingData
import net.evvotec.anymeeting.extensions.livedata.map
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.MediaProjectionData
import net.evvotec.anymeeting.janus.data.model.analytics.MeetingStats
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessage
import net.evvotec.anymeeting.janus.data.model.chat.ChatMessageToSend
import net.evvotec.anymeeting.janus.data.model.chat.ChatRecipient as JanusChatRecipient
import net.evvotec.anymeeting.janus.data.model.errors.MeetingError as JanusMeetingError
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.errors.RequestError as JanusRequestError
import net.evvotec.anymeeting.janus.data.model.notes.FirebaseInfo
import net.evvotec.anymeeting.janus.data.model.attendee.ScreenShareNotification
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent as JanusAnnotationEvent
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.message.meeting.AttendantLoginInfo
import net.evvotec.anymeeting.janus.data.model.node.message.notes.data.NotesRecipient
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.data.model.settings.JoinBeforeHostState
import net.evvotec.anymeeting.janus.data.model.settings.MeetingConfiguration
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.RecordingState
import net.evvotec.anymeeting.janus.data.model.settings.NodeConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.janus.data.model.settings.WebRtcConfiguration
import net.evvotec.anymeeting.janus.features.analytics.IMeetingAnalyticsManager
import net.evvotec.anymeeting.janus.features.analytics.IMeetingStatsManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.attendee.IJoinRequestsManager
import net.evvotec.anymeeting.janus.features.chat.IChatManager
import net.evvotec.anymeeting.janus.features.emoji.IEmojiManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.annotation.IAnnotationInManager
import net.evvotec.anymeeting.janus.features.media.annotation.IAnnotationOutManager
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoInManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoPreviewManager
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoSubscriberConfigManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareInManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareOutManager
import net.evvotec.anymeeting.janus.features.meeting.IMeetingManager
import net.evvotec.anymeeting.janus.features.notes.INotesManager
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.meeting.data.datasource.hardware.CameraApi
import net.evvotec.anymeeting.meeting.data.model.hardware.CameraInfo
import net.evvotec.anymeeting.meeting.data.model.mapper.AnnotationDataMapper
import net.evvotec.anymeeting.meeting.data.model.mapper.ApiDataMapper
import net.evvotec.anymeeting.meeting.data.model.mapper.HardwareDataMapper
import net.evvotec.anymeeting.meeting.data.model.mapper.MeetingChatDataMapper
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.hardware.CameraDescription
import net.evvotec.anymeeting.meeting.domain.model.annotation.ColorEvent
import net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent
import net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.domain.model.chat.ChatRecipient
import net.evvotec.anymeeting.meeting.domain.model.conference.AttendantConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.ConferenceState
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.ReactionType
import net.evvotec.anymeeting.meeting.domain.model.conference.VideoData
import net.evvotec.anymeeting.meeting.domain.model.settings.MeetingSettings
import net.evvotec.anymeeting.meeting.domain.model.video.VideoMode
import net.evvotec.anymeeting.meeting.domain.repository.IMeetingRepository
import net.evvotec.anymeeting.extensions.livedata.Event
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError
import net.evvotec.anymeeting.meeting.domain.model.attendee.Attendee
import net.evvotec.anymeeting.meeting.domain.model.attendee.AttendeeJoinRequest
import net.evvotec.anymeeting.meeting.domain.model.conference.ScreenShareInfo
import net.evvotec.logger.Analytics
import okhttp3.internal.toLongOrDefault

/**
 * Each constructor dependency is used as given; nothing here creates or closes a manager.
 * Properties declared with `private val ... = ...asLiveData()` are built once per repository, so
 * every caller of their getter shares one LiveData instance. Getters whose body builds a new
 * wrapper flow or combine return a fresh LiveData on each call, and each one starts its own
 * upstream collection while it has active observers. The three `internal` managers and mappers,
 * together with the `this` handed to several wrapper flows, let those wrappers reach back into the
 * repository.
 */
class MeetingRepository(
    private val meetingManager: IMeetingManager,
    private val mediaManager: IMediaManager,
    private val audioManager: IAudioManager,
    private val videoPreviewManager: IVideoPreviewManager,
    internal val videoOutManager: IVideoOutManager,
    internal val videoInManager: IVideoInManager,
    private val screenShareInManager: IScreenshareInManager,
    private val screenShareOutManager: IScreenshareOutManager,
    private val annotationOutManager: IAnnotationOutManager,
    private val annotationInManager: IAnnotationInManager,
    private val settingsManager: ISettingsManager,
    private val e2eeManager: IE2eeManager,
    private val attendeeManager: IAttendeeManager,
    private val videoSubscriberConfigManager: IVideoSubscriberConfigManager,
    private val joinRequestsManager: IJoinRequestsManager,
    private val notesManager: INotesManager,
    private val chatManager: IChatManager,
    private val emojiManager: IEmojiManager,
    private val meetingAnalyticsManager: IMeetingAnalyticsManager,
    private val meetingStatsManager: IMeetingStatsManager,
    private val meetingNetworkManager: IMeetingNetworkManager,
    private val cameraApi: CameraApi,
    private val apiDataMapper: ApiDataMapper,
    internal val annotationDataMapper: AnnotationDataMapper,
    private val hardwareDataMapper: HardwareDataMapper,
    internal val socketMapper: SocketMapper,
    private val meetingChatDataMapper: MeetingChatDataMapper
) : IMeetingRepository {

    companion object {
        /**
         * Wait before incoming video is paused after setMeetingVisible(false). Enabling uses
         * no wait.
         */
        private const val SHOW_MEETING_DELAY_MILLIS = 3000L
    }

    /**
     * Pending delayed pause or resume from setMeetingVisible. Null until the first call.
     */
    internal var meetingJob: Job? = null

    // Holds the NodeConnectionInfo built by the latest startMeeting, or null before any join,
    // after quitMeeting, or when the join info had no server URL. isHost and getIsHost both read
    // the host flag from here.
    private val restNodeConnectionState = MutableStateFlow<NodeConnectionInfo?>(null)

    // Downlink and uplink limit modes are turned into LiveData once, here and on the next field,
    // so getDownlinkLimitMode and getUplinkLimitMode hand every caller the same instance.
    private val networkConnectionLiveData =
        meetingNetworkManager.observeDownlinkLimitMode().asLiveData()

    private val networkStatusLiveData =
        meetingNetworkManager.observeUplinkLimitMode().asLiveData()

    // Join info from startMeeting, reset to null by quitMeeting. It feeds only
    // meetingInfoLiveData, so getJoinState changes when a meeting starts or ends.
    private val joinInfoState = MutableStateFlow<MeetingJoinInfo?>(null)

    // combine emits nothing until each of the four sources has emitted at least once. After that
    // it emits again whenever any one changes, rebuilding the result from the latest value of
    // every source. A MeetingInfoFunction is created for each emission, so it holds no state
    // between emissions.
    private val meetingInfoLiveData = combine(
        joinInfoState,
        settingsManager.observePhoneInfo(),
        settingsManager.observeAttendeeLoginUrl(),
        settingsManager.observeMeetingTitle()
    ) { joinInfo, phoneInfo, link, title ->
        MeetingInfoFunction(apiDataMapper)(joinInfo, phoneInfo, link, title)
    }.asLiveData()

    // One shared LiveData for the attendee list. getAttendees, getChatState and
    // getWaitingRoomAttendees all return this same instance.
    internal val attendeeListLiveData = AttendeeMappingFlow(attendeeManager.observeAttendants(), this)
        .asLiveData()

    private val attendeeEventLiveData = InvitedAttendeeMappingFlow(attendeeManager.observeInvitedAttendees(), socketMapper)
        .asLiveData()

    private val chatEventLiveData = chatManager.observeHistory()
        .asLiveData()

    // The unchecked cast narrows the manager's message flow to a list of janus ChatMessage before
    // the mapping wrapper converts it. If an element is of another type, the cast fails only
    // later, when that element is read.
    @Suppress("UNCHECKED_CAST")
    private val chatMessagesLiveData = ChatMessageMappingFlow(chatManager.observeMessages() as Flow<List<ChatMessage>>, meetingChatDataMapper)
        .asLiveData()

    private val joinRequestsLiveData = AttendeeListFlow(joinRequestsManager.observeJoinRequestCount(), socketMapper)
        .asLiveData()

    // setConferenceState posts straight into this LiveData. The UI therefore sees both values
    // derived from meetingManager.conferenceState and values pushed locally, and the latest write
    // of either kind wins.
    private val conferenceStateLiveData = ConferenceStateFlow(meetingManager.conferenceState, apiDataMapper)
        .asLiveData()
        .map<ConferenceState, ConferenceState?> { it }

    // distinctUntilChanged on the LiveData drops a value equal to the last one delivered. A flow
    // that repeats the same mute state does not wake observers of getLocalStream again.
    private val mediaState = mediaManager.videoMuteState()
        .asLiveData()
        .distinctUntilChanged()

    private val connectionInitState = combine(
        mediaManager.screenShareState(),
        audioManager.observeMuteState()
    ) { isReady, sipState -> apiDataMapper.isConnectionInitState(isReady, sipState) }

    // Reduces the audio mute state to whether it reports isConnected(). getCameraEvents returns
    // this LiveData.
    private val audioLiveData = audioManager.observeMuteState()
        .map { it.isConnected() }
        .asLiveData()

    private val mediaSettingsLiveData = FeatureListFlow(settingsManager.observeFeatureList(), apiDataMapper)
        .asLiveData()

    private val combinedSettingsLiveData = settingsManager.observeSecuritySettings().asLiveData()

    // The identity map only re-wraps the grid page LiveData. Its values pass through unchanged.
    private val gridPageLiveData = videoInManager
        .getGridPageState()
        .asLiveData()
        .map { it }

    // A null capture state or an inactive one both map to false, and the mapping only gives true
    // when isActive() returns true. distinctUntilChanged keeps repeated frames from re-emitting
    // the same flag, so observers see just the on and off edges. getScreenShareOutActive and
    // getMicrophoneState both return this instance.
    private val screenShareOutLiveData = ScreenShareOutStateFlow(screenShareOutManager.captureFrames)
        .map { it?.isActive() == true }
        .distinctUntilChanged()
        .asLiveData()

    private val settingsUpdateLiveData = settingsManager.observeSocketReady().asLiveData()

    // Incoming annotation events are cast to the janus event interface and mapped to domain events
    // by the wrapper. getAnnotationEvents returns this one shared instance.
    @Suppress("UNCHECKED_CAST")
    private val annotationLiveData = MappingFlow(annotationInManager.annotationEvents() as Flow<JanusAnnotationEvent>, annotationDataMapper)
        .asLiveData()

    override fun restartVideo() {
        videoOutManager.stopCapture()
    }

    override fun getScreenShareOutActive() = screenShareOutLiveData

    // filterNotNull drops null messages, so observers only receive messages that are actually set.
    // A new LiveData is built on each call.
    override fun getMessageToWaitingRoom() = joinRequestsManager.observeJoinMessage().filterNotNull().asLiveData()

    override suspend fun continueRecording(recording: Boolean) {
        settingsManager.continueRecording(recording)
    }

    override fun lowerHand() {
        emojiManager.lowerHand(null)
    }

    override suspend fun muteAttendee(attendeeId: String) {
        attendeeManager.muteAttendee(attendeeId)
    }

    override fun getChatMessages() = PrivateChatFeatureFlow(settingsManager.observePrivateChatEnabled()).asLiveData()

    override fun getAnnotationSupported() = annotationOutManager.observeAnnotationSupported().asLiveData()

    // maxByOrNull keeps the first element among equal maxima. For [back "0", front "1", front "2"]
    // this picks "1", and for [back "0", back "2"] it picks "0". With no cameras the result is
    // null and the method returns without touching the preview.
    override fun setPreviewEnabled(isEnabled: Boolean) {
        // Prefer a front-facing camera, otherwise the first one
        val cameraId = getAvailableCameras().maxByOrNull { config ->
            if (config.isFrontFacing) 1 else 0
        }?.deviceId
        videoPreviewManager.setPreviewEnabled(cameraId ?: return, isEnabled)
    }

    override suspend fun kickAttendee(attendeeId: String) {
        attendeeManager.kickAttendee(attendeeId)
    }

    override fun getAttendees(): LiveData<Collection<Attendee>> = attendeeListLiveData

    /**
     * The annotation connection state of the outgoing annotation peer.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAnnotationConnectionState() =
        AnnotationConnectionStateFlow(annotationOutManager.state as Flow<RtcPeerState>, this).asLiveData()

    override fun hasEndToEndEncryptionKey() = e2eeManager.observeHasKey().asLiveData()

    override fun getMeetingDuration(): LiveData<Any> {
        return meetingManager.getCommands().asLiveData()
    }

    override fun getHandRaised() = emojiManager.observeHandRaised().asLiveData()

    override fun getFeatureList() = mediaSettingsLiveData

    override fun setLocalVideoEnabled(isShared: Boolean) {
        videoInManager.setLocalVideoEnabled(isShared)
    }

    override fun setEchoLoopDetection(enabled: Boolean) {
        settingsManager.setEchoCancellation(enabled)
    }

    // Passes the chosen id together with the front-facing flag that the mapper works out from the
    // current camera list. The preview manager therefore gets both, whether or not the id appears
    // in that list.
    override fun selectPreviewCamera(cameraId: String) {
        val availableCameras = cameraApi.availableCameras
        val isFacing = hardwareDataMapper.findIsFrontFacing(cameraId, availableCameras)
        videoPreviewManager.setCamera(cameraId, isFacing)
    }

    override fun setLastReadMessageTime(messageTime: Long) {
        chatManager.setLastReadMessageId(messageTime)
    }

    // Converts the Android Size into the janus VideoSize field by field, width first, before the
    // suspending settings update.
    override suspend fun setVideoResolution(size: Size) {
        val videoSize = VideoSize(size.width, size.height)
        settingsManager.updateVideoSize(videoSize)
    }

    override fun setCameraEnabled(isEnabled: Boolean) {
        mediaManager.setVideoEnabled(isEnabled)
    }

    override fun getPrimaryScreenShareData(): LiveData<VideoData?> {
        return PrimaryScreenShareDataFlow(screenShareInManager.peerStates, this)
            .asLiveData()
    }

    override fun getVideoInData(): LiveData<Collection<VideoData>> {
        return VideoInDataFlow(videoInManager.getStreamFlow(), this)
            .asLiveData()
    }

    // LiveData.postValue delivers on the main thread at a later point, so a read of
    // getConferenceState().value right after this call can still show the old state. If several
    // posts land before delivery, only the last one reaches observers.
    override fun setConferenceState(state: ConferenceState) {
        conferenceStateLiveData.postValue(state)
    }

    override fun setDebugVideoCloneCount(count: Int) {
        settingsManager.setDebugVideoCloneCount(count)
    }

    // Before startMeeting, after quitMeeting, or when no server URL was given, the state is null
    // and this LiveData reports false.
    override fun getIsHost(): LiveData<Boolean> {
        return restNodeConnectionState.map { it?.isHost ?: false }.asLiveData()
    }

    // The capture is started whether or not the projection request was canceled. The canceled flag
    // travels inside MediaProjectionData for the screen share manager to act on.
    override fun handleScreenCaptureResult(intent: Intent, isCanceled: Boolean) {
        val mediaProjectionData = MediaProjectionData(intent, isCanceled)
        screenShareOutManager.startCapture(mediaProjectionData)
    }

    override fun setRecording(isMuted: Boolean) {
        audioManager.setAudioMuted(isMuted)
    }

    override fun getGridPageState() = gridPageLiveData

    override fun getSpeakerMuted(): LiveData<Boolean> {
        return audioManager.observeSpeaking().asLiveData()
    }

    override fun getJoinState(): LiveData<MeetingJoinInfo?> {
        return meetingInfoLiveData
    }

    @Suppress("UNCHECKED_CAST")
    override fun getMeetingErrors() = MeetingErrorFlow(meetingManager.getEvents() as Flow<JanusMeetingError?>, this)
        .asLiveData()

    // Three steps make up the join. It builds node connection info from the join and attendant
    // data, applies the WebRTC and meeting configurations, then asks the meeting manager to join.
    // The connection state is recorded at the end. When there is no server URL, no configuration
    // is applied, no join is made, joinInfoState is left unchanged, and the connection state
    // becomes null.
    override fun startMeeting(
        joinInfo: MeetingJoinInfo,
        attendantData: AttendantConnectionInfo,
        meetingSettings: MeetingSettings
    ) {
        val connectionInfo = joinInfo.meetingServerUrl?.let { serverUrl ->
            NodeConnectionInfo(
                url = serverUrl,
                meetingCode = joinInfo.meetingCode,
                isHost = attendantData.attendantType == "host",
                isPresenter = attendantData.isPresenter,
                attendantLoginInfo = AttendantLoginInfo(
                    attendantId = attendantData.attendantId.toLongOrDefault(0L),
                    attendantLoginId = attendantData.attendantLoginId?.toLongOrNull(),
                    attendantName = attendantData.attendantName,
                    email = attendantData.attendantEmail.replace("\\s".toRegex(), "+"),
                    location = attendantData.attendantLocation,
                    attendantType = attendantData.attendantType,
                    token = attendantData.token,
                    isTrusted = attendantData.isTrusted,
                    isExternal = attendantData.isExternal
                )
            )
        }

        // Runs only when the server URL was present. `it` here is the NodeConnectionInfo built
        // above.
        connectionInfo?.let {
            val configuration =
                WebRtcConfiguration(
                    meetingSettings.enableDSCP,
                    meetingSettings.enableHardwareAEC,
                    meetingSettings.iceTransportsRelay,
                    meetingSettings.useHWCodecs
                )
            // The fourth argument is the negated host flag, so an attendant of type "host" passes
            // false and anyone else passes true.
            val meetingConfiguration =
                MeetingConfiguration(
                    meetingSettings.videoQualityWifi,
                    meetingSettings.videoQualityCellular,
                    meetingSettings.playPrompt,
                    it.isHost.not(),
                    meetingSettings.micVolume,
                    joinInfo.isLocked,
                    meetingSettings.videoFilter
                )

            // Setting the join info here, before the join request, lets getJoinState observers see
            // the meeting's join record while the connection is still being made.
            joinInfoState.value = joinInfo

            // A fresh MeetingStats instance gets the same WebRTC configuration and login info that
            // the join uses, with the meeting code as its id.
            MeetingStats().startMeeting(
                configuration,
                loginInfo = it.attendantLoginInfo,
                meetingId = joinInfo.meetingCode
            )
            Analytics.setIsHost(it.isHost)

            // Both configurations are handed to the settings manager before joinMeeting, so they
            // are already stored when the join begins.
            settingsManager.setMeetingConfiguration(meetingConfiguration)
            settingsManager.setWebRtcConfiguration(configuration)
            meetingManager.joinMeeting(it)
        }

        // This is assigned after the join call has been issued. isHost() read from within
        // joinMeeting would still see the previous value.
        restNodeConnectionState.value = connectionInfo
    }

    override suspend fun toggleRecording() {
        settingsManager.toggleRecording()
    }

    override fun getReactionState(): LiveData<*> {
        return annotationOutManager.observeAnnotations().asLiveData()
    }

    override fun getConferenceState() = conferenceStateLiveData

    override fun setMaxVideoCount(count: Int) {
        videoInManager.setGridPageSize(count)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getScreenShareData(streamId: Long) = ScreenShareDataFlow(screenShareInManager.state as Flow<List<VideoConnectionInfo>>, this, streamId)
        .asLiveData()

    override fun pauseVideo(isPaused: Boolean, pauseReason: PauseReason) {
        videoInManager.setPaused(isPaused, pauseReason)
    }

    override fun setScreenName(screenName: String) {
        meetingAnalyticsManager.setScreenName(screenName)
    }

    override fun sendReaction(reaction: ReactionType) {
        emojiManager.sendEmoji(reaction.value)
    }

    override fun getE2eeState(): LiveData<E2eeState> {
        return e2eeManager.observeE2eeState().asLiveData()
    }

    override fun getDenoiseLevel(): LiveData<DenoiseLevel> {
        return settingsManager.observeDenoiseLevel().asLiveData()
    }

    override fun getPrivateChatEnabled(): LiveData<Boolean?> {
        return settingsManager.observePrivateChatEnabled().asLiveData()
    }

    // The back-camera count is recomputed for every camera in the list. The resulting labels
    // depend on how the whole list is made up, not on each camera alone.
    override fun getAvailableCameras(): ArrayList<CameraDescription> {
        val cameraList = cameraApi.availableCameras
        // A front camera is always labelled "Front", because the id suffix binds only to "Back".
        // The id is appended to back cameras when the list holds more than one back camera.
        // So [front 1, back 0, back 2] gives "Front", "Back 0", "Back 2", and [front 1,
        // back 0] gives "Front", "Back".
        return ArrayList(cameraList.map { cameraInfo: CameraInfo ->
            CameraDescription(
                cameraInfo.id,
                cameraInfo.isFrontFacing,
                // The camera id is only shown when there is more than one back camera
                if (cameraInfo.isFrontFacing) "Front" else "Back" + if (cameraList.count { !it.isFrontFacing } > 1) " " + cameraInfo.id else ""
            )
        })
    }

    override fun setMicrophoneMuted(isMuted: Boolean) {
        audioManager.setMicrophoneEnabled(isMuted)
    }

    override fun getReactionsEnabled(): LiveData<Boolean> {
        return emojiManager.observeReactionsEnabled().asLiveData()
    }

    // filterNotNull sits between the mapping wrapper and the LiveData, so null mute actions are
    // dropped and never reach observers.
    override fun getMuteActions() = MuteActionFlow(attendeeManager.getInvitedAttendeeEvents(), this)
        .filterNotNull()
        .asLiveData()

    override fun getAudioLevels() = settingsManager.observeEchoLoopDetection().asLiveData()

    override fun getVideoPaused() = videoInManager.getPauseStateFlow().asLiveData()

    // Unlike getScreenShareOutActive, this keeps the non-null capture state itself rather than a
    // boolean, and it applies no distinctUntilChanged.
    override fun getScreenShareOutState() = ScreenShareOutStateFlow(screenShareOutManager.captureFrames)
        .filterNotNull()
        .asLiveData()

    override fun setDenoiseLevel(denoiseLevel: DenoiseLevel) {
        settingsManager.setDenoiseLevel(denoiseLevel)
    }

    override fun getEmojiReactions() = EmojiReactionFlow(emojiManager.emojiEvents(), this)
        .asLiveData()

    // The safe cast yields null when the camera id state is not a StateFlow. Otherwise the current
    // value is returned, and it is null while no preview camera is set.
    override fun getPreviewCameraId(): String? {
        return (videoPreviewManager.getCameraIdState() as? StateFlow<*>)?.value as String?
    }

    @Suppress("UNCHECKED_CAST")
    override fun getChatRecipient() = ChatRecipientFlow(chatManager.recipientState as Flow<JanusChatRecipient?>, socketMapper)
        .asLiveData()

    // Reads the current recording state synchronously, with no suspension. The answer reflects the
    // state at the moment of the call.
    override fun hasRecording(): Boolean {
        return settingsManager.getRecordingState().value.hasRecording
    }

    @Suppress("UNCHECKED_CAST")
    override fun getLastReceivedChatMessage(): LiveData<net.evvotec.anymeeting.meeting.domain.model.chat.ChatMessage?> {
        return LastReceivedChatMessageFlow(chatManager.messageEvents() as Flow<ChatMessage>, meetingChatDataMapper).asLiveData()
    }

    override fun clearAnnotations() {
        annotationOutManager.clearAnnotations()
    }

    override fun clearChat() {
        chatManager.clearChat()
    }

    override fun getTalkingUsers() = screenShareInManager.mappedStates.asLiveData()

    override fun getActiveTalkerVideoData() = ActiveTalkerVideoDataFlow(videoInManager.getVideoStateFlow().filterNotNull(), this)
        .asLiveData()

    // Recomputed whenever the attendant list, the availability flag or the attendee limit changes.
    // Like any combine, it emits nothing until all three have emitted.
    override fun getE2eeAvailability() = combine(
        attendeeManager.observeAttendants(),
        e2eeManager.observeE2eeAvailable(),
        e2eeManager.observeE2eeMaxUsers()
    ) { attendants, isE2eeEnabled, attendeesLimit ->
        calculateE2EEAvailability(attendants, isE2eeEnabled, attendeesLimit)
    }.asLiveData()

    // Error events are mapped to Unit before wrapping, so the wrapper sees only that an error
    // occurred, not what it was.
    override fun getClearChatNotifyEvents() = ClearChatNotifyEventFlow(chatManager.errorEvents().map { }).asLiveData()

    override suspend fun muteAllAttendees() {
        attendeeManager.muteAllAttendees()
    }

    override suspend fun declineAllJoinRequests(joinRequestsLocked: Boolean) {
        joinRequestsManager.declineAllJoinRequests(joinRequestsLocked)
    }

    override suspend fun sendNotes(recipient: NotesRecipient) {
        notesManager.sendNotesToRecipient(recipient)
    }

    override suspend fun startAnnotation(color: String) {
        annotationOutManager.startAnnotation(color)
    }

    override fun getChatState(): LiveData<Collection<Attendee>> = attendeeListLiveData

    /**
     * The video mode (grid or speaker) of the meeting view.
     */
    override fun getVideoMode() = VideoModeFlow(mediaManager.observeVideoMode(), socketMapper).asLiveData()

    // Translates the domain annotation event into the janus one. For a DrawEvent exactly one of
    // mouseDown, mouseUp and mouseMove is true, matching its action, so DOWN gives (true, false,
    // false). Any event type other than ColorEvent or DrawEvent returns early and nothing is
    // published.
    override fun sendAnnotationEvent(event: IAnnotationEvent) {
        val data: net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent = when (event) {
            is ColorEvent -> net.evvotec.anymeeting.janus.data.model.node.event.annotation.ColorEvent(
                event.updatedColor,
                event.viewerAttendantId
            )
            is DrawEvent -> net.evvotec.anymeeting.janus.data.model.node.event.annotation.DrawEvent(
                event.clientX,
                event.clientY,
                event.canvasWidth,
                event.canvasHeight,
                mouseDown = event.mouseEvent == DrawEvent.Action.DOWN,
                mouseUp = event.mouseEvent == DrawEvent.Action.UP,
                mouseMove = event.mouseEvent == DrawEvent.Action.MOVE,
                viewerAttendantId = event.viewerAttendantId
            )
            else -> return
        }
        annotationOutManager.publishAnnotation(data)
    }

    override fun setFrameRate(frameRate: Int) {
        meetingAnalyticsManager.setCallRating(frameRate)
    }

    override fun setVideoFilter(videoFilter: VideoFilter) {
        videoPreviewManager.setFilter(videoFilter)
    }

    override fun stopSharing() {
        settingsManager.resetSettings()
    }

    override fun getAttendeeNotifications() = AttendeeNotificationFlow(attendeeManager.getAttendeeEvents(), this)
        .filterNotNull()
        .asLiveData()

    override fun getUnreadState(): LiveData<*> {
        return chatManager.observeUnreadState().asLiveData()
    }

    override fun getPrivateChatState() = chatManager.observeChatVisibility().asLiveData()

    override fun getMeetingLocked() = settingsManager.observeMeetingLocked().asLiveData()

    // Each emojiMap entry, in iteration order, replaces every occurrence of its value with its
    // key. Later entries work on text that earlier entries have already rewritten, so the result
    // depends on map order when values overlap. An empty map leaves the message unchanged.
    override suspend fun sendMessageTo(message: String, recipient: ChatRecipient?) {
        val emoji =
            meetingChatDataMapper.emojiMap.entries.fold(message) { acc, entry ->
                acc.replace(entry.value, entry.key)
            }
        // The timestamp is the device clock in epoch milliseconds at send time. A null recipient
        // leaves both id and name null.
        val chatMessage = ChatMessageToSend(
            message = emoji,
            time = Date().time,
            attendeeId = recipient?.id,
            attendeeName = recipient?.name
        )
        chatManager.sendMessage(chatMessage)
    }

    override suspend fun disableEndToEndEncryption() {
        e2eeManager.disableE2ee()
    }

    override fun getLocalStream() = mediaState

    override fun setMicVolume(volume: Int) {
        settingsManager.setMicVolume(volume)
    }

    override fun raiseHand() {
        emojiManager.raiseHand()
    }

    override suspend fun fetchRoomInfo(serverUrl: String) {
        settingsManager.updateMeetingTitle(serverUrl)
    }

    override fun getVideoCodec() = settingsManager.observeVideoCodec().asLiveData()

    override fun setVideoCodec(videoCodecType: VideoCodecType?) {
        // A null codec is ignored, so the settings keep the previous codec.
        videoCodecType?.let(settingsManager::setVideoCodec)
    }

    override fun getDownlinkLimitMode(): LiveData<BandwidthLimitMode> {
        return networkConnectionLiveData
    }

    override fun getMicMuted() = MicMutedFlow(audioManager.observeAudio(), hardwareDataMapper)
        .asLiveData()

    override fun applyVideoFilter(videoFilter: VideoFilter) {
        videoOutManager.setFilter(videoFilter)
    }

    override fun getEndToEndEncryptionKey() = e2eeManager.observeE2eeKey().asLiveData()

    // True whenever a key is present, without checking its content. A new LiveData is built on
    // each call.
    override fun hasValidEndToEndEncryptionKey(): LiveData<Boolean> {
        return e2eeManager.observeE2eeKey().map { it != null }.asLiveData()
    }

    override fun isMaxVideoLimitReached(): Boolean {
        return settingsManager.getMaxVideoLimitReached().value
    }

    override fun getMediaStats() = meetingAnalyticsManager.getEventFlow().asLiveData()

    override fun getShareState() = screenShareInManager.remoteFrames.asLiveData()

    override fun getUnreadCount(): LiveData<*> {
        return chatManager.observeUnreadCount().asLiveData()
    }

    override suspend fun updateSecuritySettings(security: MeetingSecuritySettings) {
        settingsManager.saveSecuritySettings(security)
    }

    // Returns the same LiveData instance as getScreenShareOutActive, so both report whether
    // outgoing screen capture is active.
    override fun getMicrophoneState(): LiveData<Boolean> {
        return screenShareOutLiveData
    }

    override fun getRaisedHands(): LiveData<List<Long>> {
        return emojiManager.observeRaisedHands().asLiveData()
    }

    // Returns null if either the meeting code or the email is missing. Otherwise the host flag is
    // true only for role "host", and the ninth argument is passed as false.
    override fun getCallRatingData(): CallRatingData? {
        val callRatingData = meetingStatsManager.getCallRatingData()
        val meetingId = callRatingData.meetingCode ?: return null
        val email = callRatingData.email ?: return null
        return CallRatingData(
            callRatingData.wasConnected,
            meetingId,
            callRatingData.attendantId,
            callRatingData.attendantLoginId,
            email,
            callRatingData.name,
            callRatingData.role == "host",
            callRatingData.usedOutgoingVideo,
            false,
            callRatingData.usedScreenShare,
            callRatingData.maxIncomingVideoCount
        )
    }

    override fun setCurrentScreenShare(screenShareId: Long) {
        screenShareInManager.setCurrentScreen(screenShareId)
    }

    override fun getRecipients(): LiveData<Boolean> {
        return videoOutManager.getPauseStateFlow().asLiveData()
    }

    override fun getStreamAt(index: Int) = VideoInPagedDataFlow(videoInManager.getGridPageData(index), this)
        .asLiveData()

    override fun getJoinRequests(): LiveData<Collection<AttendeeJoinRequest>> {
        return joinRequestsLiveData
    }

    override suspend fun setVideoMode(videoMode: VideoMode) {
        // Maps by ordinal, so the domain and janus VideoMode enums must declare their constants in
        // the same order. An ordinal past the end of the janus enum throws
        // ArrayIndexOutOfBoundsException.
        val mode = net.evvotec.anymeeting.janus.data.model.pager.VideoMode.values()[videoMode.ordinal]
        mediaManager.setVideoMode(mode)
    }

    override fun setVideoQuality(videoQuality: VideoQuality) {
        settingsManager.setVideoQuality(videoQuality)
    }

    // Synchronous counterpart of getIsHost, and false under the same conditions.
    override fun isHost(): Boolean {
        return restNodeConnectionState.value?.isHost ?: false
    }

    override fun isSurveyInMeetingShown(): Boolean {
        return settingsManager.isAutoGainEnabled()
    }

    override fun getMessages(): LiveData<*> {
        return chatMessagesLiveData
    }

    override fun getJoinBeforeHostState(): LiveData<JoinBeforeHostState> {
        return settingsManager.observeJoinBeforeHost().asLiveData()
    }

    override suspend fun setEndToEndEncryptionKey(userId: String, key: String) {
        e2eeManager.enableE2ee(userId, key)
    }

    override suspend fun verifyEndToEndEncryptionKey(key: String) {
        e2eeManager.verifyE2eeKey(key)
    }

    override suspend fun sendJoinMessage(message: String): Boolean {
        return joinRequestsManager.setJoinMessage(message)
    }

    // Suspends until the multi-share config flow emits once, then returns that first value and
    // stops collecting.
    override suspend fun checkWaitingRoom() = settingsManager.observeMultiShareConfig().first()

    override fun clearStreams() {
        settingsManager.clearSettings()
    }

    override fun setAutoMute(isEnabled: Boolean) {
        audioManager.setMicrophoneEnabled(isEnabled)
    }

    override fun getInvitedAttendees() = attendeeEventLiveData

    override fun getAnnotationEvents() = annotationLiveData

    override suspend fun acceptAllJoinRequests() {
        joinRequestsManager.acceptAllJoinRequests()
    }

    override fun getChatHistory() = chatEventLiveData

    @Suppress("UNCHECKED_CAST")
    override fun getNotesFirebaseInfo() = FirebaseInfoFlow(notesManager.observeNotes() as Flow<FirebaseInfo?>, this)
        .asLiveData()

    override suspend fun loadChatHistory() {
        chatManager.loadHistory()
    }

    override fun getRecordingStarted() = settingsManager.getRecordingState()
        .map<RecordingState, Boolean?> { it.hasRecording }
        .asLiveData()

    override fun setLowPowerMode(lowPower: Boolean) {
        meetingAnalyticsManager.setLowPowerMode(lowPower)
    }

    override fun hostLowerHand(attendeeId: Long) {
        emojiManager.lowerHand(attendeeId)
    }

    override fun setChatRecipient(recipient: ChatRecipient?) {
        // A null recipient is passed on as null. Otherwise the domain recipient's id and name are
        // copied into a janus ChatRecipient.
        val selectedRecipient = recipient?.let {
            net.evvotec.anymeeting.janus.data.model.chat.ChatRecipient(it.id, it.name)
        }
        chatManager.selectRecipient(selectedRecipient)
    }

    override fun setPosition(position: Int) {
        videoInManager.setGridPage(position)
    }

    override fun getVideoOutData(): LiveData<VideoData?> {
        // Rebuilt whenever the outgoing stream info, the front-camera flag or the uplink limit
        // mode changes. A new VideoOutDataFunction is created for each emission, and a new
        // LiveData for each call.
        return combine(
            videoOutManager.getStreamFlow(),
            videoOutManager.getFrontCameraState(),
            meetingNetworkManager.observeUplinkLimitMode()
        ) { serverInfo, isVeryLowBandwidth, bandwidthMode ->
            VideoOutDataFunction(socketMapper)(serverInfo, isVeryLowBandwidth, bandwidthMode)
        }.asLiveData()
    }

    override fun setPlayMutePromptEnabled(enabled: Boolean) {
        settingsManager.setPlayMutePromptEnabled(enabled)
    }

    override suspend fun acceptJoinRequest(attendeeId: String, email: String) {
        joinRequestsManager.acceptJoinRequest(attendeeId, email)
    }

    override fun pauseScreenShareIn(isPaused: Boolean) {
        screenShareInManager.setPaused(isPaused, PauseReason.SCREEN_VISIBILITY)
    }

    override fun stopScreenCapture() {
        screenShareOutManager.stopCapture()
    }

    // The meeting manager is told to quit first, then the join info and connection state are
    // cleared. After this, getJoinState gets a null join record and both host checks report false.
    override fun quitMeeting(shouldLeave: Boolean) {
        meetingManager.quitMeeting(shouldLeave)
        joinInfoState.value = null
        restNodeConnectionState.value = null
    }

    override fun getMaxVideoFeeds(): Int {
        return settingsManager.getMaxVideoFeeds().value
    }

    override fun isEndToEndEncryptionEnabled() = e2eeManager.observeHasSalt().asLiveData()

    override fun getPollState(): LiveData<Unit> {
        return audioManager.audioEvents().asLiveData()
    }

    override suspend fun declineJoinRequest(attendeeId: String, email: String) {
        joinRequestsManager.declineJoinRequest(attendeeId, email)
    }

    // The inner wrapper maps janus request errors to domain errors, and the outer wrapper sits
    // between it and the LiveData, which is typed as non-null RequestError.
    override fun getRequestErrors(): LiveData<RequestError> {
        @Suppress("UNCHECKED_CAST")
        val notifications = RequestErrorNotNullFlow(RequestErrorFlow(meetingManager.getNotifications() as Flow<JanusRequestError?>, socketMapper))
            .asLiveData()
        return notifications
    }

    /**
     * Whether the camera is off (muted): true while no camera is picked for the outgoing video, as the media options,
     * the outgoing video view and picture-in-picture read it.
     */
    override fun getCameraState() = videoOutManager.getCameraIdState()
        .map { it == null }
        .asLiveData()

    override fun getVideoQuality() = settingsManager.observeVideoQuality().asLiveData()

    override fun getCameraEvents() = audioLiveData

    override fun setSpeakerphone(isAutoEnabled: Boolean) {
        annotationInManager.setAnnotationEnabled(isAutoEnabled)
    }

    override suspend fun setMeetingLocked(locked: Boolean) {
        settingsManager.setMeetingLocked(locked)
    }

    override fun getActiveSpeaker() = videoInManager.getPauseStateFlow().asLiveData()

    override fun getMaxVideoFeedReached() = settingsManager.observeMaxVideoFeedReached().asLiveData()

    override fun getUplinkLimitMode() = networkStatusLiveData

    override fun playKnockSound() {
        joinRequestsManager.playKnockSound()
    }

    override fun getVideoDisableNotifications() = VideoDisableNotificationFlow(mediaManager.videoEvents(), socketMapper)
        .asLiveData()

    override fun getNotesRecipient() = notesManager.observeNotesRecipients().asLiveData()

    override fun getCameraId(): String? {
        return videoOutManager.getCameraIdState().value
    }

    override fun getCurrentVideoFilter(): VideoFilter? {
        return videoPreviewManager.getFilter().value as VideoFilter?
    }

    override fun getWaitingRoomAttendees() = attendeeListLiveData

    override fun getSurveyEvents() = settingsUpdateLiveData

    // The unchecked cast lets the wrapper read nullable screen share notifications. Each call
    // builds a new LiveData of one-shot Event values.
    override fun getScreenShareInNotifications(): LiveData<Event<ScreenShareInfo?>> {
        @Suppress("UNCHECKED_CAST")
        return ScreenShareInNotificationFlow(screenShareInManager.events as Flow<ScreenShareNotification?>, this)
            .asLiveData()
    }

    override fun getMeetingSecuritySettings(): LiveData<MeetingSecuritySettings?> {
        return combinedSettingsLiveData
    }

    /**
     * Same as getVideoOutData, but fed from the preview stream and preview filter.
     */
    override fun getPreviewVideoData(): LiveData<VideoData?> {
        @Suppress("UNCHECKED_CAST")
        return combine(
            videoPreviewManager.getPreviewFrames() as Flow<VideoConnectionInfo?>,
            videoPreviewManager.getFrontCameraState() as Flow<Boolean?>,
            meetingNetworkManager.observeUplinkLimitMode()
        ) { serverInfo, isVeryLowBandwidth, bandwidthMode ->
            VideoPreviewDataFunction(socketMapper)(serverInfo, isVeryLowBandwidth, bandwidthMode)
        }.asLiveData()
    }

    // Enabling resumes incoming video at once, while disabling pauses it only after
    // SHOW_MEETING_DELAY_MILLIS. Any pending job from an earlier call is canceled first. So a
    // disable quickly followed by an enable cancels the delayed pause, and the later enable
    // decides the result.
    override suspend fun setMeetingVisible(isEnabled: Boolean) {
        meetingAnalyticsManager.setForeground(isEnabled)
        val delayMillis = if (isEnabled) {
            0L
        } else {
            SHOW_MEETING_DELAY_MILLIS
        }
        // The cancel runs before the new job is created. Only the latest call's pause or resume
        // goes ahead.
        meetingJob?.cancel()
        // When becoming visible while the mute flag read through the mapper's audioManager is set,
        // setMicrophoneEnabled(true) is called on the meeting audio manager.
        if (isEnabled && hardwareDataMapper.audioManager.isMicrophoneMute) {
            audioManager.setMicrophoneEnabled(true)
        }
        // withContext returns only after the job launched inside it has finished. A disabling call
        // therefore suspends for about 3000 ms, until the pause has been applied or the job has
        // been canceled. The job is stored first, so a concurrent call can cancel it during the
        // delay.
        withContext(Dispatchers.IO) {
            meetingJob = launch {
                delay(delayMillis)
                videoInManager.setPaused(!isEnabled, PauseReason.SCREEN_VISIBILITY)
            }
        }
    }

    override fun setPreviewSize(size: Size) {
        videoSubscriberConfigManager.setResolution(size.width, size.height)
    }

    override fun getRecordingIndicator() = RecordingStatusFlow(settingsManager.getRecordingState()).asLiveData()

    /**
     * Same lookup as selectPreviewCamera, but the option goes to the outgoing video rather than the
     * preview.
     */
    override fun selectCamera(cameraId: String?) {
        val availableCameras = cameraApi.availableCameras
        val isFacing = hardwareDataMapper.findIsFrontFacing(cameraId, availableCameras)
        videoOutManager.setCamera(cameraId, isFacing)
    }

    /**
     * Held here for the captions view; nothing else switches captions.
     */
    private val captionsEnabled = MutableStateFlow(false)

    // Starts false and is written only by setHideNonVideoAttendees. It keeps just the latest
    // value.
    private val hideNonVideoAttendees = MutableStateFlow(false)

    // captionsEnabled is a MutableStateFlow, so setting the same value twice does not re-emit to
    // getClosedCaptions observers.
    override fun setCaptionsEnabled(enabled: Boolean) {
        captionsEnabled.value = enabled
    }

    override fun getClosedCaptions() = captionsEnabled.asLiveData()

    override fun setHideNonVideoAttendees(hide: Boolean) {
        hideNonVideoAttendees.value = hide
    }

    // Same call as stopScreenCapture: both stop the outgoing screen capture.
    override fun stopScreenShare() {
        screenShareOutManager.stopCapture()
    }
}
