package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.MediaProjectionData
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.network.socket.listenNodeEvent
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.node.message.screenshare.RequestScreenshareStop
import net.evvotec.anymeeting.janus.data.model.peer.ScreenShareCapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.data.model.screenshare.ScreenSharePrimaryStatus
import net.evvotec.anymeeting.janus.data.model.settings.MultiShareConfig
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.janus.util.awaitFirst
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.emitToMapped
import net.evvotec.anymeeting.janus.util.filterWhen
import net.evvotec.anymeeting.janus.util.onChange
import net.evvotec.anymeeting.janus.util.onDispose
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion

@OptIn(ExperimentalCoroutinesApi::class)
class ScreenShareOutManager(
    internal val socketConnection: SocketConnection,
    internal val rtcConnectionFactory: RtcConnectionFactory
) : IScreenshareOutManager {

    internal val screenShareState = MutableStateFlow<ScreenShareMediaConnections?>(null)
    private val publisherFreeswitchConnection = MutableStateFlow<FreeSwitchResponse?>(null)
    internal val publisherConnectionState = MutableStateFlow<FreeSwitchConnectionWrapper?>(null)
    internal val mediaProjectionData = MutableStateFlow<MediaProjectionData?>(null)

    private val primaryStatus = MutableStateFlow<ScreenSharePrimaryStatus?>(null)
    /**
     * This starts from a default config so a capturer config can be built before any video mode
     * event.
     */
    internal val publisherConfig = MutableStateFlow<VideoPublisherConfig?>(VideoPublisherConfig())
    internal val capturerConfig = MutableStateFlow<ScreenShareCapturerConfig?>(null)
    internal val capturerRequest = MutableStateFlow<Pair<VideoPublisherConfig?, VideoPublisherConfig?>?>(null)

    private lateinit var videoMode: Flow<VideoModeEvent>
    private lateinit var videoDisableReasons: MutableSharedFlow<VideoDisableReason>
    private lateinit var multiShareConfig: Flow<MultiShareConfig?>
    internal lateinit var sessionStarted: Flow<Unit>
    private lateinit var freeSwitchState: Flow<FreeSwitchEvent<JoinAnswerResponse>>
    private lateinit var e2eeState: Flow<E2eeManager.Error>
    internal lateinit var content: Flow<Content?>
    private lateinit var mediaEvents: Flow<*>
    private lateinit var attendeeState: Flow<RoomHolder>
    private lateinit var screenSizeChanged: Flow<ScreenSizeChangedEvent>
    private lateinit var meetingSecuritySettings: Flow<PersistedSettings>
    private lateinit var isOnHold: Flow<Boolean>


    /**
     * Exposes the state as a read-only Flow, so callers cannot set it.
     */
    private val shareStateFlow = screenShareState
        .map { it }


    private val videoDataFlow: Flow<ScreenshareMediaData?> =
        screenShareState.mapVideoData(publisherConnectionState, capturerConfig)

    /**
     * This is false while there is no share or no capturer manager.
     */
    internal val captureFlow: Flow<Boolean> = screenShareState.flatMapLatest { shareMediaData ->
        shareMediaData?.video?.rtcCapturerManager?.isRunning ?: flowOf(false)
    }

    internal val publisherFlow: Flow<String?> = screenShareState.flatMapLatest { shareMediaData ->
        flowOf(shareMediaData?.attendantId)
    }

    override fun getCaptureFrames(): Flow<ScreenshareMediaData?> {
        return videoDataFlow
    }

    /**
     * Passing null is the same as stopCapture.
     */
    override fun startCapture(data: MediaProjectionData?) {
        mediaProjectionData.value = data
    }

    override fun stopCapture() {
        mediaProjectionData.value = null
    }

    /**
     * Share status, constructed from all connections in it
     */
    override fun observeMediaConnections(): Flow<ScreenShareMediaConnections?> {
        return shareStateFlow
    }

    /**
     * Video data of the share, available once its publisher connection and capturer config are there
     */
    private fun Flow<ScreenShareMediaConnections?>.mapVideoData(
        connectionState: Flow<FreeSwitchConnectionWrapper?>,
        config: Flow<ScreenShareCapturerConfig?>
    ): Flow<ScreenshareMediaData?> = flatMapLatest { shareMediaData ->
        if (shareMediaData == null) {
            flowOf(null)
        } else {
            combine(connectionState, config) { publisherConnection, captureConfig ->
                if (publisherConnection != null && captureConfig != null) {
                    ScreenshareMediaData(shareMediaData, publisherConnection, captureConfig)
                } else {
                    null
                }
            }
        }
    }

    /**
     * This must run before bindScope, because the lateinit flows are read there. Each cast throws
     * if no peer implements the required manager.
     */
    override fun updatePeers(peers: List<IManager>) {
        /**
         * Init from services
         */
        val mediaManager = peers.firstOrNull { it is IMediaManager } as IMediaManager
        // The returned flow must be a MutableSharedFlow, or the cast throws.
        videoDisableReasons = mediaManager.videoEvents() as MutableSharedFlow<VideoDisableReason>
        videoMode = mediaManager.observeVideoMode()
        freeSwitchState = mediaManager.screenShareState()
        sessionStarted = mediaManager.streamEvents()
        mediaEvents = mediaManager.mediaEvents()
        isOnHold = mediaManager.videoMuteState()

        val settingsManager = peers.firstOrNull { it is ISettingsManager } as ISettingsManager
        multiShareConfig = settingsManager.observeVideoQuality()
        screenSizeChanged = settingsManager.getSettingsEvents()
        meetingSecuritySettings = settingsManager.observeCombinedSettings()

        e2eeState = (peers.firstOrNull { it is IE2eeManager } as IE2eeManager).observeKeyErrors()

        content = (peers.firstOrNull { it is IScreenshareInManager } as IScreenshareInManager).screenshareEvents

        attendeeState = (peers.firstOrNull { it is IAttendeeManager } as IAttendeeManager).observeAttendants()
    }

    override fun bindScope(scope: CoroutineScope) {
        observeEvents(scope)
        observeContentState(scope)
        observeCapturer(scope)
        observePublisherConnection(scope)
        observePublisherFreeswitchConnection(scope)
    }

    private fun observeEvents(scope: CoroutineScope) {
        /**
         * Observe hold state and don't allow screenshare in on-hold state
         */
        isOnHold.collectIn(scope) { onHold ->
            if (onHold) stopCapture()
        }

        /**
         * Video quality follows the capturer config when the video mode changes
         */
        videoMode.collectIn(scope) {
            // Without a capturer config the publisher config keeps its previous value.
            capturerConfig.value?.let { publisherConfig.value = it.publisherConfig }
        }

        /**
         * Sync settings, stop screenshare if it is turned off
         */
        meetingSecuritySettings.collectIn(scope) { settings ->
            if (!settings.canScreenShare) stopCapture()
        }

        /**
         * Stop own primary screen share when the capture is gone
         */
        combine(
            content,
            mediaProjectionData
        ) { content, projection ->
            if (projection == null && content?.isLocal == true) {
                // This re-runs on every content change while the projection is null and the
                // content is local, so the stop request may be sent more than once.
                stopCurrentPrimaryScreenShare(false)
            }
        }.launchIn(scope)

        /**
         * Stop screen-share, if it is stopped from another tab, device
         */
        socketConnection.listenNodeEvent<Any>(NodeMessageFilter("stop-screenshare"))
            .collectIn(scope) {
                // Clearing the projection lets the content/projection observer send the stop
                // request when our own share is the local one.
                stopCapture()
            }

        /**
         * Attendee updated
         */
        socketConnection.listenNodeEvent<Any>(NodeMessageFilter("attendee-message"))
            .collectIn(scope) {
                stopCapture()
            }
    }

    private fun observeContentState(scope: CoroutineScope) {
        combine(
            capturerConfig.mapNotNull { it },
            captureFlow.map { it }.distinctUntilChanged()
        ) { config, isRunning ->
            if (!isRunning && capturerConfig.value == config) {
                // Setting null makes the onChange observer in observeCapturer close the previous
                // publisher connection.
                publisherConnectionState.value = null
            }
        }.launchIn(scope)
    }

    private fun observeCapturer(scope: CoroutineScope) {
        primaryStatus.resetToCurrentOnCompletion().launchIn(scope)

        /**
         * Primary status is built from the current media projection
         */
        mediaProjectionData.resetToCurrentOnCompletion()
            .map { data ->
                data?.let {
                    // A new capturer is created for each distinct non-null projection. The
                    // StateFlow skips equal values, so setting the same projection twice does not
                    // create a second one.
                    ScreenSharePrimaryStatus(
                        mediaProjection = it,
                        capturer = rtcConnectionFactory.createScreenCapturer(it)
                    )
                }
            }
            .emitTo(primaryStatus)
            .launchIn(scope)

        capturerConfig.resetToCurrentOnCompletion().launchIn(scope)

        /**
         * Observe screen size changed and re-apply video quality
         */
        screenSizeChanged.flatMapLatest {
            // The share state is a StateFlow, so each size change re-applies the publisher config
            // at once for the current share.
            shareStateFlow.onEach { mediaConnections ->
                publisherConfig.value?.let {
                    mediaConnections?.video?.rtcCapturerManager?.outputObserver?.onOutputEnabled(it)
                }
            }
        }.launchIn(scope)

        // A missing or disconnected publisher clears the capturer config until the combine below
        // emits again.
        publisherConnectionState.flatMapLatest { connection ->
            connection?.isConnected ?: flowOf(false)
        }.collectIn(scope) { isConnected ->
            if (!isConnected) capturerConfig.value = null
        }

        // Every replacement of the connection, including by null, closes the one it replaces.
        publisherConnectionState
            .onChange { previous, _ ->
                previous?.close()
            }
            .onCompletion {
                publisherConnectionState.value = null
            }
            .launchIn(scope)

        /**
         * Restart publishing on a new session while capture is active
         */
        sessionStarted
            .filterWhen { mediaProjectionData.value != null }
            .onChange { _, _ ->
                publisherConnectionState.value = null
            }
            .launchIn(scope)

        // This emits only after all four sources have emitted once, so no capturer config exists
        // until content and multi-share config arrive.
        combine(
            primaryStatus,
            publisherConfig,
            multiShareConfig,
            content,
            ::mapScreenShareCapturerConfig
        ).emitTo(capturerConfig)
            .launchIn(scope)

        // The capturer is re-applied whenever either the connection or the config changes, but
        // only while both are present.
        combine(
            publisherConnectionState,
            capturerConfig
        ) { connection, config ->
            if (connection != null && config != null) {
                connection.setCapturer(config)
            }
        }.launchIn(scope)
    }

    private fun observePublisherConnection(scope: CoroutineScope) {
        combine(
            screenShareState.resetToCurrentOnCompletion(),
            freeSwitchState
        ) { shareMediaData, freeSwitchEvent ->
            shareMediaData to freeSwitchEvent
        }
            .onChange { previous, current ->
                if (previous?.first != current.first) {
                    // The old share is closed only when the share itself changes, not on a
                    // FreeSwitch event alone.
                    previous?.first?.close(scope)
                }
            }
            .launchIn(scope)

        publisherConnectionState
            .onEach { connection ->
                screenShareState.value?.let { connection?.attach(it) }
            }
            .onDispose {
                publisherConnectionState.value = null
            }
            .launchIn(scope)
    }

    private fun observePublisherFreeswitchConnection(scope: CoroutineScope) {
        publisherFreeswitchConnection.resetToCurrentOnCompletion()
            .onChange { previous, current ->
                if (current == null) previous?.close() else current.connect(scope)
            }
            .launchIn(scope)

        /**
         * Publisher connection is recreated for every share while e2ee state allows it
         */
        e2eeState.flatMapLatest {
            // Each e2ee key error restarts the attendant id flow. distinctUntilChanged keeps the
            // same attendant from getting a new publisher, and nothing is published before
            // e2eeState first emits.
            publisherFlow
        }.distinctUntilChanged()
            .emitToMapped(publisherFreeswitchConnection) { attendantId ->
                attendantId?.let { rtcConnectionFactory.createFreeswitchPublisher(it) }
            }
            .launchIn(scope)
    }

    /**
     * Stops another attendant's running share before building the capturer config
     */
    internal suspend fun mapScreenShareCapturerConfig(
        status: ScreenSharePrimaryStatus?,
        config: VideoPublisherConfig?,
        multiShareConfig: MultiShareConfig?,
        content: Content?
    ): ScreenShareCapturerConfig? {
        // Without a projection status or a publisher config there is nothing to capture.
        if (status == null || config == null) return null
        val state = content?.status
        // Only another attendant's running or paused share is stopped, and only while our own
        // projection is valid, so that ours can take the primary slot.
        if ((state == ContentState.RUNNING || state == ContentState.PAUSED) && content?.isLocal != true &&
            status.mediaProjection.isValid()
        ) {
            // Audio is stopped as well unless multi-share is explicitly disallowed; a null config
            // counts as allowed.
            stopCurrentPrimaryScreenShare(multiShareConfig?.isAllowed != false)
        }
        return ScreenShareCapturerConfig(status.capturer, status.mediaProjection, config)
    }

    suspend fun stopCurrentPrimaryScreenShare(withAudio: Boolean) {
        // The request body is sent only when withAudio is true; otherwise it is null.
        val request = withAudio.takeIf { it }?.let { RequestScreenshareStop.StopScreenShareRequest(it) }
        // After this the call suspends until the content is gone or no longer running or paused.
        socketConnection.routeMessage(RequestScreenshareStop("client-event", "stop-screenshare", request))

        // Wait until the running content is gone
        content.filter { it == null || (it.status != ContentState.RUNNING && it.status != ContentState.PAUSED) }
            .awaitFirst()
            .catch { stopCapture() }
            .collect()
    }
}
