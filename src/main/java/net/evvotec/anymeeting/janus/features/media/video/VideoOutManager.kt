/*
 * Drives the local camera's outgoing video: it works out which camera to use, builds the capturer
 * config and keeps at most one publisher peer connection for the current capturer. updatePeers
 * pulls flows from the other managers and must run before bindScope, which wires everything
 * together in the given scope. The selected and preview camera ids, pause reasons, filters and
 * publisher config combine into cameraId and cameraConfig. Capture info plus cameraId then decides
 * publisherConnection, and each change of it goes to PublisherConnectionStarter. When there is no
 * publisher, stream info is built from locally captured frames.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.serialization.json.JsonObject
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.peer.AudioStatus
import net.evvotec.anymeeting.janus.data.model.peer.CameraCapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig
import net.evvotec.anymeeting.janus.data.model.peer.CapturerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoPublisherConfig
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationPublisherConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IVideoCaptureManager
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoCaptureInfo
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.data.model.peer.VideoSize
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.FilterType
import net.evvotec.anymeeting.janus.data.model.settings.VideoFilter
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoPublisherConfigManager
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.features.settings.ISettingsManager
import net.evvotec.anymeeting.janus.util.addItem
import net.evvotec.anymeeting.janus.util.bindTo
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.filterSync
import net.evvotec.anymeeting.janus.util.logged
import net.evvotec.anymeeting.janus.util.onEachChange
import net.evvotec.anymeeting.janus.util.removeItem
import net.evvotec.anymeeting.janus.util.resetOnCompletion
import net.evvotec.anymeeting.janus.util.switchMap

class VideoOutManager(
    internal val socketConnection: SocketConnection,
    internal val rtcConnectionFactory: RtcConnectionFactory
) : IVideoOutManager {

    /**
     * The lateinit flows below are only assigned in updatePeers, and bindScope reads most of them,
     * so calling bindScope first throws UninitializedPropertyAccessException.
     */
    private lateinit var videoMode: Flow<VideoMode>
    private lateinit var audioInputState: Flow<*>
    private lateinit var audioOutputState: Flow<*>
    private lateinit var freeSwitchState: Flow<*>
    private lateinit var sessionStarted: Flow<*>
    internal lateinit var videoConfig: Flow<*>
    internal lateinit var attendeeList: Flow<Set<Attendant>>
    internal lateinit var videoDisableReason: MutableSharedFlow<VideoDisableReason>
    private lateinit var e2eeEnabled: Flow<*>
    private lateinit var screenSizeChanged: Flow<VideoSize>
    private lateinit var isVideoLimitReached: StateFlow<*>
    internal lateinit var upLinkLimitMode: Flow<BandwidthLimitMode>
    private lateinit var upLinkSpeedTest: StateFlow<*>
    private lateinit var previewVideo: Flow<*>
    private lateinit var previewCameraId: StateFlow<String?>
    private lateinit var previewFrontCamera: StateFlow<*>
    private lateinit var previewFilter: StateFlow<*>
    private lateinit var isOnHold: Flow<*>

    private val isStarted = MutableStateFlow(false)
    private val requestedPauseReasons = MutableStateFlow<Set<PauseReason>>(emptySet())
    /**
     * Re-emits the requested set whenever isStarted or requestedPauseReasons changes;
     * pauseReasonsFilter decides the result.
     */
    private val pauseReasons = combine(isStarted, requestedPauseReasons, ::pauseReasonsFilter)

    /**
     * Holds zero or one publisher; only the last collector in bindScope assigns it, from the
     * capturer and the resolved camera.
     */
    internal val publisherConnection = MutableStateFlow<PeerConnectionPublisher?>(null)
    /**
     * Non-null whenever a selected or preview camera id exists, even while paused, because its
     * camera id ignores pause reasons.
     */
    internal val cameraConfig = MutableStateFlow<CapturerConfig?>(null)
    /**
     * Resolved camera for capture and publishing: the selected id, else the preview id, and null
     * while any pause reason is set.
     */
    private val cameraId = MutableStateFlow<String?>(null)
    /**
     * Only read in this class; getCaptureState hands the mutable flow out to others.
     */
    internal val captureInfo = MutableStateFlow<IVideoCaptureManager?>(null)

    private val publisherCameraFlow = publisherConnection.map { it != null }

    /**
     * The explicitly chosen camera, which getCameraIdState exposes; null means fall back to the
     * preview manager's camera.
     */
    internal val selectedCameraId = MutableStateFlow<String?>(null)
    private val isFrontCamera = MutableStateFlow<Boolean?>(null)

    private val videoFilter = MutableStateFlow(
        VideoFilter(FilterType.NONE, null)
    )

    /**
     * True while at least one pause reason is requested.
     */
    private val pauseState = pauseReasons.map { it.isNotEmpty() }

    /**
     * Evaluated at construction, so publisherConnection has to be initialized above this line.
     */
    private val videoConnectionInfo = mapVideoData(publisherConnection)
    /**
     * True while stream info exists, whether it comes from the publisher or from local frames.
     */
    private val publisherStreamFlow = videoConnectionInfo.map { it != null }

    /**
     * Follows the current publisher's connection state; DISCONNECTED while there is none.
     */
    private val publisherOutputFlow = publisherConnection.flatMapLatest { it?.connectionState ?: flowOf(RtcPeerState.DISCONNECTED) }
    /**
     * Emits the current publisher (or null) each time publisherConnection changes.
     */
    private val publisherFilterFlow = publisherConnection.flatMapLatest { flowOf(it) }

    /**
     * Only sets isStarted, which reaches pauseReasons through pauseReasonsFilter; it does not
     * touch the capturer.
     */
    override fun stopCapture() {
        isStarted.value = true
    }

    override fun getCaptureState(): MutableStateFlow<IVideoCaptureManager?> = captureInfo

    override fun getLatestFilterFlow(): Flow<*> = publisherFilterFlow

    override fun bindScope(scope: CoroutineScope) {
        isOnHold.collectIn(scope) { }
        freeSwitchState.filterSync { it == true }.collectIn(scope) { }
        // A new ObserveEventsVideoMode is built for every emitted video mode, so it keeps no state
        // between events.
        videoMode.collectIn(scope) { ObserveEventsVideoMode(this@VideoOutManager)(it) }
        upLinkLimitMode.collectIn(scope) { ObserveEventsLowBandwidth(this@VideoOutManager)(it) }
        isVideoLimitReached.collectIn(scope) { }
        // Node events matching the attendee message filter are each handled by a new
        // ObserveEventsHandler.
        socketConnection.listenNodeEvent<AttendeeEvent>(
            NodeMessageFilter("attendee-message")
        ).collectIn(scope) { ObserveEventsHandler(this@VideoOutManager)(it) }
        cameraId.logged().launchIn(scope)
        cameraConfig.logged().launchIn(scope)

        // Example: with selected null, preview "p" and no pause reasons, cameraId becomes "p";
        // adding any pause reason turns it null.
        combine(selectedCameraId, previewCameraId, pauseReasons) { selected, preview, reasons ->
            if (reasons.isEmpty()) selected ?: preview else null
        }.bindTo(cameraId).launchIn(scope)
        val id = combine(selectedCameraId, previewCameraId) { selected, preview -> selected ?: preview }
        // mirror == true maps a null front-camera flag to false, and a non-null preview filter
        // overrides this manager's own filter. The config emission is cast to
        // VideoPublisherConfig, so any other value, including null, throws. No config exists until
        // every input, videoConfig included, has emitted once.
        combine(id, previewFrontCamera, videoFilter, previewFilter, videoConfig) { camera, mirror, filter, preview, config ->
            if (camera != null) CameraCapturerConfig(camera, mirror == true, preview as VideoFilter? ?: filter, config as VideoPublisherConfig) else null
        }.bindTo(cameraConfig).launchIn(scope)
        selectedCameraId.logged().launchIn(scope)
        videoFilter.logged().launchIn(scope)

        // Each screen size event is passed to applyVideoSize.
        screenSizeChanged.collectIn(scope) { applyVideoSize(it) }
        captureInfo.flatMapLatest { flowOf(it) }.collectIn(scope) { }
        captureInfo.onEachChange { _, _ -> }.onCompletion { }.launchIn(scope)
        sessionStarted.filterSync { it == true }.onEachChange { _, _ -> }.launchIn(scope)
        // A camera picked with no capturer yet gets one; the capturer captures from the picked camera, and stops without one.
        combine(captureInfo, cameraConfig) { capturer, config ->
            if (capturer == null && config != null) ObserveCapturerConfigChange(this)(null, config.publisherConfig) else capturer?.startCapture(config)
        }.launchIn(scope)

        requestedPauseReasons.resetOnCompletion(emptySet()).launchIn(scope)
        isStarted.resetOnCompletion(false).launchIn(scope)

        // Every change of publisher is handed, with the old and new values, to a
        // PublisherConnectionStarter built for this scope.
        publisherConnection.logged().onEachChange { old, new -> PublisherConnectionStarter(scope)(old, new) }.launchIn(scope)
        // Shadows the cameraId field and re-emits its value whenever the uplink limit mode or
        // speed test flag changes; nothing flows until all three have emitted. Downstream
        // distinctUntilChanged lets those re-emissions through only when the capturer-or-null
        // result differs. Example: pausing sets the field to null, so publisherConnection becomes
        // null, and resuming builds a fresh publisher through createPublisher.
        val cameraId = combine(this.cameraId, upLinkLimitMode, upLinkSpeedTest) { camera, _, _ -> camera }
        // On every capture info emission, the previous collection of the camera id flow is
        // replaced. While a camera is picked, its capturer's video is published (one publisher
        // kept across camera switches).
        captureInfo.onEach { }.switchMap { capturer -> cameraId.map { camera -> capturer?.takeIf { camera != null } }.distinctUntilChanged() }
            .collectIn(scope) { capturer -> publisherConnection.value = capturer?.let(::createPublisher) }
    }

    /**
     * A null id falls back to the preview camera. The mirror flag only feeds getFrontCameraState;
     * cameraConfig takes its mirror flag from the preview manager.
     */
    override fun setCamera(id: String?, mirror: Boolean?) {
        selectedCameraId.value = id
        isFrontCamera.value = mirror
    }

    override fun getFilterUpdates(): Flow<Boolean> = publisherStreamFlow

    /**
     * A list of zero or one publisher.
     */
    override fun observeMediaConnections(): Flow<Collection<*>> = publisherConnection.map { listOfNotNull(it) }

    override fun getStreamFlow(): Flow<VideoConnectionInfo?> = videoConnectionInfo

    /**
     * Only used for capture while the preview manager's filter is null.
     */
    override fun setFilter(type: VideoFilter) {
        videoFilter.value = type
    }

    override fun getFrontCameraState(): StateFlow<Boolean?> = isFrontCamera

    override fun getFilter(): StateFlow<VideoFilter> = videoFilter

    override fun getPauseStateFlow(): Flow<Boolean> = pauseState

    /**
     * Reasons live in a set, so pausing twice for one reason needs a single unpause, and video
     * stays paused until every reason is removed.
     */
    override fun setPaused(paused: Boolean, reason: PauseReason) {
        if (paused) requestedPauseReasons.addItem(reason) else requestedPauseReasons.removeItem(reason)
    }

    override fun getCameraIdState(): StateFlow<String?> = selectedCameraId

    override fun getLatestOutputFlow(): Flow<*> = publisherOutputFlow

    /**
     * Each lookup takes the first matching peer and casts the result. If a required manager is
     * absent, the cast of null throws, so every listed manager type must be in peers.
     */
    override fun updatePeers(peers: List<IManager>) {
        (peers.firstOrNull { it is IMediaManager } as IMediaManager).also {
            // Unchecked cast: the media manager's video events must really be a MutableSharedFlow
            // of VideoDisableReason.
            videoDisableReason = it.videoEvents() as MutableSharedFlow<VideoDisableReason>
            videoMode = it.observeVideoMode()
            freeSwitchState = it.screenShareState()
            sessionStarted = it.streamEvents()
            // IMediaManager offers no hold state.
            isOnHold = emptyFlow<Boolean>()
        }
        (peers.firstOrNull { it is IAudioManager } as IAudioManager).also {
            audioInputState = it.observeAudio()
            audioOutputState = it.observeSpeaking()
        }
        (peers.firstOrNull { it is ISettingsManager } as ISettingsManager).also {
            screenSizeChanged = it.getScreenSizeEvents()
            isVideoLimitReached = it.getMaxVideoLimitReached()
        }
        (peers.firstOrNull { it is IMeetingNetworkManager } as IMeetingNetworkManager).also {
            upLinkLimitMode = it.observeUplinkLimitMode()
            upLinkSpeedTest = it.isUplinkSpeedTestActive()
        }
        (peers.firstOrNull { it is IVideoPublisherConfigManager } as IVideoPublisherConfigManager).also {
            videoConfig = it.observeConfig()
        }
        (peers.firstOrNull { it is IAttendeeManager } as IAttendeeManager).also {
            attendeeList = it.observeAttendants()
        }
        (peers.firstOrNull { it is IE2eeManager } as IE2eeManager).also {
            e2eeEnabled = it.observeE2eeKey()
        }
        (peers.firstOrNull { it is IVideoPreviewManager } as IVideoPreviewManager).also {
            previewVideo = it.getPreviewFrames()
            previewCameraId = it.getCameraIdState()
            previewFrontCamera = it.getFrontCameraState()
            previewFilter = it.getFilter()
        }
    }

    // Without a connected publisher, the video data is built from the local capture.
    private fun mapVideoData(connection: Flow<PeerConnectionPublisher?>): Flow<VideoConnectionInfo?> =
        connection.flatMapLatest { publisher ->
            publisher?.videoData?.map { it } ?: combine(
                captureInfo.flatMapLatest { it?.capturedFrames ?: flowOf(null) },
                cameraId
            ) { info, id ->
                if (id != null && info != null) {
                    // Local-only info, marked DISCONNECTED. isCameraLoading stays true until the
                    // capturer reports STARTED. Since it reads the cameraId field, pausing makes
                    // this null.
                    VideoConnectionInfo(
                        0L,
                        0L,
                        true,
                        info.videoSync,
                        RtcPeerState.DISCONNECTED,
                        true,
                        width = info.width,
                        height = info.height,
                        isCameraLoading = info.state != CapturerState.STARTED
                    )
                } else {
                    // Emitted when no camera is resolved or no frame has arrived yet.
                    null
                }
            }
        }

    /** The camera's publisher; the meeting's audio goes through its SIP connection, not through this one. */
    private fun createPublisher(capturer: IVideoCaptureManager) = with(rtcConnectionFactory) {
        // Audio is pinned to DISABLED. The publisher gets the cameraConfig flow itself, so later
        // config changes reach it without recreating it.
        PeerConnectionPublisher(socketConnection, peerFactory, ConfigurationPublisherConnection(createPluginData(), peerFactory.getAttendantInfo(), null),
            flowOf(AudioStatus.DISABLED), cameraConfig, capturer)
    }

    /**
     * Returns reasons unchanged whatever started holds.
     */
    private fun pauseReasonsFilter(
        started: Boolean,
        reasons: Set<PauseReason>
    ): Set<PauseReason> = reasons
}
