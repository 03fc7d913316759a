/*
 * Handles incoming annotation connections while the current user is sharing their screen.
 * updatePeers must run before bindScope, because bindScope reads the lateinit content flow that
 * updatePeers assigns. bindScope then starts several flows: it announces annotation support,
 * relays the suspended flag as suspend or continue messages, creates a connection for each
 * attendant's request, and starts or disconnects connections as the set changes. It also prunes
 * disposed connections and merges every connection's annotation events into one shared flow.
 */
package net.evvotec.anymeeting.janus.features.media.annotation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CoroutineScope
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.AttendantIdLong
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationsSupported
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationsSuspended
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionAnnotationIn
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareInManager
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareOutManager
import net.evvotec.anymeeting.janus.util.addToStateSet
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.createSharedFlow
import net.evvotec.anymeeting.janus.util.emitTo
import net.evvotec.anymeeting.janus.util.listDiff
import net.evvotec.anymeeting.janus.util.mapItemsNotNull
import net.evvotec.anymeeting.janus.util.resetOnCompletionWithValue
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.anymeeting.janus.util.whenNotNull

internal class AnnotationInManager(
    private val socket: SocketConnection,
    private val rtcFactory: RtcConnectionFactory
) : IAnnotationInManager {

    /**
     * Written only by setAnnotationEnabled; a true value is sent as "sa-suspend" and false as
     * "sa-continue".
     */
    private val suspended: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Single source of truth for live connections; the start/disconnect, pruning and event chains
     * in bindScope all react to changes of this set.
     */
    private val connections: MutableStateFlow<Set<PeerConnectionAnnotationIn>> =
        MutableStateFlow(emptySet())
    private val events: MutableSharedFlow<IAnnotationEvent> = createSharedFlow()

    /**
     * Assigned in updatePeers; reading it earlier throws UninitializedPropertyAccessException,
     * which is why bindScope must come after updatePeers.
     */
    private lateinit var currentUserContent: Flow<Content?>
    private lateinit var screenshareOutFlow: Flow<*>
    private lateinit var annotationOutFlow: Flow<*>

    /**
     * Cold flow that does nothing until collected; bindScope collects it only while the current
     * user's content is running, and each "sa-request-connection" event adds a new connection for
     * that attendant.
     */
    private fun observeConnections() = socket.listenNodeEvent<AttendantIdLong>(
        NodeMessageFilter("sa-request-connection")
    )
        .onEach { data ->
            connections.addToStateSet(
                PeerConnectionAnnotationIn(
                    socket = rtcFactory.socketConnection,
                    peerFactory = rtcFactory.peerFactory,
                    attendantId = data.attendantId
                )
            )
        }

    override fun bindScope(scope: CoroutineScope) {
        suspended
            .resetOnCompletionWithValue(false)
            .launchIn(scope)
        // No distinctUntilChanged here, so every emission whose status is RUNNING sends the
        // support message again.
        currentUserContent
            .filter { it?.status == ContentState.RUNNING }
            .collectIn(scope) {
                socket.routeMessage(
                    MessageAnnotationsSupported(
                        "client-event",
                        "sa-sharer-supports-annotation",
                        MessageAnnotationsSupported.Data()
                    )
                )
            }
        // distinctUntilChanged keeps the same flag from being sent twice in a row, so toggling
        // false, false, true sends "sa-continue" once and then "sa-suspend".
        currentUserContent
            .whenNotNull { suspended }
            .distinctUntilChanged()
            .collectIn(scope) {
                socket.routeMessage(
                    MessageAnnotationsSuspended(
                        "client-event",
                        if (it) "sa-suspend" else "sa-continue",
                        null
                    )
                )
            }
        // flatMapLatest rebuilds the state watch whenever the set changes, so states of removed
        // connections stop being observed.
        connections
            .resetToCurrentOnCompletion()
            .mapItemsNotNull { connectionState }
            .flatMapLatest {
                if (it.isEmpty()) {
                    // combine over zero flows would emit nothing, so an empty set is given one
                    // explicit empty list instead.
                    flowOf(emptyList())
                } else {
                    combine(it) { connections -> connections.toList() }
                }
            }
            .onEach {
                // Drop connections that have been disposed
                if (it.contains(RtcPeerState.DISPOSED)) {
                    // Filters by each connection's current state value, not the combined list; the
                    // set shrinks, and the listDiff chain below then sees those connections as
                    // removed.
                    connections.update { set ->
                        set.filter { connection ->
                            connection.connectionState.value != RtcPeerState.DISPOSED
                        }.toSet()
                    }
                }
            }
            .launchIn(scope)
        // Diffing the set as a list means only newly added connections are started and only
        // dropped ones are disconnected; unchanged ones are left alone.
        connections
            .map { it.toList() }
            .listDiff { new, removed ->
                new.forEach { it.startIn(scope) }
                removed.forEach { it.disconnect() }
            }
            .launchIn(scope)
        // Re-merges all connections' annotation event flows on every set change, so events from
        // removed connections stop reaching the shared flow.
        connections
            .flatMapLatest { element -> element.map { it.annotationEvents }.merge() }
            .emitTo(events)
            .launchIn(scope)
        // When the content stops running or becomes null, flatMapLatest cancels listening for
        // requests, but connections already in the set remain.
        currentUserContent
            .flatMapLatest { content ->
                if (content != null && content.isCurrentUser && content.status == ContentState.RUNNING) {
                    observeConnections()
                } else {
                    emptyFlow()
                }
            }
            .launchIn(scope)
    }

    override fun setAnnotationEnabled(enabled: Boolean) {
        suspended.value = enabled
    }

    override fun observeMediaConnections(): Flow<Set<PeerConnectionAnnotationIn>> = connections

    override fun annotationEvents(): SharedFlow<IAnnotationEvent> = events

    /**
     * Each of the three manager types must be in the list; if one is missing, firstOrNull yields
     * null and the cast to a non-null type throws.
     */
    override fun updatePeers(managers: List<IManager>) {
        val inScreenshareManager = managers
            .firstOrNull { it is IScreenshareInManager } as IScreenshareInManager
        // Content that is not the current user's becomes null, so downstream filters only ever act
        // on the user's own share.
        currentUserContent = inScreenshareManager
            .screenshareEvents
            .map { content -> content?.takeIf { it.isCurrentUser } }
        val captureFramesManager = managers
            .firstOrNull { it is IScreenshareOutManager } as IScreenshareOutManager
        screenshareOutFlow = captureFramesManager.captureFrames
        val annotationOutManager = managers
            .firstOrNull { it is IAnnotationOutManager } as IAnnotationOutManager
        annotationOutFlow = annotationOutManager.observeAnnotations()
    }
}
