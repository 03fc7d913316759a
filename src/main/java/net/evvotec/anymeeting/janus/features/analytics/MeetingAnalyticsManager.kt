/*
 * Collects periodic media stats and several meeting signals and passes them on for reporting.
 * updatePeers takes the flows it needs from sibling managers and must run before bindScope, which
 * reads those lateinit fields. bindScope starts one collector per source in the given scope. While
 * the socket is started, stats are sampled every 10 s from all peer connections into statsFlow,
 * labelled into analyticsEvents, logged for video size changes and, throttled, routed back over
 * the socket as a media-stats message. The setters only emit into shared flows or a state flow, so
 * their values reach reports only through the collectors that bindScope sets up.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.model.analytics.IStatsItem
import net.evvotec.anymeeting.janus.data.model.analytics.MediaStats
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.mapper.PeerStatsMapper
import net.evvotec.anymeeting.janus.data.model.node.message.media.MessageMediaStats
import net.evvotec.anymeeting.janus.data.model.settings.NetworkType
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.IMediaConnectionsManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionBase
import net.evvotec.anymeeting.janus.features.media.video.IVideoOutManager
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.createSharedFlow
import net.evvotec.anymeeting.janus.util.doWhen
import net.evvotec.anymeeting.janus.util.emitNotNullTo
import net.evvotec.anymeeting.janus.util.emitToMapped
import net.evvotec.anymeeting.janus.util.onChange
import net.evvotec.anymeeting.janus.util.resetOnCompletion
import net.evvotec.anymeeting.janus.util.throttle
import net.evvotec.anymeeting.janus.util.timerFlow
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class MeetingAnalyticsManager(internal val socketConnection: SocketConnection) : IMeetingAnalyticsManager {

    private val statsFlow = createSharedFlow<List<IStatsItem>>()
    internal val logger: AppLogger = LoggerFactory.createLogger("MeetingAnalyticsManager", "Outgoing video")

    /**
     * Holds the last value passed to setCallRating, starting at 0; observeState exposes it
     * read-only, and as a StateFlow it skips a value equal to the current one.
     */
    private val networkScore = MutableStateFlow(0)
    private val logMessages = createSharedFlow<String>()
    private val videoToggles = createSharedFlow<Boolean>()
    private val audioToggles = createSharedFlow<Boolean>()
    private val analyticsEvents = createSharedFlow<MediaStats>()
    /**
     * Derived from analyticsEvents, so it sees both sampled stats and anything emitted through
     * getEventFlow.
     */
    private val analyticsStream = MeetingAnalyticsManagerVideoSizeFlow(analyticsEvents)

    /**
     * Assigned only in updatePeers; reading any of these before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var cameraId: StateFlow<String?>
    private lateinit var networkType: Flow<NetworkType>
    private lateinit var videoMode: Flow<VideoMode>
    internal lateinit var attendees: Flow<List<Attendant>>
    internal lateinit var fireFlowManager: IFireFlowManager
    private lateinit var upLinkLimit: Flow<BandwidthLimitMode>
    private lateinit var downLinkLimit: Flow<BandwidthLimitMode>
    private lateinit var peerConnectionsFlow: Flow<List<PeerConnectionBase>>

    override fun bindScope(scope: CoroutineScope) {
        cameraId.onChange { from, to -> reportMeetingVideoChange(from, to) }.launchIn(scope)
        networkType.onEach { reportNetworkType(it) }.launchIn(scope)
        videoMode.onEach { reportVideoMode(it) }.launchIn(scope)
        // The uplink mode is reported inline as a text event carrying the mode's API value, unlike
        // the downlink mode, which goes through reportBandwidthMode.
        upLinkLimit.collectIn(scope) { fireFlowManager.reportEvent("low bandwidth uplink:  ${it.getApiValue()}") }
        downLinkLimit.collectIn(scope) { reportBandwidthMode(it) }
        videoToggles.resetOnCompletion().collectIn(scope) { reportForegroundState(it) }
        logMessages.resetOnCompletion().collectIn(scope) { reportScreenOpened(it) }
        // onChange hands both the previous and current low-power flags to reportBatteryState, so
        // the report sees the transition rather than only the new value.
        audioToggles.resetOnCompletion().onChange { previous, current -> reportBatteryState(previous, current) }.launchIn(scope)

        // Stats are taken only while the socket reports itself connected.
        // Every 10 s each current connection is asked for its stats.
        val latestStats = socketConnection.combinedState.doWhen(
            { it == ConnectionState.STARTED },
            { peerConnectionsFlow.flatMapLatest { peers -> timerFlow { 10000L }.map { peers.map { it.getStats() } } } }
        )

        // Each tick yields one stats result per peer connection; flatten joins them so statsFlow
        // receives a single list of items across all peers.
        latestStats.emitNotNullTo(statsFlow) { it.flatten() }
            .launchIn(scope)

        // ObserveStatsAttendeeLabels receives this manager, giving it access to the attendees flow
        // and logger while it maps each stats list to a MediaStats.
        statsFlow.resetOnCompletion()
            .emitToMapped(analyticsEvents, ObserveStatsAttendeeLabels(this)::invoke)
            .launchIn(scope)

        // distinctUntilChanged drops consecutive equal values, so the video size logger runs only
        // when the value actually changes.
        analyticsStream.distinctUntilChanged().onEach(ObserveStatsVideoSizeLogger(this)::invoke).launchIn(scope)

        // Stats are forwarded at most about once per 10 s; items are filtered through
        // PeerStatsMapper before being wrapped in a MessageMediaStats and routed over the same
        // socket.
        analyticsEvents.throttle(10000L)
            .onChange { _, current -> socketConnection.routeMessage(MessageMediaStats(with(PeerStatsMapper) { current.filterItems() })) }
            .launchIn(scope)
    }

    override fun setScreenName(screenName: String) {
        // The screen name travels on logMessages, which ScreenNameObserver consumes after
        // bindScope.
        logMessages.tryEmit(screenName)
    }

    override fun setCallRating(callRating: Int) {
        networkScore.value = callRating
    }

    /**
     * Hands out the mutable flow itself, so a caller's emissions enter the same pipeline as
     * sampled stats and are sent over the socket too.
     */
    override fun getEventFlow(): MutableSharedFlow<MediaStats> {
        return analyticsEvents
    }

    override fun setForeground(foreground: Boolean) {
        videoToggles.tryEmit(foreground)
    }

    override fun setLowPowerMode(lowPower: Boolean) {
        audioToggles.tryEmit(lowPower)
    }

    override fun updatePeers(list: List<IManager>) {
        // Each lookup takes the first matching manager; if none matches, casting null fails with
        // an exception, so the list must contain every one of these manager types.
        fireFlowManager = list.firstOrNull { it is IFireFlowManager } as IFireFlowManager
        cameraId = (list.firstOrNull { it is IVideoOutManager } as IVideoOutManager).getCameraIdState()
        networkType = (list.firstOrNull { it is IMeetingNetworkManager } as IMeetingNetworkManager).observeNetworkType()
        videoMode = (list.firstOrNull { it is IMediaManager } as IMediaManager).observeVideoMode()
        attendees = (list.firstOrNull { it is IAttendeeManager } as IAttendeeManager).observeAttendants().map { it.toList() }
        downLinkLimit = (list.firstOrNull { it is IMeetingNetworkManager } as IMeetingNetworkManager).observeDownlinkLimitMode()
        upLinkLimit = (list.firstOrNull { it is IMeetingNetworkManager } as IMeetingNetworkManager).observeUplinkLimitMode()
        // Merges the media connections of all connection managers into a single list
        peerConnectionsFlow = list.filterIsInstance<IMediaConnectionsManager>().map { it.observeMediaConnections() }.let {
            // combine emits only after every source has emitted once; with no connection managers,
            // flowOf supplies a single empty list so sampling still gets a value. Two managers
            // with [a] and [b, c] give [a, b, c] after flatten, keeping only PeerConnectionBase
            // entries.
            if (it.isEmpty()) flowOf(listOf()) else combine(it) { x -> x.toList() }
        }.map { it.flatten().filterIsInstance<PeerConnectionBase>() }
    }

    override fun observeState(): Flow<Int> {
        return networkScore
    }
}
