/*
 * Runs a WebRTC connection that carries this client's annotation events to the screen publisher
 * named by attendantId. connect builds a subscriber peer, starts the observers and sends a
 * connection request over the socket. The publisher's offer, received as a node event, becomes the
 * remote description, and once a local stream is flagged an answer carrying the pen colour goes
 * back. Events from annotationEvents are then written to the outgoing data channel, and local ICE
 * candidates are routed over the socket. Failures in any step go to setError, which reports them
 * and asks for a disconnect.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import net.evvotec.anymeeting.janus.data.datasource.network.socket.NodeMessageFilter
import net.evvotec.anymeeting.janus.data.datasource.network.socket.SocketConnection
import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerFactory
import net.evvotec.anymeeting.janus.data.model.analytics.StatsAnnotation
import net.evvotec.anymeeting.janus.data.model.attendee.AttendantIdLong
import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationJSEPAnswer
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationJSEPOffer
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationAnswer
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationConnect
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationIceCandidate
import net.evvotec.anymeeting.janus.data.model.node.message.annotations.MessageAnnotationIceComplete
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.util.awaitFirst
import net.evvotec.anymeeting.janus.util.whenNotNull
import net.evvotec.anymeeting.janus.util.whenTrue
import net.evvotec.logger.AppLogger
import net.evvotec.logger.LoggerFactory

class PeerConnectionAnnotationOut(
    private val socketConnection: SocketConnection,
    private val peerFactory: IRtcPeerFactory,
    private val penColor: Flow<String>,
    private val attendantId: Long
) : PeerConnectionBase() {

    /**
     * The attendant id in the logger name keeps the logs of several outgoing connections apart.
     */
    override val logger: AppLogger = LoggerFactory.createLogger(
        "PeerConnectionAnnotationOut-$attendantId",
        "Annotation outgoing"
    )
    /**
     * Read once at construction and reported as peerId in getStats.
     */
    private val statsTag = peerFactory.localUserId

    /**
     * With replay 100 and DROP_OLDEST, emit never suspends, and a data channel that appears later
     * first receives up to the 100 newest events. For example, 150 events emitted before the
     * channel exists leave only the last 100 to be sent.
     */
    val annotationEvents = MutableSharedFlow<IAnnotationEvent>(
        replay = 100,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Returns the factory's roomId, used as the subscriber id in every outgoing message, and
     * throws IllegalStateException when it is null.
     */
    private fun getCurrentUserId(): Long =
        peerFactory.roomId ?: throw IllegalStateException("Current user id empty")

    /**
     * Only the synchronous setup steps are caught by the try below. Collectors started with
     * launchIn fail inside their own catch blocks, which also call setError.
     */
    override fun CoroutineScope.connect(): Job = launch {
        connectionState.value = RtcPeerState.CONNECTING
        try {
            initPeerConnection()
            launchPeerObservers(this)
            // Each event is sent as the UTF-8 bytes of its toString(), to whichever channel
            // dataChannelOutFlow currently holds.
            dataChannelOutFlow
                .whenNotNull { channel ->
                    annotationEvents
                        .onEach { channel.send(it.toString().toByteArray()) }
                }
                .launchIn(this)
            launchStateObservers()
            launchNotNull(peer, this) { peer ->
                // forward local ICE candidates only while both streams are present
                hasLocalStream
                    .combine(hasRemoteStream) { localStream, remoteStream -> localStream && remoteStream }
                    .whenTrue {
                        peer.observer.iceCandidates
                            .onEach { iceCandidate ->
                                socketConnection.routeMessage(
                                    if (iceCandidate.completed == true) {
                                        // A candidate whose completed is true ends gathering. A
                                        // null or false completed is sent as an ordinary
                                        // candidate, and the user id is resolved again for each
                                        // message.
                                        MessageAnnotationIceComplete(attendantId, getCurrentUserId())
                                    } else {
                                        MessageAnnotationIceCandidate(iceCandidate, attendantId, getCurrentUserId())
                                    }
                                )
                            }
                            .catch { setError(it) }
                    }
            }
            // getCurrentUserId() is evaluated once here, so a null roomId throws at this point and
            // reaches the outer catch.
            launchIceCandidatesObservers(this, socketConnection, attendantId, getCurrentUserId(), ::setError)
            // Runs last because it suspends until a local stream is flagged.
            requestAnnotationStart()
        } catch (error: Exception) {
            setError(error)
        }
    }

    override fun CoroutineScope.disconnect(state: RtcPeerState): Job = launch {
        connectionState.value = state
        cleanupPeerConnection()
    }

    /**
     * runCatching keeps a failed delay or disconnect from skipping the reconnect, and connect() is
     * launched as a child of this job.
     */
    override fun CoroutineScope.fullRestart(delayMillis: Long): Job = launch {
        runCatching {
            delay(delayMillis)
            disconnect(RtcPeerState.CONNECTING).join()
        }
        connect()
    }

    private fun CoroutineScope.launchStateObservers() {
        logger.d("launchStateObservers")
        hasLocalStream
            .onEach {
                if (it) {
                    logger.d("createAnswer")
                    // Each time hasLocalStream emits true, a new answer is created and only its
                    // first local description is sent. A missing peer throws and is passed to
                    // setError by the catch below.
                    observeLocalDescription(
                        null,
                        peer.value
                            ?.createAnswer()
                            ?: throw IllegalStateException("RtcPeer not found")
                    )
                        .first()
                        .let {
                            sendAnswer(it)
                        }
                }
            }
            .catch { setError(it) }
            .launchIn(this@launchStateObservers)
        // Only node events filtered by "sa-offer-created" that carry a non-null jsep are applied
        // as remote offers.
        observeRemoteDescription(
            socketConnection.listenNodeEvent<AnnotationJSEPOffer>(NodeMessageFilter("sa-offer-created"))
                .mapNotNull { it.jsep },
            "offer",
            ::setError
        )
            .launchIn(this@launchStateObservers)
    }

    /**
     * Delegates to sendSipCommand with Restart rather than touching the peer directly.
     */
    override fun CoroutineScope.iceRestart(): Job = launch {
        sendSipCommand(SipCommand.Restart)
    }

    private suspend fun initPeerConnection() {
        logger.d("initPeerConnection")
        // Disposes any previous peer before a new one replaces it, so a reconnect does not leak
        // the old one.
        cleanupPeerConnection()
        peer.value = peerFactory.createSubscriberPeer(logger, false)
    }

    private suspend fun cleanupPeerConnection() {
        logger.d("cleanupPeerConnection")
        peer.value?.dispose()
        peer.value = null
    }

    private suspend fun requestAnnotationStart() {
        logger.d("requestAnnotationStart")
        // collect() drains the request flow, so a send failure propagates to connect's catch.
        socketConnection.sendRequestWithoutResponse(
            MessageAnnotationConnect("client-event", "sa-request-connection", AttendantIdLong(attendantId)),
            retryOnFailure = false
        )
            .collect()
        hasLocalStream.first { it }
    }

    private suspend fun sendAnswer(jsep: JSEP) {
        logger.d("sendAnswer")
        // Takes the first colour the flow yields at answer time.
        val color = penColor.first()
        val answer = MessageAnnotationAnswer(
            "client-event",
            "sa-answer-created",
            AnnotationJSEPAnswer(
                screenPublisherId = attendantId,
                screenSubscriberId = getCurrentUserId(),
                penColor = color,
                jsep = jsep
            )
        )
        socketConnection.sendRequestWithoutResponse(answer, retryOnFailure = false)
            .collect()
    }

    private suspend fun setError(throwable: Throwable) {
        // Cancellation is ignored so that cancelling the scope does not surface as an error or
        // trigger a disconnect.
        if (throwable is CancellationException) return
        // While still connecting, the failure is wrapped as an ANNOTATION_START_ERROR. Otherwise
        // the raw throwable is emitted.
        if (connectionState.value.isConnecting()) {
            eventFlow.emit(RequestError(RequestError.Type.ANNOTATION_START_ERROR, throwable))
        } else {
            eventFlow.emit(throwable)
        }
        sendSipCommand(SipCommand.Disconnect)
    }

    /**
     * Empty unless a peer exists and the state is connected. eventsCount is filled from the peer's
     * getHandleId().
     */
    override suspend fun getStats(): List<StatsAnnotation> = peer.value
        ?.takeIf { connectionState.value.isConnected() }
        ?.let { listOf(StatsAnnotation(inbound = false, eventsCount = it.getHandleId(), peerId = statsTag)) }
        ?: emptyList()
}
