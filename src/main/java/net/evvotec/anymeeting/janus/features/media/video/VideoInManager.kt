/*
 * Feeds remote attendee video into the meeting UI: it turns the attendee list, E2EE state and
 * pause reasons into a list of subscriber connections, then into visible streams, grid pages and
 * one focused stream. updatePeers must run before bindScope, because bindScope reads the lateinit
 * flows and page managers that updatePeers assigns. Inside bindScope, the connection lists emitted
 * to videoEvents drive everything downstream. That includes the stream filter, focus, grid paging,
 * pause, audio, simulcast and started-state handlers. Page changes and pause reasons enter through
 * the setters and reach the same chain via the id flows.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.data.model.peer.VideoSimulcastConfigList
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.data.model.pager.VideoMode
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.mapper.AttendeeMapper
import net.evvotec.anymeeting.janus.data.model.peer.PauseReason
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.attendee.IAttendeeManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.audio.IAudioManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.peer.SubscriberConnectionsPool
import net.evvotec.anymeeting.janus.features.media.peer.connection.ConfigurationSubscriberConnection
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionSubscriber
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.features.media.video.config.IVideoSubscriberConfigManager
import net.evvotec.anymeeting.janus.features.media.video.pager.ActiveTalkerVideoManager
import net.evvotec.anymeeting.janus.features.media.video.pager.GridVideoManager
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager
import net.evvotec.anymeeting.janus.util.addToStateSet
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.createSharedFlowWithValue
import net.evvotec.anymeeting.janus.util.doOnEach
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.flattenToList
import net.evvotec.anymeeting.janus.util.onEachLatest
import net.evvotec.anymeeting.janus.util.removeFromStateSet
import net.evvotec.anymeeting.janus.util.resetOnCompletion
import net.evvotec.anymeeting.janus.util.resetOnCompletionWithValue
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.anymeeting.janus.util.throttle
import net.evvotec.anymeeting.janus.util.listDiff
import net.evvotec.anymeeting.janus.util.onChange

/**
 * Caller order: updatePeers, then bindScope, then any of the setters that touch gridVideoManager.
 */
