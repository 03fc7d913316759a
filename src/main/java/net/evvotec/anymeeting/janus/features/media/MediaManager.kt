/*
 * Coordinates meeting media state over a socket connection: it derives the effective video mode
 * from the user's choice and the downlink bandwidth limit, starts the RTC node once session,
 * connection and e2ee data are all present, and keeps a FreeSwitch-connected flag. updatePeers
 * must run before bindScope, because it fills the lateinit flows from the other managers, and
 * bindScope combines and collects those flows. bindScope launches every collector in the given
 * scope. The getters hand out the underlying mutable flows, so callers share the same state. Peer
 * state changes are reported back over the socket as connectivity events.
 */
package net.evvotec.anymeeting.janus.features.media

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisableReason
import net.evvotec.anymeeting.janus.data.model.errors.VideoDisabledByLowBandwidth
import net.evvotec.anymeeting.janus.data.model.mapper.AttendeeMapper
import net.evvotec.anymeeting.janus.data.model.meeting.AttendeeDevicePermissions
import net.evvotec.anymeeting.janus.data.model.meeting.BroadcastOptions
import net.evvotec.anymeeting.janus.data.model.meeting.DevicePermissions
import net.evvotec.anymeeting.janus.data.model.meeting.Devices
import net.evvotec.anymeeting.janus.data.model.node.event.SendVideoToFs
import net.evvotec.anymeeting.janus.data.model.node.message.media.MessageAttendeeReconnected
import net.evvotec.anymeeting.janus.data.model.node.message.media.MessageBroadcastOptions
import net.evvotec.anymeeting.janus.data.model.node.message.media.MessageConnectivityUpdated
import net.evvotec.anymeeting.janus.data.model.node.message.media.MessageDevicePermissions
import net.evvotec.anymeeting.janus.data.model.node.message.media.MessageMediaStatsAudio
import net.evvotec.anymeeting.janus.data.model.node.message.media.MessageMediaStatsVideo
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionBase
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.util.RtcAnalytics
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.createSharedFlowWithValue
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.resetOnCompletion
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.logger.LoggerFactory

