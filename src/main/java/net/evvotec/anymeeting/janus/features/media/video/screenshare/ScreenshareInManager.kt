/*
 * Tracks incoming screen-share and file-share content from other attendees and keeps a subscriber
 * connection open for each one that should be shown. updatePeers must run before bindScope,
 * because bindScope reads the lateinit flows that updatePeers assigns. In bindScope, attendees
 * that have a screenShareType become connection configs. These are filtered by E2EE state, the
 * media manager's screen-share state and the on-screen ids, turned into subscribers in
 * connections, then into per-connection info in screenShareData, from which primaryScreenShare is
 * chosen. Socket content messages run alongside and feed screenshareEvents and events, while
 * setPaused and the ScreenShareVideoManager's listener flows decide which attendee ids count as on
 * screen.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.Attendant
import net.evvotec.anymeeting.janus.data.model.attendee.ContentType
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
import kotlinx.coroutines.flow.flow
import net.evvotec.anymeeting.janus.data.model.attendee.ScreenShareNotification
import net.evvotec.anymeeting.janus.data.model.node.event.AttendeeEvent
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.data.model.settings.BandwidthLimitMode
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState
import net.evvotec.anymeeting.janus.features.media.video.pager.ScreenShareVideoManager
import net.evvotec.anymeeting.janus.features.settings.IE2eeManager
import net.evvotec.anymeeting.janus.features.settings.IMeetingNetworkManager
import net.evvotec.anymeeting.janus.util.addToStateSet
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.createSharedFlowWithValue
import net.evvotec.anymeeting.janus.util.emitNotNullTo
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.flattenToList
import net.evvotec.anymeeting.janus.util.listDiff
import net.evvotec.anymeeting.janus.util.onChange
import net.evvotec.anymeeting.janus.util.removeFromStateSet
import net.evvotec.anymeeting.janus.util.resetOnCompletion
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion

internal class ScreenshareInManager(
    internal val socketConnection: SocketConnection,
    factory: RtcConnectionFactory
) : IScreenshareInManager {
    /**
     * These flows are assigned only in updatePeers, so calling bindScope first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var e2eeState: Flow<E2eeState>
    private lateinit var freeSwitchState: Flow<Boolean>
    private lateinit var audioMute: Flow<Boolean>
    private lateinit var attendeeList: Flow<Collection<Attendant>>
    private lateinit var downLinkLimitMode: Flow<BandwidthLimitMode>
    private lateinit var screenShareVideoManager: ScreenShareVideoManager

    /**
     * Kept as a set so each reason is counted once; any non-empty set hides every enabled id.
     */
    private val pauseReasons = MutableStateFlow<Set<PauseReason>>(emptySet())
    /**
     * Handed to ScreenShareVideoManager's FlowListener in updatePeers, exposed as remoteFrames,
     * and reset to an empty list when the bound scope completes.
     */
    private val screenShareAttendeeIds = MutableStateFlow<List<Long>>(emptyList())

    /**
     * Holds an attendee id only while screenShareData has an entry for it, otherwise null.
     */
    private val primaryScreenShare = MutableStateFlow<Long?>(null)
    override val peerStates = primaryScreenShare

    /**
     * Built in bindScope from on-screen ids and live connections; the same instance is exposed as
     * state.
     */
    private val screenShareData: MutableStateFlow<List<VideoConnectionInfo>> =
        MutableStateFlow(emptyList())

    /**
     * The current shared content, null when none; replays its latest value.
     */
    override val screenshareEvents: MutableSharedFlow<Content?> =
        createSharedFlowWithValue(null)

    /**
     * Notifications for content started or stopped; the same flow is exposed as events.
     */
    private val screenShareEvents = MutableSharedFlow<ScreenShareNotification>()
    override val events: MutableSharedFlow<ScreenShareNotification> = screenShareEvents

    override val mappedStates: Flow<Boolean> =
        AnyVideoEnabledFlow(screenShareData)

    /**
     * Replays the latest subscriber list to new collectors, starting empty.
     */
    internal val connections =
        createSharedFlowWithValue<List<PeerConnectionSubscriber>>(emptyList())
    override fun observeMediaConnections(): Flow<List<PeerConnectionSubscriber>> = connections

    /**
     * Ids the video manager reports as enabled, before the pause filter is applied.
     */
    private val enabledAttendeeIds = MutableStateFlow<List<Long>>(emptyList())

    // Nothing is shown on screen while any pause reason is set
    private val enabledAttendeeIdsWithPause =
        pauseReasons.map { it.isNotEmpty() }.combine(enabledAttendeeIds) { isPaused, ids ->
            if (isPaused) emptyList() else ids
        }

    override val remoteFrames: Flow<List<Long>> = screenShareAttendeeIds

    /**
     * Owns the subscriber connections built from the factory.
     */
    internal val subscriberConnectionsPool = SubscriberConnectionsPool(factory)

    /**
     * Every flow here is launched in the given scope, so all of them stop together when it is
     * cancelled. The reset calls come first so cached lists are cleared once the scope completes.
     */
    override fun bindScope(scope: CoroutineScope) {
        //Clear values on destroy
        enabledAttendeeIds.resetOnCompletion(emptyList())
            .launchIn(scope)

        screenShareAttendeeIds.resetOnCompletion(emptyList())
            .launchIn(scope)

        //Bind video manager to attendees
        attendeeList.collectIn(scope) { screenShareVideoManager.updateActiveVideoIds(it) }

        connections.resetOnCompletion()
            .launchIn(scope)

        //Create new connections instance when attendees changed
        val enabledConnectionsConfig = attendeeList.map { list ->
            list.mapNotNull { attendant ->
                with(AttendeeMapper) { attendant.createConnectionConfig() }?.let { configurationConnection ->
                    attendant.screenShareType?.let { type ->
                        ConfigurationSubscriberConnection(
                            attendeeId = configurationConnection.attendeeId,
                            feedId = if (type == ContentType.FILESHARE) AttendeeMapper.ID_LIMIT * 2 + configurationConnection.feedId else AttendeeMapper.ID_LIMIT + configurationConnection.feedId,
                            contentType = attendant.screenShareType
                        )
                    }
                }
            }
        }.distinctUntilChanged()

        // Configs come from enabledConnectionsConfig, where an attendant yields a config only when
        // both createConnectionConfig and screenShareType are non-null. The feed id is offset by
        // type: with feedId 5, FILESHARE gives 2*ID_LIMIT+5 and any other type gives ID_LIMIT+5,
        // so the two ranges stay apart while feedId is below ID_LIMIT. A new emission from any of
        // the four inputs refilters the configs. onChange passes the previous and new results to
        // ConnectionsReleaser before subscribers are emitted to connections.
        combine(
            e2eeState,
            freeSwitchState,
            enabledConnectionsConfig,
            enabledAttendeeIdsWithPause
        ) { e2eeError, isSwitchDevice, configs, onScreenIds ->
            EnabledConnectionsFilter()(e2eeError, isSwitchDevice, configs, onScreenIds)
        }.onChange { previous, configs ->
            ConnectionsReleaser(this)(previous, configs)
        }.let { SubscribersFlow(it, this) }
            .emitTo(connections)
            .launchIn(scope)

        //Mute/Unmute utility
        connections.combine(audioMute) { connections, mute ->
            AudioStateUpdater()(connections, mute)
        }.launchIn(scope)

        //Send started state to listener
        connections.listDiff { added, removed -> ConnectionsStartedObserver(scope)(added, removed) }
            .launchIn(scope)

        primaryScreenShare.resetToCurrentOnCompletion()
            .launchIn(scope)

        //Update primary screen share based on attendees and screen share data
        ScreenshareInManagerPrimaryScreenShareFlow(attendeeList)
            .combine(screenShareData) { screen, shareData ->
                if (screen != null && shareData.find { it.attendeeId == screen } != null) {
                    // The primary candidate is kept only if a connection info entry has the same
                    // attendeeId. For example, candidate 42 with data only for attendee 7 gives
                    // null.
                    screen
                } else {
                    null
                }
            }
            .emitTo(primaryScreenShare)
            .launchIn(scope)

        // Both the primary-share reset and this one launch before the flows that write to their
        // targets.
        screenShareData.resetToCurrentOnCompletion()
            .launchIn(scope)

        //Update all connections data based on current connections and attendees
        enabledAttendeeIdsWithPause
            .combine(connections) { enabled, connections ->
                SubscriberFlows()(enabled, connections)
            }
            .flattenToList()
            .emitTo(screenShareData)
            .launchIn(scope)

        //Handle down link limit mode
        downLinkLimitMode.collectIn(scope) { mode ->
            applyBandwidthLimitMode(mode)
        }

        // Each socket listener below is filtered by one node message name and collected in the
        // scope, so they run concurrently with one another.
        ContentInfoEvents(socketConnection, NodeMessageFilter("content-initiating"))
            .listen()
            .collectIn(scope) { event -> emitContentInfo(event) }

        // The collector runs inside a cold flow builder, so it starts only when collectIn launches
        // it in the scope.
        flow { collectContentStatus(this, socketConnection, NodeMessageFilter("content-status")) }
            .collectIn(scope) { event -> emitContentFromStatus(event) }

        // A non-null started notification goes to events before the running content is emitted.
        flow { collectContentShortInfo(this, socketConnection, NodeMessageFilter("content-playing")) }
            .emitNotNullTo(screenShareEvents) { screenShareStartedNotification(it) }
            .collectIn(scope) { emitRunningContent() }

        // Mirrors the content-playing handling for content-stopped messages, emitting the stopped
        // notification first and then the stopped content.
        flow { collectContentShortInfoSecond(this, socketConnection, NodeMessageFilter("content-stopped")) }
            .emitNotNullTo(screenShareEvents) { screenShareStoppedNotification(it) }
            .collectIn(scope) { emitStoppedContent() }

        // Each attendee-message event triggers restartVideoPlay.
        flow<AttendeeEvent> { collectAttendeeEvent(this, socketConnection, NodeMessageFilter("attendee-message")) }
            .collectIn(scope) { event -> restartVideoPlay(event) }
    }

    /**
     * Needs updatePeers to have created screenShareVideoManager first.
     */
    override fun setCurrentScreen(screenId: Long) {
        screenShareVideoManager.currentScreen = screenId
    }

    /**
     * Reasons combine: pausing for reasons A and B, then unpausing A, still leaves the screen
     * paused until B is cleared as well. Pausing twice for A needs only one unpause.
     */
    override fun setPaused(paused: Boolean, reason: PauseReason) {
        if (paused) {
            pauseReasons.addToStateSet(reason)
        } else {
            pauseReasons.removeFromStateSet(reason)
        }
    }

    /**
     * Each dependency is the first manager of the matching type. If none is present, the cast of
     * null throws, so the list must contain all five types.
     */
    override fun updatePeers(list: List<IManager>) {

        e2eeState = (list.firstOrNull { it is IE2eeManager } as IE2eeManager).observeE2eeState()
        freeSwitchState = (list.firstOrNull { it is IMediaManager } as IMediaManager).screenShareState()
        audioMute = (list.firstOrNull { it is IAudioManager } as IAudioManager).observeSpeaking()
        downLinkLimitMode =
            (list.firstOrNull { it is IMeetingNetworkManager } as IMeetingNetworkManager).observeDownlinkLimitMode()
        // Only attendants with a non-null screenShareType pass, so attendees who are not sharing
        // never reach the video manager or the config mapping.
        attendeeList = (list.firstOrNull { it is IAttendeeManager } as IAttendeeManager).observeAttendants()
            .map { attendants -> attendants.filter { it.screenShareType != null } }
        // The video manager gets both MutableStateFlows, which link its choices to the on-screen
        // ids and remoteFrames.
        screenShareVideoManager =
            ScreenShareVideoManager(
                ScreenShareVideoManager.FlowListener(
                    enabledAttendeeIds,
                    screenShareAttendeeIds
                )
            )
    }

    /**
     * This is the same instance as screenShareData, so anything written through state replaces the
     * list used for primaryScreenShare.
     */
    override val state: MutableStateFlow<List<VideoConnectionInfo>> = screenShareData
}
