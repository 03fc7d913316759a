/*
 * Runs the outgoing screen share as a chain of state flows, wired up by calling updatePeers and
 * then bindScope. startCapture puts the media projection into mediaProjectionData, and a primary
 * status is built from it. That status pulls a screen capturer into publisherConnectionState, and
 * each capturer gets its own PeerConnectionPublisher in screenShareState. Meanwhile primaryStatus,
 * publisherConfig, the multi-share config and the incoming content are combined into
 * capturerConfig, which is pushed into the capturer whenever both are present. Hold, video mode,
 * security settings and socket events can stop the share, and clearing a link in the chain clears
 * the links after it.
 */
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
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonPrimitive
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import kotlinx.coroutines.flow.transformLatest
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode
import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.data.model.settings.MeetingSecuritySettings
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSip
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

/**
 * The class uses flatMapLatest and transformLatest, which need this opt-in.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ScreenShareOutManager(
    internal val socketConnection: SocketConnection,
    internal val rtcConnectionFactory: RtcConnectionFactory
) : IScreenshareOutManager {

    internal val screenShareState = MutableStateFlow<PeerConnectionPublisher?>(null)
    /**
     * Holds the separate publisher for the SIP side; swapping in null disconnects the old one, and
     * swapping in non-null starts the new one.
     */
    private val publisherFreeswitchConnection = MutableStateFlow<PeerConnectionSip?>(null)
    /**
     * Holds the screen capturer for the current primary status; clearing it also clears
     * capturerConfig and the publisher.
     */
    internal val publisherConnectionState = MutableStateFlow<IVideoCaptureManager?>(null)
    /**
     * Written only by startCapture and stopCapture; null means no capture is wanted.
     */
    internal val mediaProjectionData = MutableStateFlow<MediaProjectionData?>(null)

    private val primaryStatus = MutableStateFlow<ScreenSharePrimaryStatus?>(null)
    /**
     * Starts as a default config, not null, so capturerConfig can be built as soon as a primary
     * status exists.
     */
    internal val publisherConfig = MutableStateFlow<VideoPublisherConfig?>(VideoPublisherConfig())
    internal val capturerConfig = MutableStateFlow<ScreenShareCapturerConfig?>(null)
    /**
     * Nothing in this class reads or writes it.
     */
    internal val capturerRequest = MutableStateFlow<String?>(null)

    /**
     * These lateinit flows are assigned in updatePeers, so reading any of them before that throws.
     */
    private lateinit var videoMode: Flow<VideoMode>
    internal lateinit var videoDisableReason: MutableSharedFlow<VideoDisableReason>
    private lateinit var multiShareConfig: Flow<MultiShareConfig?>
    internal lateinit var sessionStarted: Flow<Boolean>
    private lateinit var freeSwitchState: Flow<Boolean>
    private lateinit var e2eeState: Flow<E2eeState>
    internal lateinit var content: Flow<Content?>
    private lateinit var mediaEvents: Flow<*>
    internal val sendVideoToFs: Flow<Boolean>
        get() = mediaEvents.map { it != null }
    internal lateinit var attendeeList: Flow<Set<Attendant>>
    private lateinit var screenSizeChanged: Flow<VideoSize>
    private lateinit var meetingSecuritySettings: Flow<MeetingSecuritySettings?>
    private lateinit var isOnHold: Flow<Boolean>


    private val shareStateFlow = screenShareState
        .map { it }


    /**
     * Built from screenShareState at construction, so it works before updatePeers runs.
     */
    private val videoDataFlow: Flow<VideoConnectionInfo?> =
        screenShareState.mapVideoData(publisherConnectionState, capturerConfig)

    /**
     * Emits true while the current share's capturer reports STARTED frames; with no share, or no
     * capture manager, it emits false.
     */
    internal val captureFlow: Flow<Boolean> = screenShareState.flatMapLatest { shareMediaData ->
        shareMediaData?.captureManager?.capturedFrames?.map { it.state == CapturerState.STARTED } ?: flowOf(false)
    }

    /**
     * Emits the share's feed id as a string, or null when there is no share or the feed id is
     * missing.
     */
    internal val publisherFlow: Flow<String?> = screenShareState.flatMapLatest { shareMediaData ->
        flowOf(shareMediaData?.configuration?.attendantInfo?.feedId?.toString())
    }

    override val captureFrames: Flow<VideoConnectionInfo?>
        get() = videoDataFlow

    override fun startCapture(data: MediaProjectionData) {
        mediaProjectionData.value = data
    }

    override fun stopCapture() {
        mediaProjectionData.value = null
    }

    /**
     * Share status, constructed from all connections in it
     */
    override fun observeMediaConnections(): Flow<Collection<*>> {
        // Emits a list with zero or one publisher, since a null share becomes an empty list.
        return shareStateFlow.map { listOfNotNull(it) }
    }

    /**
     * Video data of the share, available once its publisher connection and capturer config are there
     */
    private fun Flow<PeerConnectionPublisher?>.mapVideoData(
        connectionState: MutableStateFlow<IVideoCaptureManager?>,
        config: Flow<ScreenShareCapturerConfig?>
    ): Flow<VideoConnectionInfo?> = transformLatest { shareMediaData ->
        MapVideoDataFlatMapLatest(connectionState, config)(this, shareMediaData)
    }

    /**
     * Must run before bindScope, because the observers read these lateinit flows. If no peer has
     * the needed type, the cast of null to a non-null type throws.
     */
    override fun updatePeers(peers: List<IManager>) {
        /**
         * Init from services
         */
        val mediaManager = peers.firstOrNull { it is IMediaManager } as IMediaManager
        // This cast assumes the media manager hands back a mutable shared flow; any other type
        // throws here.
        videoDisableReason = mediaManager.videoEvents() as MutableSharedFlow<VideoDisableReason>
        videoMode = mediaManager.observeVideoMode()
        freeSwitchState = mediaManager.screenShareState()
        sessionStarted = mediaManager.streamEvents()
        mediaEvents = mediaManager.mediaEvents()
        isOnHold = mediaManager.videoMuteState()

        val settingsManager = peers.firstOrNull { it is ISettingsManager } as ISettingsManager
        multiShareConfig = settingsManager.observeMultiShareConfig()
        screenSizeChanged = settingsManager.getScreenSizeEvents()
        meetingSecuritySettings = settingsManager.observeSecuritySettings()

        e2eeState = (peers.firstOrNull { it is IE2eeManager } as IE2eeManager).observeE2eeState()

        content = (peers.firstOrNull { it is IScreenshareInManager } as IScreenshareInManager).screenshareEvents

        attendeeList = (peers.firstOrNull { it is IAttendeeManager } as IAttendeeManager).observeAttendants()
    }

    /**
     * Each call only launches collectors in the scope, so they all run side by side. The scope's
     * end is what tears them down.
     */
    override fun bindScope(scope: CoroutineScope) {
        observeEvents(scope)
        observeContentState(scope)
        observeCapturer(scope)
        observePublisherConnection(scope)
        observePublisherFreeswitchConnection(scope)
    }

    /**
     * These collectors turn outside events into stops of the local capture or of the primary
     * share.
     */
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
        videoMode.collectIn(scope) { mode ->
            capturerConfig.value?.let { publisherConfig.value = it.publisherConfig }
            stopCaptureOnVideoMode(mode)
        }

        /**
         * Sync settings, stop screenshare if it is turned off
         */
        meetingSecuritySettings.collectIn(scope) { settings ->
            stopCaptureWhenSecurityDisallows(settings)
        }

        /**
         * Stop own primary screen share when the capture is gone
         */
        combine(
            content,
            mediaProjectionData
        ) { content, projection ->
            if (projection == null && content?.isCurrentUser == true) {
                // Runs when the projection is gone but the content still names the current user as
                // sharing. Passing false sends the stop request without a payload.
                stopCurrentPrimaryScreenShare(false)
            }
        }.launchIn(scope)

        /**
         * Stop screen-share, if it is stopped from another tab, device
         */
        socketConnection.listenNodeEvent<JsonPrimitive>(NodeMessageFilter("stop-screenshare"))
            .collectIn(scope) {
                // The raw JSON payload of each stop-screenshare node event is handed over as is.
                observeEvents5(it)
            }

        /**
         * Attendee updated
         */
        socketConnection.listenNodeEvent<AttendeeEvent>(NodeMessageFilter("attendee-message"))
            .collectIn(scope) {
                // Each attendee-message event is handed over after it is decoded as an
                // AttendeeEvent.
                observeEvents6(it)
            }
    }

    /**
     * distinctUntilChanged makes this react only when the capture state flips, or when a new
     * non-null config arrives.
     */
    private fun observeContentState(scope: CoroutineScope) {
        combine(
            capturerConfig.mapNotNull { it },
            captureFlow.map { it }.distinctUntilChanged()
        ) { config, isRunning ->
            if (!isRunning && capturerConfig.value == config) {
                publisherConnectionState.value = null
            }
        }.launchIn(scope)
    }

    private fun observeCapturer(scope: CoroutineScope) {
        primaryStatus.resetToCurrentOnCompletion().launchIn(scope)

        /**
         * Primary status is built from the current media projection
         */
        flow<ScreenSharePrimaryStatus?> {
            // ScreenShareStatusCollector gets both the flow collector and this manager, and emits
            // the status for each projection value.
            mediaProjectionData.resetToCurrentOnCompletion()
                .collect(ScreenShareStatusCollector(this, this@ScreenShareOutManager))
        }
            .emitTo(primaryStatus)
            .launchIn(scope)

        // The screen capturer is taken for each primary status and dropped with it.
        primaryStatus.map { status -> status?.let { rtcConnectionFactory.peerFactory.getScreenShareCapturerManager() } }
            .emitTo(publisherConnectionState)
            .launchIn(scope)

        capturerConfig.resetToCurrentOnCompletion().launchIn(scope)

        /**
         * Observe screen size changed and re-apply video quality
         */
        screenSizeChanged.flatMapLatest { size ->
            shareStateFlow.onEach { mediaConnections ->
                publisherConfig.value?.let {
                    // The new size is applied to the share's capture manager only while
                    // publisherConfig is non-null. flatMapLatest makes the latest size win.
                    mediaConnections?.captureManager?.setVideoSize(size)
                }
            }
        }.launchIn(scope)

        publisherConnectionState.flatMapLatest { connection ->
            flowOf(connection != null)
        }.collectIn(scope) { isConnected ->
            if (!isConnected) capturerConfig.value = null
        }

        // When the capturer changes or is cleared, the old one gets startCapture(null).
        publisherConnectionState
            .onChange { previous, _ ->
                previous?.startCapture(null)
            }
            .onCompletion {
                // When the scope ends, the capturer connection is cleared.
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

        // Rebuilt whenever any of the four inputs emits. For example, a null status gives a null
        // capturerConfig through mapScreenShareCapturerConfig.
        combine(
            primaryStatus,
            publisherConfig,
            multiShareConfig,
            content,
            ::mapScreenShareCapturerConfig
        ).emitTo(capturerConfig)
            .launchIn(scope)

        // Fires on every change to either value, so a new config with the same capturer starts
        // capture again with that config.
        combine(
            publisherConnectionState,
            capturerConfig
        ) { connection, config ->
            if (connection != null && config != null) {
                // Runs only while both a capturer and a config are present; a null on either side
                // does nothing here.
                connection.startCapture(config)
            }
        }.launchIn(scope)
    }

    /**
     * Makes one publisher for each capturer and disconnects the one it replaces.
     */
    private fun observePublisherConnection(scope: CoroutineScope) {
        // combine emits only after freeSwitchState has given a value, so no disconnects happen
        // before that.
        combine(
            screenShareState.resetToCurrentOnCompletion(),
            freeSwitchState
        ) { shareMediaData, freeSwitchEvent ->
            shareMediaData to freeSwitchEvent
        }
            .onChange { previous, current ->
                if (previous?.first != current.first) {
                    // The pair also changes when only the freeSwitch value changes, so the
                    // publisher is compared on its own. This way the same publisher is never
                    // disconnected.
                    previous?.first?.disconnect()
                }
            }
            .launchIn(scope)

        publisherConnectionState
            .onEach { connection ->
                screenShareState.value = connection?.let {
                    rtcConnectionFactory.createPublisherConnection(capturerConfig, it).also { publisher -> publisher.startIn(scope) }
                }
            }
            .onDispose {
                // When the collector is disposed, the capturer connection is cleared.
                publisherConnectionState.value = null
            }
            .launchIn(scope)
    }

    /**
     * The SIP-side publisher follows whether the share has a feed id, under the current e2ee
     * state.
     */
    private fun observePublisherFreeswitchConnection(scope: CoroutineScope) {
        publisherFreeswitchConnection.resetToCurrentOnCompletion()
            .onChange { previous, current ->
                if (current == null) previous?.disconnect() else current.startIn(scope)
            }
            .launchIn(scope)

        /**
         * Publisher connection is recreated for every share while e2ee state allows it
         */
        e2eeState.flatMapLatest {
            // flatMapLatest follows publisherFlow again each time the e2ee state emits.
            // distinctUntilChanged then holds back repeated feed ids.
            publisherFlow
        }.distinctUntilChanged()
            .emitToMapped(publisherFreeswitchConnection) { attendantId ->
                ObservePublisherFreeswitchConnection3(this@ScreenShareOutManager)(attendantId != null)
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
        // With no primary status or no publisher config there is nothing to capture, so the result
        // is null.
        if (status == null || config == null) return null
        val state = content?.status
        // Applies when someone else's content is running or paused and this status is primary;
        // that share is stopped before ours is configured.
        if ((state == ContentState.RUNNING || state == ContentState.PAUSED) && content?.isCurrentUser != true &&
            status.isPrimary
        ) {
            // A null multi-share config counts as allowed. For example, with multiShareConfig null
            // this calls stopCurrentPrimaryScreenShare(true) and then builds the config with
            // allowed set to true.
            stopCurrentPrimaryScreenShare(multiShareConfig?.isAllowed != false)
        }
        return ScreenShareCapturerConfig(multiShareConfig?.isAllowed != false, status.screenShareData, config)
    }

    suspend fun stopCurrentPrimaryScreenShare(withAudio: Boolean) {
        // Gives StopScreenShareRequest(true) when withAudio is true; otherwise the request is sent
        // with a null payload.
        val request = withAudio.takeIf { it }?.let { RequestScreenshareStop.StopScreenShareRequest(it) }
        // The stop is sent as a client event, so the server ends the current primary share.
        socketConnection.routeMessage(RequestScreenshareStop("client-event", "stop-screenshare", request))

        // Wait until the running content is gone
        content.filter { it == null || (it.status != ContentState.RUNNING && it.status != ContentState.PAUSED) }
            .awaitFirst()
            .catch { stopCapture() }
            .collect()
    }
}