class MediaManager(
    private val socketConnection: SocketConnection,
    private val rtcPeerFactory: IRtcPeerFactory
) : IMediaManager {

    private val logger = LoggerFactory.createLogger("MediaManager", "Media connection")

    /**
     * Mode the user asked for through setVideoMode; the mode actually shown is derived from it in
     * bindScope and stored in videoModeState.
     */
    private val videoMode = MutableStateFlow(VideoMode.GRID)
    /**
     * Emitted by setVideoMode when the requested mode exceeds what the current downlink limit
     * allows; exposed as mediaErrors.
     */
    private val videoDowngradeEvents = MutableSharedFlow<Unit>()

    private val streamEvents = createSharedFlowWithValue(false)
    /**
     * Set true after the fs-connection-complete handshake or when the SIP state reaches ordinal 3,
     * and false on node disconnect or SIP ordinals 4 and 5.
     */
    private val freeswitchConnected = MutableStateFlow(false)

    private val videoModeState = MutableStateFlow(VideoMode.GRID)
    private val videoEvents = MutableSharedFlow<VideoDisableReason>()
    /**
     * This and the other lateinit flows are assigned only in updatePeers; reading them before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var downLinkLimitMode: Flow<BandwidthLimitMode>

    private lateinit var sipState: Flow<RtcPeerState>
    private lateinit var micMute: Flow<Boolean>

    private lateinit var publisherState: Flow<RtcPeerState>
    private lateinit var videoMute: Flow<Boolean>
    private lateinit var e2eeState: Flow<E2eeState>

    private lateinit var peerConnections: Flow<List<PeerConnectionBase>>
    /**
     * Holds the latest send-video-to-fs event from the node, or null before the first one.
     */
    private val mediaEvents = createSharedFlowWithValue<SendVideoToFs?>(null)
    private val videoEnabled = MutableStateFlow(false)

    override fun bindScope(scope: CoroutineScope) {
        setVideoEnabled(false)
        // Recomputes the effective mode on every change of either input. For example, GRID with
        // ACTIVE_TALKER emits the low-bandwidth event and yields ACTIVE_TALKER, while GRID with
        // AUDIO_ONLY yields NO_VIDEO.
        combine(videoMode.resetToCurrentOnCompletion(), downLinkLimitMode) { mode, limit ->
            if (mode == VideoMode.GRID && limit == BandwidthLimitMode.ACTIVE_TALKER) {
                // Only the GRID to ACTIVE_TALKER downgrade is announced; the other downgrades
                // change the mode silently.
                videoEvents.emit(VideoDisabledByLowBandwidth(VideoDisableReason.VideoType.INCOMING))
                RtcAnalytics.trackRtcEvent("Mobile App - Meeting Videogrid - Autochange to Active Talker", null)
            }
            when {
                /* keep user selected DRIVING and NO_VIDEO */
                limit == BandwidthLimitMode.NONE -> mode
                // DRIVING and NO_VIDEO already need no more bandwidth than any limit allows, so
                // they pass through unchanged.
                mode == VideoMode.DRIVING -> mode
                mode == VideoMode.NO_VIDEO -> mode
                limit == BandwidthLimitMode.ACTIVE_TALKER -> VideoMode.ACTIVE_TALKER
                else -> VideoMode.NO_VIDEO
            }
        }.emitTo(videoModeState).launchIn(scope)

        streamEvents.resetOnCompletion().onEach { logger.d("SessionStarted, id=, value=$it") }
            .launchIn(scope)
        // The node is started only when the session id and both connection infos are non-null and
        // the e2ee state is not salt-only; any other combination reports the stream as stopped.
        combine(
            socketConnection.sessionId,
            socketConnection.nodeConnectionInfo,
            socketConnection.janusConnectionInfo,
            e2eeState
        ) { id, connection, janus, e2ee ->
            if (id != null && connection != null && janus != null && !e2ee.hasOnlySalt()) {
                // The global ID limit is chosen from the Janus payload flag: 1_000_000_000_000
                // when publisherIdSize is true, otherwise 1_000_000_000. It is set before
                // initializeNode, so the limit is in place when the node starts.
                AttendeeMapper.ID_LIMIT =
                    if (janus.sfuPayload?.publisherIdSize == true) 1_000_000_000_000L else 1_000_000_000L
                // Runs again on every qualifying emission, so a new session id or new connection
                // info starts the node again.
                rtcPeerFactory.initializeNode(id, connection, janus)
                streamEvents.emit(true)
            } else {
                streamEvents.emit(false)
            }
        }.launchIn(scope)
        freeswitchConnected.resetToCurrentOnCompletion()
            .onEach { logger.d("FreeSwitchState, value=$it") }
            .launchIn(scope)
        // After the node reports fs-connection-complete, four client events announce the default
        // broadcast options, device permissions and the audio and video input names, in that
        // order. Only then is the flag set.
        socketConnection.listenNodeMessages("fs-connection-complete").collectIn(scope) {
            socketConnection.routeMessage(
                MessageBroadcastOptions(
                    "client-event",
                    "set-broadcast-option",
                    BroadcastOptions()
                )
            )
            socketConnection.routeMessage(
                MessageDevicePermissions(
                    "client-event",
                    "attendee-device-permissions-updated",
                    AttendeeDevicePermissions(
                        devicePermissions = DevicePermissions(),
                        devices = Devices()
                    )
                )
            )

            socketConnection.routeMessage(
                MessageMediaStatsAudio(
                    "client-event",
                    "attendee-mediastats",
                    MessageMediaStatsAudio.StatsDeviceInfo(
                        audioIn = "Android mic"
                    )
                )
            )
            socketConnection.routeMessage(
                MessageMediaStatsVideo(
                    "client-event",
                    "attendee-mediastats",
                    MessageMediaStatsVideo.StatsDeviceInfo(
                        videoIn = "Android cam"
                    )
                )
            )
            freeswitchConnected.value = true
        }

        // Only a disconnect changes the flag here; reconnection waits for fs-connection-complete
        // or the SIP state.
        socketConnection.nodeState.collectIn(scope) {
            if (it == ConnectionState.DISCONNECTED) {
                freeswitchConnected.value = false
            }
        }

        // branches follow the declaration order of RtcPeerState
        sipState.distinctUntilChanged().collectIn(scope) {
            // Ordinal 3 resends the attendee's mute state and marks FreeSwitch connected. Ordinals
            // 4 and 5 clear the flag, and the remaining ordinals leave it unchanged.
            // distinctUntilChanged keeps a repeated state from sending the reconnect message
            // twice.
            when (it.ordinal) {
                3 -> {
                    reInitConnection()
                    freeswitchConnected.value = true
                }

                4, 5 -> freeswitchConnected.value = false
            }
        }
        // Picks which peer state drives the connectivity report. A salt-only e2ee state reports
        // nothing, a state with a salt follows the video publisher, and any other state follows
        // the SIP audio peer. flatMapLatest drops the previous source when the e2ee state changes.
        e2eeState.flatMapLatest {
            when {
                it.hasOnlySalt() -> emptyFlow()
                it.salt != null -> publisherState
                else -> sipState
            }
        }.collectIn(scope) {
            socketConnection.routeMessage(
                when (it.ordinal) {
                    0, 1 -> "connecting"

                    2, 3 -> "connected"

                    4 -> "disconnected"

                    else -> null
                }?.let { state ->
                    MessageConnectivityUpdated(
                        "client-event",
                        "attendee-connectivity-updated",
                        MessageConnectivityUpdated.Data(state)
                    )
                }
            )
        }

        // Node events are forwarded into mediaEvents, which replaces the initial null with each
        // new event.
        socketConnection.listenNodeEvent<SendVideoToFs>(NodeMessageFilter("send-video-to-fs"))
            .emitTo(mediaEvents).launchIn(scope)

        // Follows the handleCount of every connection in the latest list; a new list replaces all
        // earlier subscriptions. When any of them emits 3, the peer factory is reset.
        peerConnections.flatMapLatest { list -> list.map { it.handleCount }.merge() }
            .collectIn(scope) {
                if (it == 3) {
                    rtcPeerFactory.reset()
                }
            }
    }

    /**
     * Returns the shared flow itself, so callers can change it directly as well as through
     * setVideoEnabled.
     */
    override fun videoMuteState(): MutableStateFlow<Boolean> = videoEnabled

    override fun screenShareState(): MutableStateFlow<Boolean> = freeswitchConnected

    override fun setVideoEnabled(value: Boolean) {
        videoEnabled.value = value
    }

    override fun videoEvents(): MutableSharedFlow<VideoDisableReason> {
        return videoEvents
    }

    override fun observeVideoMode(): Flow<VideoMode> = videoModeState

    override fun mediaErrors(): MutableSharedFlow<Unit> = videoDowngradeEvents

    override fun mediaEvents(): MutableSharedFlow<SendVideoToFs?> = mediaEvents

    /**
     * Suspends until the downlink limit flow emits its first value. A downgrade is reported for
     * GRID under any limit except NONE, and for ACTIVE_TALKER under AUDIO_ONLY. The requested mode
     * is stored either way, and bindScope derives the allowed mode from it.
     */
    override suspend fun setVideoMode(mode: VideoMode) {
        val limit = downLinkLimitMode.first()
        if (mode == VideoMode.GRID && limit != BandwidthLimitMode.NONE ||
            mode == VideoMode.ACTIVE_TALKER && limit == BandwidthLimitMode.AUDIO_ONLY
        ) {
            videoDowngradeEvents.emit(Unit)
        }
        videoMode.value = mode
    }

    override fun streamEvents(): MutableSharedFlow<Boolean> = streamEvents

    /**
     * Each find-and-cast expects exactly one manager of that interface in the list; if there is
     * none, the cast of null fails.
     */
    override fun updatePeers(managers: List<IManager>) {
        (managers.find { it is IAudioManager } as IAudioManager).let {
            sipState = it.observeMuteState()
            micMute = it.observeAudio()
        }
        (managers.find { it is IVideoOutManager } as IVideoOutManager).let {
            // Only the RtcPeerState values of the output flow are kept; any other emitted types
            // are dropped.
            publisherState = it.getLatestOutputFlow().filterIsInstance<RtcPeerState>()
            videoMute = it.getFilterUpdates()
        }
        // Every manager that provides media connections contributes one flow, and their lists are
        // merged into one.
        val connections = managers.filterIsInstance<IMediaConnectionsManager>().map {
            it.observeMediaConnections()
        }

        // With no providers, peerConnections is a single empty list. Otherwise combine waits until
        // every provider has emitted, then flattens their collections and keeps only
        // PeerConnectionBase items.
        peerConnections = (if (connections.isEmpty()) flowOf(emptyList<Collection<PeerConnectionBase>>())
        else combine(connections) { it.toList() }).map { it.flatten().filterIsInstance<PeerConnectionBase>() }
        e2eeState = (managers.find { it is IE2eeManager } as IE2eeManager).observeE2eeState()
        downLinkLimitMode = (managers.find { it is IMeetingNetworkManager } as IMeetingNetworkManager)
            .observeDownlinkLimitMode()
    }

    /**
     * Suspends until both the mic-mute and video-mute flows have emitted, because first() takes
     * the first value of each. Inside with, getAttendantLoginInfo is resolved on socketConnection,
     * and the email is sent as null when no login info is present.
     */
    private suspend fun reInitConnection() {
        with(socketConnection) {
            socketConnection.routeMessage(
                MessageAttendeeReconnected(
                    "client-event",
                    "attendee-socket-reconnected",
                    MessageAttendeeReconnected.AttendeeReconnect(
                        email = getAttendantLoginInfo()?.email,
                        isAudioMuted = micMute.first(),
                        isVideoMuted = videoMute.first()
                    )
                )
            )
        }
    }
}
