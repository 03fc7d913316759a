/*
 * Publishes annotations from this client over an outgoing annotation peer connection bound to the
 * primary screen share, and tracks whether annotation is enabled and supported. updatePeers must
 * fill the screen share and media flows before bindScope or startAnnotation reads them.
 * startAnnotation stores the primary screen share id, a new PeerConnectionAnnotationOut is built
 * from that id, and the replaced connection is disconnected while the new one is started in the
 * bound scope. publishAnnotation forwards events to the current connection. A RequestError clears
 * the id, and the connection with it, while node messages and a request sent from the
 * freeSwitchState block update the two flags.
 */
package net.evvotec.anymeeting.janus.features.media.annotation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.model.attendee.Content
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationSuspendState
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationSupportsState
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.ColorEvent
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationsEnabled
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo
import net.evvotec.anymeeting.janus.features.IManager
import net.evvotec.anymeeting.janus.features.media.IMediaManager
import net.evvotec.anymeeting.janus.features.media.peer.RtcConnectionFactory
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionAnnotationOut
import net.evvotec.anymeeting.janus.features.media.peer.connection.SipCommand
import net.evvotec.anymeeting.janus.features.media.video.screenshare.IScreenshareInManager
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.errorFlow
import net.evvotec.anymeeting.janus.util.flatMapLatestNotNull
import net.evvotec.anymeeting.janus.util.mapInto
import net.evvotec.anymeeting.janus.util.onChange
import net.evvotec.anymeeting.janus.util.resetToCurrentOnCompletion
import net.evvotec.anymeeting.janus.util.whenTrue

/**
 * Responsible for sending annotations
 *
 * @property socketConnection object which is used to send and receive event data
 */
