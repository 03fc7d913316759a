/*
 * Keeps the meeting's settings as state flows and sends settings changes to the server as
 * "client-event" requests over the socket connection. Values arrive from three places: the setters
 * here, node events and connection info that bindScope subscribes to, and a MeetingConfiguration
 * passed to setMeetingConfiguration. updatePeers must run first, because it fills the lateinit
 * peer flows and managers that bindScope, setMeetingConfiguration and updateVideoSize read.
 * bindScope then launches every collector in the given scope, so state from the server is only
 * tracked while that scope is active.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.meeting.MeetingLocked
import net.evvotec.anymeeting.janus.data.model.meeting.VideoCodecType
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.data.model.node.event.MeetingTitle
import net.evvotec.anymeeting.janus.data.model.node.message.settings.MessageScreenSizeChanged
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestRecordingToggle
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestSetAutoEchoDetection
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestSetDenoiseLevel
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestSetEchoDetection
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestSetJoinBeforeHost
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestSetMeetingLocked
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestSetMeetingTitle
import net.evvotec.anymeeting.janus.data.model.node.message.settings.RequestSetSecuritySettings
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.data.model.settings.DenoiseLevel
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.JoinBeforeHostState
import net.evvotec.anymeeting.janus.data.model.settings.MeetingConfiguration
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.settings.NetworkType
import net.evvotec.anymeeting.janus.data.model.settings.RecordingState
import net.evvotec.anymeeting.janus.data.model.settings.VideoQuality
import net.evvotec.anymeeting.janus.data.model.settings.WebRtcConfiguration
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitRequestErrors
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.emitToMapped
import net.evvotec.anymeeting.janus.util.emitToMappedIn
import net.evvotec.anymeeting.janus.util.onEachValue
import net.evvotec.anymeeting.janus.util.resetOnCompletionWithValue
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.anymeeting.janus.util.whenTrue
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

internal class SettingsManager(
    internal val socketConnection: SocketConnection,
    internal val rtcPeerFactory: IRtcPeerFactory,
) : ISettingsManager {

    internal val logger: AppLogger = LoggerFactory.createLogger("SettingsManager", "Meeting connection")

    /**
     * Starts true; written by setPlayMutePromptEnabled and by setMeetingConfiguration from
     * playMutePrompts, and returned by isPlayMutePromptEnabled.
     */
    private var joinAudioEnabled = true

    /**
     * Returned as-is by observeSocketReady; the socket's readiness flow is not copied into local
     * state.
     */
    private val connectionState: StateFlow<Boolean> = socketConnection.isReady

    private val participantsFlow = PhoneInfoFlow(socketConnection.janusConnectionInfo)

    private val echoFlow = AttendeeLoginUrlFlow(socketConnection.janusConnectionInfo)

    private val meetingTitleFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    private val filterType = MutableStateFlow(FilterType.NONE)

    private val meetingStateFlow = socketConnection.janusConnectionInfo

    private val securitySettingsSource = MutableStateFlow<MeetingSecuritySettings?>(null)

    /**
     * Emits null whenever the socket's connection info is null, so old settings are hidden while
     * there is no meeting state. Otherwise it emits the latest security settings. combine emits
     * only after both flows have produced a value.
     */
    private val meetingSecuritySettings =
        combine(securitySettingsSource, meetingStateFlow) { settings, meetingState ->
            if (meetingState == null) null else settings
        }

    /**
     * Used as the video quality on any network type other than CELLULAR. setMeetingConfiguration
     * sets it from videoQualityWifi.
     */
    internal var sendQuality = VideoQuality.DEFAULT
    /**
     * Used as the video quality on CELLULAR. It is set from videoQualityCellular. Both fields are
     * read only inside the combine in bindScope, so a new value takes effect on the next emission
     * of networkType or videoQualityOverride.
     */
    internal var receiveQuality = VideoQuality.DEFAULT

    /**
     * When non-null, this value wins over the quality chosen from the network type.
     * setVideoQuality sets it and setMeetingConfiguration clears it.
     */
    private val videoQualityOverride = MutableStateFlow<VideoQuality?>(null)

    /**
     * Starts at sendQuality as it is at construction (DEFAULT), until the combine in bindScope
     * first emits.
     */
    private val videoQualityFlow = MutableStateFlow(sendQuality)

    private val localVideoFlow = MultiShareConfigFlow(socketConnection.janusConnectionInfo.filterNotNull())

    /**
     * Starts at 12 and is exposed through getMaxVideoFeeds. In bindScope, the VideoLimitUpdater
     * collector is given this manager.
     */
    internal val maxVideoFeeds = MutableStateFlow(12)

    internal val maxVideoLimitReached = MutableStateFlow(false)

    /**
     * null means the lock state is unknown. It is set from the configuration and from
     * "meeting-locked-updated" node events, and bindScope registers a reset to null.
     */
    private val meetingLocked: MutableStateFlow<Boolean?> = MutableStateFlow(null)

    private val recordingState: MutableStateFlow<RecordingState> = MutableStateFlow(RecordingState())

    /**
     * Set true by "max-video-feed-reached" messages and by clearSettings, and false by
     * "below-max-video-feed" messages.
     */
    private val maxVideoFeedReached = MutableStateFlow(false)

    private val echoLoop = MutableStateFlow(false)

    /**
     * The first argument is the availability flag and the second is the enabled flag, matching how
     * setJoinBeforeHostEnabled builds it.
     */
    private val joinBeforeHost = MutableStateFlow(JoinBeforeHostState(false, false))

    private val screenShareFlow = MeetingPrivateChatFlow(socketConnection.janusConnectionInfo.filterNotNull())

    private val denoiseLevel = MutableStateFlow(DenoiseLevel.DEFAULT)

    internal val micVolume = MutableStateFlow(0)

    /**
     * null until setVideoCodec is called. While it is null, no codec is pushed to rtcPeerFactory.
     */
    private val videoCodec = MutableStateFlow<VideoCodecType?>(null)

    private var participantVideoCount = MutableStateFlow(0)

    /**
     * Has no replay or buffer. emit suspends until every current subscriber has received the
     * value, and a size emitted while there are no subscribers is dropped.
     */
    private val screenSizeEvents = MutableSharedFlow<VideoSize>()

    /**
     * Set true by resetSettings and false by setMeetingConfiguration. It is the value
     * isAutoGainEnabled returns.
     */
    private var configPending: Boolean = false

    /**
     * These three flows are assigned only in updatePeers. Reading them earlier, for example by
     * calling bindScope first, throws UninitializedPropertyAccessException.
     */
    private lateinit var freeSwitchState: Flow<Boolean>
    private lateinit var attendeeList: Flow<Set<Attendant>>
    private lateinit var networkType: Flow<NetworkType?>

    private lateinit var videoOutManager: IVideoOutManager

    private lateinit var audioManager: IAudioManager

    override fun isPlayMutePromptEnabled() = joinAudioEnabled

    override fun observeSocketReady(): Flow<Boolean> = connectionState

    override fun setPlayMutePromptEnabled(enabled: Boolean) {
        joinAudioEnabled = enabled
    }

    override fun isAutoGainEnabled() = configPending

    override fun observePhoneInfo() = participantsFlow

    override fun observeAttendeeLoginUrl() = echoFlow

    override fun observeMeetingTitle(): Flow<String?> = meetingTitleFlow

    /**
     * Takes the first peer of each required type from the list. If a type is missing, the cast of
     * null throws, so the list must hold a media, attendee, network, video-out and audio manager.
     * Calling it again replaces all five references.
     */
    override fun updatePeers(list: List<IManager>) {
        freeSwitchState = list
            .firstOrNull { peer -> peer is IMediaManager }
            .let { peer -> peer as IMediaManager }
            .screenShareState()
        attendeeList = list
            .firstOrNull { peer -> peer is IAttendeeManager }
            .let { peer -> peer as IAttendeeManager }
            .observeAttendants()
        networkType = list
            .firstOrNull { peer -> peer is IMeetingNetworkManager }
            .let { peer -> peer as IMeetingNetworkManager }
            .observeNetworkType()
        videoOutManager = list.firstOrNull { it is IVideoOutManager } as IVideoOutManager
        audioManager = list.firstOrNull { it is IAudioManager } as IAudioManager
    }

    override fun getMaxVideoFeeds(): StateFlow<Int> = maxVideoFeeds

    /**
     * collect suspends until the request flow completes. Failures are turned into errors of type
     * SECURITY_SETTINGS_UPDATE by emitRequestErrors on janusMessages. The local settings are not
     * written here; they change through node events or the flow gated by freeSwitchState.
     */
    override suspend fun saveSecuritySettings(securitySettings: MeetingSecuritySettings) {
        val message = RequestSetSecuritySettings("client-event", "update-security-settings", securitySettings)
        socketConnection.sendRequestWithoutResponse(message, false).emitRequestErrors(
            socketConnection.janusMessages, RequestError.Type.SECURITY_SETTINGS_UPDATE
        ).collect()
    }

    override fun clearSettings() {
        maxVideoFeedReached.value = true
    }

    override fun observeJoinBeforeHost(): Flow<JoinBeforeHostState> = joinBeforeHost

    override suspend fun updateMeetingTitle(meetingTitle: String) {
        val message = RequestSetMeetingTitle("client-event", "meeting-title-updated", MeetingTitle(meetingTitle))
        // Failures are not turned into request errors here. meetingTitleFlow changes only when a
        // "meeting-title-updated" node event arrives, through the subscription in bindScope.
        socketConnection.sendRequestWithoutResponse(message, false).collect()
    }

    override fun observeSecuritySettings() = meetingSecuritySettings

    override fun observePrivateChatEnabled() = screenShareFlow

    /**
     * Requires updatePeers to have run, because audioManager and videoOutManager are lateinit.
     * Clearing the override lets the network type pick between the two qualities set on the next
     * lines. configPending is cleared last.
     */
    override fun setMeetingConfiguration(configuration: MeetingConfiguration) {
        videoQualityOverride.value = null
        sendQuality = configuration.videoQualityWifi
        receiveQuality = configuration.videoQualityCellular
        joinAudioEnabled = configuration.playMutePrompts
        audioManager.setMicrophoneEnabled(configuration.isMuted)
        micVolume.value = configuration.micVolume
        meetingLocked.value = configuration.isMeetingLocked
        videoOutManager.setFilter(configuration.filter)
        configPending = false
    }

    /**
     * Each flow is launched in the given scope, and the lateinit peer flows must already be set.
     * Calling it twice launches a second set of collectors for the same state.
     */
    override fun bindScope(scope: CoroutineScope) {
        // update video quality
        networkType.onEachValue { logger.i("Network type: $it") }.launchIn(scope)
        // Example: with override null, a CELLULAR type gives receiveQuality and any other type
        // gives sendQuality. With a non-null override, that value is emitted whatever the network
        // type.
        combine(networkType, videoQualityOverride) { type, override ->
            override ?: if (type == NetworkType.CELLULAR) receiveQuality else sendQuality
        }.emitTo(videoQualityFlow).launchIn(scope)
        // Every non-null codec chosen through setVideoCodec is passed on to rtcPeerFactory.
        videoCodec.collectIn(scope) { it?.let(rtcPeerFactory::setVideoCodec) }

        // meeting configuration
        securitySettingsSource.resetToCurrentOnCompletion().launchIn(scope)
        // Security settings are loaded only through whenTrue on freeSwitchState. Later
        // "security-settings-updated" node events overwrite the same source.
        freeSwitchState.whenTrue(ObserveSecuritySettingsLambda(this)).emitTo(securitySettingsSource).launchIn(scope)
        socketConnection.listenNodeEvent<MeetingSecuritySettings>(NodeMessageFilter("security-settings-updated"))
            .emitTo(securitySettingsSource).launchIn(scope)
        // Each micVolume value reached through the freeSwitchState gate is handed to a
        // MicVolumeSender built with this manager.
        freeSwitchState.whenTrue { micVolume }.collectIn(scope) { MicVolumeSender(this)(it) }
        socketConnection.listenNodeEvent<MeetingTitle>(NodeMessageFilter("meeting-title-updated"))
            .emitToMappedIn(meetingTitleFlow, scope) { MeetingTitleSelector(it) }
        val connectionInfo = socketConnection.janusConnectionInfo
        // Echo loop, denoise level and join-before-host state are each derived from every
        // connection-info emission by their own selector. Each emission overwrites what the
        // setters below wrote locally.
        connectionInfo.emitToMapped(echoLoop) { EchoLoopSelector()(it) }.launchIn(scope)
        connectionInfo.emitToMapped(denoiseLevel) { DenoiseLevelSelector()(it) }.launchIn(scope)
        connectionInfo.emitToMapped(joinBeforeHost) { JoinBeforeHostStateSelector()(it) }.launchIn(scope)
        meetingLocked.resetOnCompletionWithValue(null).launchIn(scope)
        socketConnection.listenNodeEvent<MeetingLocked>(NodeMessageFilter("meeting-locked-updated"))
            .emitToMapped(meetingLocked) { MeetingLockedSelector()(it) }.launchIn(scope)

        // recording state
        maxVideoFeedReached.resetToCurrentOnCompletion().launchIn(scope)
        recordingState.resetToCurrentOnCompletion().launchIn(scope)
        socketConnection.listenNodeEvent<RecordingState>(NodeMessageFilter("recording-status"))
            .emitTo(recordingState).launchIn(scope)
        freeSwitchState.whenTrue(ObserveRecordingLambda(this)).emitTo(recordingState).launchIn(scope)

        // video limits
        maxVideoLimitReached.resetToCurrentOnCompletion().launchIn(scope)
        maxVideoFeeds.resetToCurrentOnCompletion().launchIn(scope)
        freeSwitchState.whenTrue(VideoLimitFlowFactory(this)).collectIn(scope) { VideoLimitUpdater(this)(it) }
        // These messages carry no payload that is used; only their arrival sets or clears the
        // flags.
        socketConnection.listenNodeMessages("max-video-feed-reached")
            .map { true }
            .collectIn(scope) { maxVideoFeedReached.value = it }
        socketConnection.listenNodeMessages("below-max-video-feed")
            .collectIn(scope) { maxVideoFeedReached.value = false }
        socketConnection.listenNodeMessages("max-video-limit-reached")
            .collectIn(scope) { maxVideoLimitReached.value = true }
    }

    override fun getScreenSizeEvents(): MutableSharedFlow<VideoSize> = screenSizeEvents

    /**
     * The size is first emitted to local subscribers. Then each other attendee in one snapshot of
     * the attendee list is told about the change. attendeeList.first() suspends until the attendee
     * flow emits, and attendees whose id does not parse as a Long are skipped.
     */
    override suspend fun updateVideoSize(value: VideoSize) {
        screenSizeEvents.emit(value)
        // tell every other attendee that the screen orientation changed
        attendeeList.first().filter { !it.isCurrentUser }.forEach { attendant ->
            attendant.attendantId.toLongOrNull()?.let {
                socketConnection.routeMessage(
                    MessageScreenSizeChanged(
                        "client-event",
                        "attendee-message",
                        AttendeeEvent(type = "orientationchange", toAttendeeId = it)
                    )
                )
            }
        }
    }

    override fun getMaxVideoLimitReached(): StateFlow<Boolean> = maxVideoLimitReached

    override fun observeMaxVideoFeedReached(): Flow<Boolean> = maxVideoFeedReached

    override fun observeMeetingLocked(): Flow<Boolean?> = meetingLocked

    override fun observeEchoLoopDetection(): Flow<Boolean> = echoLoop

    /**
     * The local flag is set before the requests are sent. Auto echo detection is only requested
     * when enabling; disabling sends just the echo-detection request with false.
     */
    override fun setEchoCancellation(enabled: Boolean) {
        echoLoop.value = enabled
        socketConnection.routeMessage(
            RequestSetEchoDetection(
                "client-event",
                "fs-echo-detection",
                RequestSetEchoDetection.EchoLoopDetection(enabled)
            )
        )
        if (enabled) {
            socketConnection.routeMessage(
                RequestSetAutoEchoDetection(
                    "client-event",
                    "set-auto-echo-detection",
                    RequestSetAutoEchoDetection.EchoLoopAutoDetection(enabled)
                )
            )
        }
    }

    /**
     * Sends the request first and then updates the local level. A later connection-info emission
     * can replace that level through DenoiseLevelSelector.
     */
    override fun setDenoiseLevel(level: DenoiseLevel) {
        socketConnection.routeMessage(
            RequestSetDenoiseLevel("client-event", "fs-denoise", RequestSetDenoiseLevel.Data(level))
        )
        denoiseLevel.value = level
    }

    /**
     * Keeps the current availability and replaces only the enabled flag. Example: with (true,
     * false), calling with true gives (true, true) and then sends the request.
     */
    override fun setJoinBeforeHostEnabled(enabled: Boolean) {
        joinBeforeHost.value = JoinBeforeHostState(joinBeforeHost.value.joinBeforeHostAvailable, enabled)
        socketConnection.routeMessage(
            RequestSetJoinBeforeHost(
                "client-event",
                "set-joinBeforeHostEnabled",
                RequestSetJoinBeforeHost.JoinBeforeHost(enabled)
            )
        )
    }

    override fun observeMultiShareConfig() = localVideoFlow

    /**
     * Only updates local state. The collector in bindScope passes the value on to MicVolumeSender.
     */
    override fun setMicVolume(value: Int) {
        micVolume.value = value
    }

    override fun setVideoCodec(value: VideoCodecType) {
        videoCodec.value = value
    }

    override fun observeDebugVideoCloneCount(): Flow<Int> = participantVideoCount

    override fun setDebugVideoCloneCount(value: Int) {
        participantVideoCount.value = value
    }

    /**
     * Stays in force over the network-based choice until setMeetingConfiguration clears it.
     */
    override fun setVideoQuality(quality: VideoQuality) {
        videoQualityOverride.value = quality
    }

    override fun observeVideoQuality(): Flow<VideoQuality> = videoQualityFlow

    override fun observeVideoCodec(): Flow<VideoCodecType?> = videoCodec

    /**
     * recordingState is not changed here. It follows "recording-status" node events and the
     * recording flow that bindScope gates on freeSwitchState.
     */
    override suspend fun toggleRecording() {
        val settings = socketConnection.sendRequestWithoutResponse(RequestRecordingToggle(), false)
        settings.emitRequestErrors(socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED).collect()
    }

    /**
     * The local meetingLocked value is not set here. It changes when a "meeting-locked-updated"
     * node event arrives.
     */
    override suspend fun setMeetingLocked(meetingLocked: Boolean) {
        val meetingLockEvent = RequestSetMeetingLocked("client-event", "set-meeting-locked", MeetingLocked(meetingLocked))
        socketConnection.sendRequestWithoutResponse(meetingLockEvent, false).emitRequestErrors(
            socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED
        ).collect()
    }

    override fun resetSettings() {
        configPending = true
    }

    override fun observeDenoiseLevel(): Flow<DenoiseLevel> = denoiseLevel

    override suspend fun continueRecording(isOn: Boolean) {
        // Switching on sends a toggle that overwrites the recording state with true; switching off
        // sends a default RequestRecordingToggle, the same request toggleRecording sends.
        val event = if (isOn) {
            RequestRecordingToggle(
                "client-event",
                "toggle-recording",
                true.let { enabled ->
                    RequestRecordingToggle.OverwriteRecordingState(enabled)
                }
            )
        } else {
            RequestRecordingToggle()
        }
        socketConnection.sendRequestWithoutResponse(event, false).emitRequestErrors(
            socketConnection.janusMessages, RequestError.Type.USER_ACTION_FAILED
        ).collect()
    }

    /**
     * Each call wraps the non-null connection info in a new FeatureListFlow, so callers do not
     * share one instance.
     */
    override fun observeFeatureList() = FeatureListFlow(socketConnection.janusConnectionInfo.filterNotNull())

    override fun getRecordingState(): StateFlow<RecordingState> = recordingState

    /**
     * The current codec, if any, is passed again after the new configuration, so a codec chosen
     * earlier is applied after the configuration rather than before it.
     */
    override fun setWebRtcConfiguration(rtcConfig: WebRtcConfiguration) {
        rtcPeerFactory.setConfiguration(rtcConfig)
        videoCodec.value?.let(rtcPeerFactory::setVideoCodec)
    }
}