internal class VideoInManager(
    private val socketConnection: SocketConnection,
    factory: RtcConnectionFactory
) : IVideoInManager {

    /**
     * A set, so pausing twice for the same reason leaves one entry; the stream counts as paused
     * while any reason remains.
     */
    private val pauseReasons = MutableStateFlow<Set<PauseReason>>(emptySet())
    private val pageRange = MutableStateFlow(0 to 0)
    /**
     * Pages of attendee ids written by GridVideoManager through its FlowListener; gridPageData
     * maps each id to its connection info.
     */
    private val videoList = MutableStateFlow<List<List<Long>>>(emptyList())
    private val videoStreams = MutableStateFlow<List<VideoConnectionInfo>>(emptyList())
    /**
     * Handed out by getVideoStateFlow.
     */
    internal val focusedAttendee = MutableStateFlow<VideoConnectionInfo?>(null)

    /**
     * The six lateinit flows below are assigned only in updatePeers.
     */
    private lateinit var e2eeState: Flow<E2eeState>
    private lateinit var freeSwitchState: Flow<Boolean>
    private lateinit var simulcastConfig: Flow<VideoSimulcastConfigList>
    private lateinit var videoMode: Flow<VideoMode>
    internal lateinit var audioMute: Flow<Boolean>
    private lateinit var attendeeList: Flow<List<Attendant>>

    private val pauseState = pauseReasons.map { it.isNotEmpty() }
    internal val videoEvents = createSharedFlowWithValue<List<PeerConnectionSubscriber>>(emptyList())
    private val gridPageData = MutableStateFlow<List<List<VideoConnectionInfo>>>(emptyList())
    internal val gridAttendeeIds = MutableStateFlow<List<Long>>(emptyList())
    internal val activeTalkerIds = MutableStateFlow<List<Long>>(emptyList())
    /**
     * A cold flow, so every place that collects it below runs its own combine of the three
     * sources.
     */
    private val enabledAttendeeIds = combine(
        pauseReasons,
        gridAttendeeIds,
        activeTalkerIds,
        ::mapVideoPause
    )

    internal lateinit var gridVideoManager: GridVideoManager
    internal lateinit var activeTalkerVideoManager: ActiveTalkerVideoManager

    private val activeTalkerState = MutableStateFlow<String?>(null)
    /**
     * Internal, so helpers given this manager can reach the pool.
     */
    internal val subscriberConnectionsPool = SubscriberConnectionsPool(factory)
    /**
     * Starts false; combined with the video mode at the first step of bindScope.
     */
    private val videoEnabled = MutableStateFlow(false)

    override fun bindScope(scope: CoroutineScope) {
        gridAttendeeIds.resetOnCompletionWithValue(emptyList()).launchIn(scope)
        activeTalkerState.resetOnCompletionWithValue(null).launchIn(scope)
        videoMode.combine(videoEnabled, observeVideoManagers()).launchIn(scope)

        // The same attendee list drives both page managers, one for grid membership and one for
        // talking state.
        attendeeList.collectIn(scope, gridVideoManager::onAttendeesChanged)
        attendeeList.collectIn(scope, activeTalkerVideoManager::onAttendeesTalkingChanged)

        videoStreams.resetToCurrentOnCompletion().launchIn(scope)

        focusedAttendee.resetToCurrentOnCompletion().launchIn(scope)

        // Collects each connection's videoData, giving the per-attendee infos that the later
        // combines receive as one list.
        val videoDataFlow = videoEvents.map { connections ->
            connections.map { it.videoData }
        }.flattenToList()

        // Only streams of enabled attendees are published, so a pause or page change hides streams
        // without closing their connections.
        enabledAttendeeIds.combine(videoDataFlow, observeVideoDataEnabled())
            .emitTo(videoStreams)
            .launchIn(scope)

        activeTalkerState.combine(videoDataFlow, observeVideoDataState()).launchIn(scope)

        // Streams are throttled with STREAMS_THROTTLE before being grouped into grid pages, to
        // limit how often page data is rebuilt.
        videoStreams.throttle(STREAMS_THROTTLE)
            .combine(videoList, observeVideoDataList())
            .emitTo(gridPageData)
            .launchIn(scope)

        videoEvents.resetOnCompletion().launchIn(scope)

        // Attendees for which the mapper yields no config are skipped; distinctUntilChanged stops
        // equal config lists from rebuilding connections.
        val configs = attendeeList.map { list ->
            list.mapNotNull { with(AttendeeMapper) { it.createConnectionConfig() } }
        }.distinctUntilChanged()

        // Any change in E2EE state, screen share state, attendee configs or enabled ids recomputes
        // the wanted config list.
        val config = combine(
            e2eeState,
            freeSwitchState,
            configs,
            enabledAttendeeIds,
            ::mapToConnectionsListConfig
        ).mapToConnectionsList()

        // This is the only place where the config chain feeds videoEvents, which the stream,
        // pause, audio, simulcast and started handlers all read.
        config.emitTo(videoEvents).launchIn(scope)

        videoEvents.combine(
            enabledAttendeeIds,
            observeVideoPauseState()
        ).launchIn(scope)

        // Audio follows whether the E2EE state is salt-only, and only changes in that flag are
        // passed on.
        e2eeState.map { it.hasOnlySalt() }
            .distinctUntilChanged()
            .let {
                observeAudioState(it, videoEvents)
            }.launchIn(scope)

        videoEvents.combine(
            simulcastConfig,
            observeSimulcastState()
        ).launchIn(scope)

        // On each emission the handler gets the connections added and removed since the last list,
        // with the scope to launch work in.
        videoEvents.observeConnectionsStartedState(scope).launchIn(scope)

        // Listens for node events filtered by "attendee-message"; an event equal to the one just
        // before is dropped.
        socketConnection
            .listenNodeEvent<AttendeeEvent>(NodeMessageFilter("attendee-message"))
            .distinctUntilChanged()
            .collectIn(scope, observeEvents())
    }

    override fun setLocalVideoEnabled(isEnabled: Boolean) {
        videoEnabled.value = isEnabled
    }

    override fun setGridPageSize(size: Int) {
        gridVideoManager.pageSize = size
    }

    override fun setGridPage(pageIndex: Int) {
        gridVideoManager.apply {
            // Nothing happens when the page is unchanged. Turning to the first page also rebuilds
            // the grid pages.
            if (pageIndex != currentPage.first) {
                // The second half of the pair is kept, so only the page index changes.
                currentPage = pageIndex to currentPage.second
                updateEnabledVideoIds()
                if (pageIndex == 0) {
                    updateGridPages()
                }
            }
        }
    }

    override fun observeMediaConnections(): Flow<List<PeerConnectionSubscriber>> {
        return videoEvents
    }

    /**
     * Each call returns a new GridPageFlow over the shared page data for that index.
     */
    override fun getGridPageData(pageIndex: Int): Flow<List<VideoConnectionInfo>> {
        return GridPageFlow(gridPageData, pageIndex)
    }

    override fun getVideoStateFlow(): Flow<VideoConnectionInfo?> {
        return focusedAttendee
    }

    override fun getStreamFlow(): Flow<List<VideoConnectionInfo>> {
        return videoStreams
    }

    override fun getPauseStateFlow(): Flow<Boolean> {
        return pauseState
    }

    /**
     * Returns the mutable flow itself, the same one given to GridVideoManager as its range, so
     * writes by callers reach it too.
     */
    override fun getGridPageState(): MutableStateFlow<Pair<Int, Int>> {
        return pageRange
    }

    override fun setPaused(isPaused: Boolean, reason: PauseReason) {
        if (isPaused) {
            pauseReasons.addToStateSet(reason)
        } else {
            pauseReasons.removeFromStateSet(reason)
        }
    }

    override fun updatePeers(list: List<IManager>) {
        // Each lookup takes the first manager of that type in the list, so the list is expected to
        // hold one of each.
        simulcastConfig = (list.firstOrNull { it is IVideoSubscriberConfigManager } as IVideoSubscriberConfigManager)
            .observeStatus()
        e2eeState = (list.firstOrNull { it is IE2eeManager } as IE2eeManager).observeE2eeState()
        // Screen share state and video mode both come from the same first IMediaManager.
        freeSwitchState = (list.firstOrNull { it is IMediaManager } as IMediaManager).screenShareState()
        audioMute = (list.firstOrNull { it is IAudioManager } as IAudioManager).observeSpeaking()
        videoMode = (list.firstOrNull { it is IMediaManager } as IMediaManager).observeVideoMode()
        attendeeList = (list.firstOrNull { it is IAttendeeManager } as IAttendeeManager).observeAttendants()
            .map { attendants -> attendants.toList() }

        // Both page managers write back only through their FlowListener flows, which the combines
        // in bindScope observe.
        gridVideoManager = GridVideoManager(
            GridVideoManager.FlowListener(
                gridAttendeeIds,
                pageRange,
                videoList
            )
        )
        activeTalkerVideoManager = ActiveTalkerVideoManager(
            ActiveTalkerVideoManager.FlowListener(
                activeTalkerIds,
                activeTalkerState
            )
        )
    }

    // Switches the grid and active talker managers on or off for the current video mode.
    private fun observeVideoManagers(): suspend (VideoMode, Boolean) -> Unit = { mode, isEnabled ->
        applyVideoModeState(mode, isEnabled)
    }

    /**
     * Keeps only the infos whose attendees are in the enabled set.
     */
    private fun observeVideoDataEnabled(): suspend (Set<Long>, List<VideoConnectionInfo>) -> List<VideoConnectionInfo> =
        { enabledIds, videos ->
            filterEnabledVideoConnections(enabledIds, videos)
        }

    /**
     * Picks the focused connection from the current talker and the video infos.
     */
    private fun observeVideoDataState(): suspend (String?, List<VideoConnectionInfo>) -> Unit = { talker, videos ->
        findFocusedConnection(talker, videos)
    }

    /**
     * Maps id pages from videoList to pages of the current stream infos.
     */
    private fun observeVideoDataList(): suspend (List<VideoConnectionInfo>, List<List<Long>>) -> List<List<VideoConnectionInfo>> =
        { streams, videos ->
            mapToConnectionInfos(streams, videos)
        }

    private fun mapToConnectionsListConfig(
        keyErrors: E2eeState,
        isFreeSwitchConnected: Boolean,
        configs: List<ConfigurationSubscriberConnection>,
        enabledIds: Set<Long>
    ): List<ConfigurationSubscriberConnection> {
        // A connection is kept only if its attendee is enabled and the meeting's E2EE state is not salt-only: the
        // state is one for the whole meeting, so with a salt but no key every config is dropped.
        return configs.filter { it.attendeeId in enabledIds && !keyErrors.hasOnlySalt() }
    }

    // Keeps the connection pool in sync with the configs and emits the matching connections.
    private fun Flow<List<ConfigurationSubscriberConnection>>.mapToConnectionsList(): Flow<List<PeerConnectionSubscriber>> =
        onChange { previous, configs -> releaseRemovedConnections(previous, configs) }
            .let { MappedConnectionsFlow(it, this@VideoInManager) }

    /**
     * Reapplies pause whenever either the connections or the enabled ids change.
     */
    private fun observeVideoPauseState(): suspend (List<PeerConnectionSubscriber>, Set<Long>) -> Unit =
        { connections, enabledIds ->
            applyPauseState(connections, enabledIds)
        }

    /**
     * Inverts the salt-only flag, so the delegate gets true when the E2EE state is not salt-only.
     */
    private fun observeAudioState(hasKeyErrors: Flow<Boolean>, connections: SharedFlow<List<PeerConnectionSubscriber>>): Flow<Unit> =
        observeAudioState(connections, hasKeyErrors.map { !it })

    /**
     * A new updater is applied to the current connections each time either input changes.
     */
    private fun observeSimulcastState(): suspend (List<PeerConnectionSubscriber>, VideoSimulcastConfigList) -> Unit =
        { connections, mediaConfig ->
            SimulcastConfigUpdater()(connections, mediaConfig)
        }

    private fun Flow<List<PeerConnectionSubscriber>>.observeConnectionsStartedState(scope: CoroutineScope): Flow<List<PeerConnectionSubscriber>> =
        listDiff { added, removed ->
            ConnectionsStartedHandler(scope)(added, removed)
        }

    /**
     * Each attendee event is handled by a new handler bound to this manager.
     */
    private fun observeEvents(): suspend (AttendeeEvent) -> Unit = { event ->
        AttendeeEventHandler(this)(event)
    }

    private fun mapVideoPause(
        pauseReasons: Set<PauseReason>,
        gridIds: Collection<Long>,
        talkerIds: Collection<Long>
    ): Set<Long> {
        // Example: grid ids {1,2} and talker ids {2,3}. With no pause reasons the result is
        // {1,2,3}. With only SCREEN_VISIBILITY reasons it is {2,3}. With any other reason present
        // it is empty.
        return buildSet {
            when {
                pauseReasons.isEmpty() -> {
                    addAll(gridIds)
                    addAll(talkerIds)
                }

                // Reached only when the set is non-empty, since the empty case is handled first.
                pauseReasons.all { it == PauseReason.SCREEN_VISIBILITY } -> {
                    addAll(talkerIds)
                }
            }
        }
    }

    private companion object {
        /**
         * Passed to throttle on videoStreams before grid pages are rebuilt.
         */
        const val STREAMS_THROTTLE = 500L
    }
}
