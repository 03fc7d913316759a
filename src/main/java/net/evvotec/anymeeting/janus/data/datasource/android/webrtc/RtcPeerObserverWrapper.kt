/*
 * Adapts the WebRTC peer-connection callback interface to RtcPeerObserver by passing each
 * callback's arguments, unchanged, to the observer given at construction. The wrapper keeps no
 * state of its own, so the observer gets calls in whatever order and on whatever thread the peer
 * connection delivers them.
 */
package net.evvotec.anymeeting.janus.data.datasource.android.webrtc

import am.webrtc.DataChannel
import am.webrtc.IceCandidate
import am.webrtc.MediaStream
import am.webrtc.PeerConnection
import am.webrtc.RtpReceiver

/** Forwards every [PeerConnection.Observer] callback to the given [RtcPeerObserver]. */
open class RtcPeerObserverWrapper(val observer: RtcPeerObserver) : PeerConnection.Observer {
  /**
   * This callback is final, as are all callbacks except onAddTrack, so a subclass cannot change
   * how it reaches the observer.
   */
  final override fun onAddStream(mediaStream: MediaStream) {
    observer.onAddStream(mediaStream)
  }

  /**
   * This override is not final, so a subclass may intercept added tracks before forwarding them,
   * or instead of forwarding them.
   */
  override fun onAddTrack(receiver: RtpReceiver?, streams: Array<out MediaStream>?) {
    observer.onAddTrack(receiver, streams)
  }

  final override fun onDataChannel(channel: DataChannel?) {
    observer.onDataChannel(channel)
  }

  final override fun onIceCandidate(candidate: IceCandidate) {
    observer.onIceCandidate(candidate)
  }

  final override fun onIceCandidatesRemoved(candidates: Array<out IceCandidate>?) {
    observer.onIceCandidatesRemoved(candidates)
  }

  final override fun onIceConnectionChange(state: PeerConnection.IceConnectionState?) {
    observer.onIceConnectionChange(state)
  }

  final override fun onIceConnectionReceivingChange(receiving: Boolean) {
    observer.onIceConnectionReceivingChange(receiving)
  }

  final override fun onIceGatheringChange(state: PeerConnection.IceGatheringState?) {
    observer.onIceGatheringChange(state)
  }

  final override fun onRemoveStream(stream: MediaStream?) {
    observer.onRemoveStream(stream)
  }

  final override fun onRenegotiationNeeded() {
    observer.onRenegotiationNeeded()
  }

  final override fun onSignalingChange(state: PeerConnection.SignalingState?) {
    observer.onSignalingChange(state)
  }
}
