/*
 * Turns PeerConnection callbacks into flows that the peer code collects. ICE connection events
 * drive connectionState, and a failure also emits on the errors flow. Gathered candidates,
 * followed by a completed marker, go to iceCandidates. Remote tracks go to mediaTracks and remote
 * data channels go to dataChannel, while the remaining callbacks only log.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import am.webrtc.DataChannel
import am.webrtc.IceCandidate
import am.webrtc.MediaStream
import am.webrtc.PeerConnection
import am.webrtc.PeerConnection.IceConnectionState
import am.webrtc.PeerConnection.IceGatheringState
import am.webrtc.RtpReceiver

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeerObserver
import net.evvotec.anymeeting.janus.data.datasource.webrtc.RtcMediaTrack
import net.evvotec.anymeeting.janus.data.model.errors.RtcPeerException
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.util.createSharedFlow
import net.evvotec.logger.AppLogger

class RtcPeerObserver(
    private val logger: AppLogger,
) : PeerConnection.Observer, IRtcPeerObserver {

    /**
     * Set on the first CONNECTED or COMPLETED and never cleared. This is how later connections are
     * reported as RECONNECTED.
     */
    private var hasConnected = false

    val connectionState = MutableStateFlow(RtcPeerState.CONNECTING)
    /**
     * Keeps the 50 most recent candidates for late collectors. With DROP_OLDEST, tryEmit never
     * fails, so a 51st candidate evicts the oldest one.
     */
    val iceCandidates = MutableSharedFlow<Candidate>(
        replay = 50,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val errors = createSharedFlow<RtcPeerException>()

    /**
     * The unlimited extra buffer lets tryEmit from the callback always succeed, even when
     * collectors are slow.
     */
    val mediaTracks = MutableSharedFlow<RtcMediaTrack>(extraBufferCapacity = Channel.UNLIMITED)
    /**
     * Holds only the latest remote data channel, so a new channel replaces the previous wrapper.
     */
    val dataChannel = MutableStateFlow<RtcDataChannelWrapper?>(null)

    override fun onSignalingChange(newState: PeerConnection.SignalingState?) {
        logger.d("onSignalingChange $newState")
    }

    override fun onIceConnectionChange(iceConnectionState: PeerConnection.IceConnectionState?) {
        logger.d("onIceConnectionChange $iceConnectionState")
        // NEW, CLOSED and null leave connectionState unchanged.
        when (iceConnectionState) {
            IceConnectionState.CHECKING -> connectionState.value = RtcPeerState.CONNECTING

            IceConnectionState.CONNECTED, IceConnectionState.COMPLETED -> {
                // The guard stops COMPLETED right after the first CONNECTED from turning into
                // RECONNECTED, because hasConnected is already true by then. For example,
                // CONNECTED gives CONNECTED, then DISCONNECTED followed by CONNECTED gives
                // RECONNECTED.
                if (connectionState.value !in arrayOf(RtcPeerState.RECONNECTED, RtcPeerState.CONNECTED)) {
                    connectionState.value = if (hasConnected) {
                        RtcPeerState.RECONNECTED
                    } else {
                        RtcPeerState.CONNECTED
                    }
                }

                hasConnected = true
            }

            IceConnectionState.DISCONNECTED -> {
                connectionState.value = RtcPeerState.DISCONNECTED
            }

            IceConnectionState.FAILED -> {
                connectionState.value = RtcPeerState.ERROR
                errors.tryEmit(RtcPeerException(RtcPeerException.ErrorType.ICE_CONNECT_ERROR))
            }

            else -> {}
        }
    }

    override fun onIceConnectionReceivingChange(receiving: Boolean) {
        logger.d("onIceConnectionReceivingChange $receiving")
    }

    override fun onIceGatheringChange(iceGatheringState: PeerConnection.IceGatheringState?) {
        logger.d("iceGatheringState $iceGatheringState")
        when (iceGatheringState) {
            // A new gathering round drops the replay cache, so late collectors do not get
            // candidates from the previous round.
            IceGatheringState.NEW -> iceCandidates.resetReplayCache()
            IceGatheringState.GATHERING -> connectionState.value = RtcPeerState.CONNECTING
            // marks the end of candidate gathering
            IceGatheringState.COMPLETE -> iceCandidates.tryEmit(Candidate(completed = true))
            else -> {}
        }
    }

    override fun onIceCandidate(candidate: IceCandidate) {
        logger.d("iceCandidate $candidate")

        iceCandidates.tryEmit(
            Candidate(
                sdp = candidate.sdp,
                sdpMid = candidate.sdpMid,
                sdpMLineIndex = candidate.sdpMLineIndex
            )
        )
    }

    override fun onIceCandidatesRemoved(iceCandidates: Array<out IceCandidate>?) {
        logger.d("onIceCandidatesRemoved $iceCandidates")
    }

    override fun onAddStream(mediaStream: MediaStream) {
        logger.d("onAddStream $mediaStream")
    }

    override fun onRemoveStream(mediaStream: MediaStream?) {
        logger.d("onRemoveStream $mediaStream")
    }

    override fun onDataChannel(dataChannel: DataChannel?) {
        logger.d("onDataChannel ${dataChannel?.state()}, ${dataChannel?.label()}, $dataChannel")
        // A null channel leaves the previous wrapper in place.
        dataChannel ?: return

        this.dataChannel.value = RtcDataChannelWrapper(logger, dataChannel)
    }

    override fun onRenegotiationNeeded() {
        logger.d("onRenegotiationNeeded")
    }

    override fun onAddTrack(
        rtpReceiver: RtpReceiver?,
        mediaStreams: Array<out MediaStream>?
    ) {
        // Emits only the track kind. Callbacks with no receiver, track or kind are ignored.
        rtpReceiver?.track()?.kind()?.let { kind ->
            logger.d("onAddTrack: $kind")
            mediaTracks.tryEmit(RtcMediaTrack(kind))
        }
    }
}
