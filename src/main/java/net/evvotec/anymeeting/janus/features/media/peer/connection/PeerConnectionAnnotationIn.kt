package net.evvotec.anymeeting.janus.features.media.peer.connection

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcDataChannel
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.analytics.StatsAnnotation
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationJSEPAnswer
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationJSEPOffer
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.ColorEvent
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.DrawEvent
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationIceCandidate
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationIceComplete
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationOffer
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.util.collectIn
import net.evvotec.anymeeting.janus.util.createEventFlow
import net.evvotec.anymeeting.janus.util.whenNotNull
import net.evvotec.anymeeting.janus.util.whenTrue
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

/**
 * A [PeerConnectionBase] implementation that receives annotation events
 *
 * @param socket a [SocketConnection] object, used for communicating with the
 * Janus server
 * @param peerFactory a [IRtcPeerFactory] object, used as a [IRtcPeer] factory
 * @param attendantId the id of the attendant whose annotations are received
 */
internal class PeerConnectionAnnotationIn(
    private val socket: SocketConnection,
    private val peerFactory: IRtcPeerFactory,
    private val attendantId: Long
) : PeerConnectionBase() {

    override val logger: AppLogger = LoggerFactory.createLogger(
        source = "PeerConnectionAnnotationIn-$attendantId",
        category = "Annotation incoming"
    )
    /**
     * Read once, at construction.
     */
    private val userId = peerFactory.localUserId

    internal val annotationEvents = createEventFlow<IAnnotationEvent>()

    /**
     * Switches to each newest data channel and drops the old one. Messages that fail to parse are
     * dropped. Color events from answers are merged in only while a channel exists; with no
     * channel this emits nothing, so such events are lost.
     */
    val messagesIn: Flow<IAnnotationEvent> = dataChannelInFlow
        .flatMapLatest { dataChannel ->
            dataChannel?.messages
                ?.mapNotNull { message -> parseAnnotationEvent(string = message) }
                ?.let { inFlow ->
                    merge(annotationEvents, inFlow)
                } ?: emptyFlow()
        }

    /**
     * The value comes from getRoomId(). When that is null it throws IllegalStateException, which
     * inside connect() ends up in setError.
     */
    @get:Throws(IllegalStateException::class)
    private val currentUserId: Long
        get() = peerFactory.roomId ?: error("Current user id empty")

    override fun CoroutineScope.connect(): Job = launch {
        connectionState.value = RtcPeerState.CONNECTING
        try {
            initPeerConnection()
            launchPeerObservers(scope = this)
            // Disconnect once the data channel gets closed.
            peer
                .whenNotNull { peer -> peer.observeConnectionState() }
                .whenNotNull { channel -> channel.state }
                .collectIn(this) { dataChannelState ->
                    if (dataChannelState == IRtcDataChannel.State.CLOSED) {
                        // A closed data channel leaves nothing to receive, so the connection is
                        // torn down.
                        sendSipCommand(command = SipCommand.Disconnect)
                    }
                }
            launchStateObservers(scope = this)
            launchCollectAnnotationIceCandidates(scope = this)

            launchIceCandidatesObservers(
                scope = this,
                socket = socket,
                publisherId = currentUserId,
                subscriberId = attendantId,
                onTrickle = ::setError
            )

            launchJanusPluginErrorObserver(scope = this, socket = socket)

            // Runs last, so the answer and ICE observers are already listening when the offer goes
            // out.
            createOffer()
        } catch (exception: Exception) {
            setError(exception)
        }
    }

    override fun CoroutineScope.disconnect(state: RtcPeerState): Job =
        launch {
            connectionState.value = state
            cleanupPeerConnection()
        }

    override fun CoroutineScope.fullRestart(timeout: Long): Job = launch {
        // Failures from the delay or the disconnect are swallowed, so connect() still runs. The
        // disconnect uses CONNECTING so the state never shows as closed during the restart.
        runCatching {
            delay(timeout)
            disconnect(RtcPeerState.CONNECTING).join()
        }

        connect()
    }

    override suspend fun getStats(): List<StatsAnnotation> {
        // Does not suspend. It returns one entry only when the state is ready or closed and a peer
        // exists; otherwise it returns an empty list.
        return connectionState.value
            .takeIf { it.isConnected() || it == RtcPeerState.DISCONNECTED }
            ?.let { peer.value }
            ?.let { p -> listOf(StatsAnnotation(true, p.getHandleId(), userId)) }
            ?: emptyList()
    }

    override fun CoroutineScope.iceRestart(): Job = launch {
        sendSipCommand(command = SipCommand.Restart)
    }

    private suspend fun cleanupPeerConnection() {
        logger.d("cleanupPeerConnection")

        // Disposed before the reference is cleared, so the old peer is not left undisposed.
        peer.value?.dispose()
        peer.value = null
    }

    /**
     * Sends the local ICE candidates of each new peer to the Janus server once both
     * readiness flags are set.
     *
     * @param scope a [CoroutineScope] for the candidate flows to run on
     */
    private fun launchCollectAnnotationIceCandidates(scope: CoroutineScope) {
        // Runs once per non-null peer. Candidates are forwarded only after both the local and the
        // remote description are ready.
        launchNotNull(peer, scope) { rtcPeer ->
            combine(hasLocalStream, hasRemoteStream) { localReady, remoteReady ->
                remoteReady && localReady
            }.whenTrue {
                rtcPeer.observer.iceCandidates
                    .onEach { candidate ->
                        socket.routeMessage(
                            if (candidate.completed == true) {
                                MessageAnnotationIceComplete(attendantId, currentUserId)
                            } else {
                                MessageAnnotationIceCandidate(candidate, attendantId, currentUserId)
                            }
                        )
                    }
                    .catch { e -> setError(e) }
            }
        }
    }

    /**
     * Launches an observer for the "sa-answer-created" event received through the
     * [SocketConnection]. Answers addressed to [attendantId] emit their pen color as a
     * [ColorEvent], and their [JSEP] object is set as the remote description.
     *
     * @param scope a [CoroutineScope] for the event processing flows to run on
     */
    private fun launchStateObservers(scope: CoroutineScope) {
        logger.d("launchStateObservers")

        socket.listenNodeEvent<AnnotationJSEPAnswer>(NodeMessageFilter("sa-answer-created"))
            .mapNotNull { annotationAnswer ->

                if (annotationAnswer.screenSubscriberId != attendantId) return@mapNotNull null

                // The color is emitted before the JSEP is applied, with attendantId in the page
                // number field.
                annotationEvents.emit(
                    ColorEvent(
                        updatedColor = annotationAnswer.penColor,
                        viewerAttendantId = attendantId
                    )
                )

                annotationAnswer.jsep
            }.observeRemoteDescription("answer", ::setError)
            .launchIn(scope = scope)
    }

    /**
     * Creates an "sa-offer-created" event, and then sends it through the [SocketConnection].
     */
    @Throws(IllegalStateException::class)
    private suspend fun createOffer() {
        logger.d("createOffer")

        // Wait until the offer is generated, so we can listen to the local description state.

        peer.value?.createOffer()
            ?.let { offerFlow -> observeLocalDescription(::setError, offerFlow) }
            // We only need one successful offer.
            ?.first()
            // Wrap the JSEP together with the user and attendant ids.
            ?.let { jsep ->
                AnnotationJSEPOffer(
                    screenPublisherId = currentUserId,
                    screenSubscriberId = attendantId,
                    jsep = jsep
                )
            }
            // Creates the "sa-offer-created" event with the data that we've created.
            ?.let { annotationJsepOffer ->
                MessageAnnotationOffer(
                    "client-event",
                    "sa-offer-created",
                    annotationJsepOffer
                )
            }
            // Send the "sa-offer-created" event to the Janus server through the open
            // socket connection.
            ?.let { offerMessage ->
                socket.sendRequestWithoutResponse(offerMessage, false)
                    .collect()
            } ?: error("Failed to create offer")
    }

    /**
     * Disposes of the previous peer and calls the peer factory to create a new [IRtcPeer] object.
     */
    @Throws(IllegalStateException::class)
    private suspend fun initPeerConnection() {
        logger.d("initPeerConnection")

        // The previous peer is disposed first, so only one peer is alive at a time.
        cleanupPeerConnection()
        peer.value = peerFactory.createSubscriberPeer(logger, true)
    }

    private suspend fun setError(e: Throwable) {
        // Cancellation is normal shutdown. It is neither reported nor a reason to disconnect.
        if (e is CancellationException) return

        when {
            // While connecting, errors are wrapped as ANNOTATION_START_ERROR; after that they are
            // emitted unchanged.
            connectionState.value.isConnecting() -> {
                eventFlow.emit(RequestError(RequestError.Type.ANNOTATION_START_ERROR, e))
            }
            else -> eventFlow.emit(e)
        }
        // Every reported error ends the connection.
        sendSipCommand(command = SipCommand.Disconnect)
    }

    private fun parseAnnotationEvent(string: String): IAnnotationEvent? {
        return runCatching {
            val json = JsonParser.decoder.decodeFromString<JsonObject>(string)

            // The presence of "updatedColor" marks a color event; every other object is decoded as
            // a draw event. Any decoding failure yields null.
            if (json.containsKey("updatedColor")) {
                JsonParser.decoder.decodeFromJsonElement<ColorEvent>(json)
            } else {
                JsonParser.decoder.decodeFromJsonElement<DrawEvent>(json)
            }
        }.getOrNull()
    }
}
