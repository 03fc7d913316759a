/*
 * Turns a peer into its media-track flow and sets the remote SDP flag for each track's type from
 * the subscriber's current audio status or video flag.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.datasource.webrtc.RtcMediaTrack

class PeerConnectionSubscriberMediaTrackObserver(
    private val subscriber: PeerConnectionSubscriber
) : (IRtcPeer) -> Flow<RtcMediaTrack> {

    // Applies the current audio/video state to each track the peer reports
    override fun invoke(peer: IRtcPeer): Flow<RtcMediaTrack> =
        peer.observer.mediaTracks.onEach {
            // Tracks of any other type pass through untouched, because onEach only adds this side
            // effect.
            when (it.type) {
                "audio" -> peer.setRemoteSdp("audio", subscriber.audioStatus.value.isEnabled())
                "video" -> peer.setRemoteSdp("video", subscriber.videoEnabled.value)
            }
        }
}
