/*
 * Declares the contract for one WebRTC peer. Offers and answers come back as flows of JSEP, and
 * incoming offers and answers are handled through flows of Boolean results. ICE candidates and SDP
 * strings are applied directly, and connection, stats and event data are observed as flows.
 */
package net.evvotec.anymeeting.janus.data.datasource.webrtc

import kotlinx.coroutines.flow.Flow

import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.RtcPeerObserver
import net.evvotec.anymeeting.janus.data.datasource.android.webrtc.capture.models.VideoProxy
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.peer.CapturerConfig

/**
 * Peer for one handle, identified by handleId. The flows carry the types RtcPeer emits.
 */
interface IRtcPeer {
    val videoProxy: VideoProxy
    val observer: RtcPeerObserver
    /** Messages counted on the peer's data channel, local first; 0 without a channel. */
    fun getHandleId(): Long

    fun setCapturerConfig(config: CapturerConfig)
    /**
     * Both constraint flags default to false when omitted, both here and in createOffer.
     */
    fun createAnswer(audioConstraints: Boolean = false, videoConstraints: Boolean = false): Flow<JSEP>
    fun createOffer(audioConstraints: Boolean = false, videoConstraints: Boolean = false): Flow<JSEP>
    fun resetConnection()
    fun dispose()
    fun setRemoteSdp(remoteSdp: String, isPublisher: Boolean)
    fun setLocalSdp(localSdp: String, isPublisher: Boolean)
    fun addIceCandidate(candidate: Candidate)
    fun handleOffer(jsep: JSEP): Flow<Boolean>
    fun handleAnswer(jsep: JSEP): Flow<Boolean>
    /**
     * Emits nullable values of type IRtcDataChannel, the same element type that getEventFlow uses.
     */
    fun observeConnectionState(): Flow<IRtcDataChannel?>
    fun getStatsFlow(): Flow<String?>
    fun getEventFlow(): Flow<IRtcDataChannel?>
}