class AnnotationOutManager(
    private val socketConnection: SocketConnection,
    private val rtcConnectionFactory: RtcConnectionFactory
) : IAnnotationOutManager {

    /**
     * These three flows are set only by updatePeers, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var content: Flow<Content?>
    private lateinit var primaryScreenShareData: Flow<Long?>
    private lateinit var freeSwitchState: Flow<Boolean>

    /**
     * Null whenever screenShareVideoId is null; otherwise it holds the connection built for that
     * id.
     */
    private val publisherConnection = MutableStateFlow<PeerConnectionAnnotationOut?>(null)
    private val screenShareVideoId = MutableStateFlow<Long?>(null)
    /**
     * The same flow is passed to every connection built, so a color change reaches the live
     * connection without rebuilding it.
     */
    private val penColor = MutableStateFlow("#F00")

    /**
     * A list of zero or one connection, for callers that expect a list.
     */
    private val publisherConnections = publisherConnection.map { listOfNotNull(it) }
    /**
     * flatMapLatest switches to the new connection's state each time it is replaced and reports
     * DISPOSED while there is none.
     */
    override val state = publisherConnection.flatMapLatest {
        it?.connectionState ?: flowOf(RtcPeerState.DISPOSED)
    }

    private val annotationEnabled = MutableStateFlow(false)
    private val annotationSupported = MutableStateFlow(false)


    override fun bindScope(scope: CoroutineScope) {
        annotationEnabled.resetToCurrentOnCompletion().launchIn(scope)
        annotationSupported.resetToCurrentOnCompletion().launchIn(scope)

        freeSwitchState.whenTrue {
            // The sa-enabled request's reply is decoded as AnnotationSuspendState; a serializer
            // lookup failure becomes a SocketException with code 0.
            val message = MessageAnnotationsEnabled("client-event", "sa-enabled", null)
            val events = try {
                val serializer = try {
                    JsonParser.decoder.serializersModule.serializer<AnnotationSuspendState>()
                } catch (e: Exception) {
                    throw SocketException("serializer not found", e, 0)
                }
                socketConnection.sendRequest(message, serializer, 10000L)
            } catch (e: Exception) {
                // Any exception thrown while starting the request is turned into errorFlow(e),
                // which the catch below then drops.
                errorFlow(e)
            }
            // Errors of this request are ignored
            events.catch { }
        }.collectIn(scope) {
            annotationSupported.value = it.sharerSupportsAnnotation ?: false
            // A missing supported flag counts as false, but a missing suspended flag counts as true.
            annotationEnabled.value = it.suspended ?: true
        }

        // A null content, a null status or STOPPED resets both flags to false; any other status
        // leaves them as they are.
        content.collectIn(scope) { c ->
            if (c?.status == null || c.status == ContentState.STOPPED) {
                annotationEnabled.value = false
                annotationSupported.value = false
            }
        }


        // annotationEnabled follows the suspend state as the node names it, matching the suspended
        // mapping above: sa-suspend sets true and sa-continue sets false.
        socketConnection.listenNodeMessages("sa-suspend").collectIn(scope) {
            annotationEnabled.value = true
        }
        socketConnection.listenNodeMessages("sa-continue").collectIn(scope) {
            annotationEnabled.value = false
        }
        val supportsFilter = NodeMessageFilter("sa-sharer-supports-annotation")
        // Looking up the serializer inside the flow builder makes a failure surface only when the
        // flow is collected in scope, not when bindScope is called.
        flow<AnnotationSupportsState> {
            val serializer = try {
                JsonParser.decoder.serializersModule.serializer<AnnotationSupportsState>()
            } catch (e: Exception) {
                throw SocketException("serializer not found", e, 0)
            }
            emitAll(socketConnection.listenNodeEvent(serializer, supportsFilter))
        }.collectIn(scope) {
            annotationSupported.value = it.sharerSupportsAnnotation ?: false
        }

        // Disposes the replaced publisher and starts the new one
        publisherConnection.resetToCurrentOnCompletion().onChange { previous, current ->
            previous?.disconnect()
            // Started with the scope given to bindScope, so the connection runs only while that
            // scope is active.
            current?.startIn(scope)
        }.launchIn(scope)

        observePublisherConnection(scope)
    }


    private fun observePublisherConnection(scope: CoroutineScope) {
        screenShareVideoId.resetToCurrentOnCompletion().mapInto(publisherConnection) { videoId ->
            if (videoId != null) {
                // A new connection is built only when the id changes, since the state flow skips
                // equal values: ids 5 then 7 build two connections, and the first is disconnected.
                PeerConnectionAnnotationOut(
                    rtcConnectionFactory.socketConnection,
                    rtcConnectionFactory.peerFactory,
                    penColor,
                    videoId
                )
            } else null
        }.launchIn(scope)

        // After a publisher error, restarts the SIP session once the screen share state allows it
        publisherConnection.flatMapLatestNotNull { it.eventFlow.filterIsInstance<Throwable>() }.flatMapLatest { error ->
            error.postError()
            // Waits for a primary screen share to be present again; flatMapLatest drops that
            // wait when a newer error arrives.
            primaryScreenShareData.map { it != null }.distinctUntilChanged()
        }.onEach {
            // The restart is sent to whichever connection is current when the screen share
            // reappears; if one is already present when the wait begins, the restart follows at
            // once.
            if (it) {
                publisherConnection.value?.sendSipCommand(SipCommand.Restart)
            }
        }.launchIn(scope)
    }

    /**
     * Sets the pen color and binds the annotation publisher to the primary screen share.
     * Posts and throws [RequestError] if there is no screen share.
     */
    override suspend fun startAnnotation(color: String) {
        // The color is set before the check, so it persists even when the start fails.
        penColor.value = color

        // Returns true only if the primary screen share currently has an id.
        if (!pullPrimaryScreenShareId()) {
            val error = RequestError(RequestError.Type.ANNOTATION_START_ERROR)
            error.postError()
            throw error
        }
    }

    private suspend fun pullPrimaryScreenShareId(): Boolean {
        // first() takes the current primary screen share id; null means there is no screen share.
        screenShareVideoId.value = primaryScreenShareData.first()
        return screenShareVideoId.value != null
    }

    override fun observeMediaConnections(): Flow<List<PeerConnectionAnnotationOut>> {
        return publisherConnections
    }

    override fun clearAnnotations() {
        screenShareVideoId.value = null
    }

    /**
     * Only a RequestError is posted and clears the id, which removes the connection and, through
     * onChange, disconnects it; other throwables do nothing here.
     */
    suspend fun Throwable.postError() {
        if (this is RequestError) {
            socketConnection.errors.emit(message)
            clearAnnotations()
        }
    }

    override fun publishAnnotation(event: IAnnotationEvent) {
        // Updating penColor also keeps the color for connections built later.
        if (event is ColorEvent) {
            penColor.value = event.updatedColor
        }
        // Nothing is sent when there is no connection, and the result of tryEmit is not checked.
        publisherConnection.value?.apply {
            logger.v("sendAnnotationEvent: $event")
            annotationEvents.tryEmit(event)
        }
    }

    /**
     * The JvmName keeps this JVM method apart from the getState getter generated for the state
     * property.
     */
    @JvmName("stateFlow")
    fun getState(): Flow<RtcPeerState> {
        return state
    }

    override fun observeAnnotations(): Flow<Boolean> {
        return annotationEnabled
    }

    override fun observeAnnotationSupported(): Flow<Boolean> {
        return annotationSupported
    }

    override fun updatePeers(peers: List<IManager>) {
        // The cast throws if peers holds no IScreenshareInManager; the same holds for
        // IMediaManager below.
        val screenshareManager = peers.firstOrNull { it is IScreenshareInManager } as IScreenshareInManager
        content = screenshareManager.screenshareEvents
        primaryScreenShareData = screenshareManager.peerStates
        // Calling this again swaps the fields, but collectors already started in bindScope keep
        // the old flows; only pullPrimaryScreenShareId and the error path read
        // primaryScreenShareData anew.
        freeSwitchState = (peers.firstOrNull { it is IMediaManager } as IMediaManager).screenShareState()
    }


}
