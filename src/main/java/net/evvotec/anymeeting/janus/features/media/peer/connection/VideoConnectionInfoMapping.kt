/*
 * Builds a VideoConnectionInfo for one subscriber connection from its attendee and feed ids, the
 * peer's video proxy, state, current flag and elapsed time.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import net.evvotec.anymeeting.janus.data.datasource.webrtc.IRtcPeer
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal fun PeerConnectionSubscriber.videoConnectionInfo(
    state: RtcPeerState,
    connection: ConfigurationSubscriberConnection,
    isCurrent: Boolean,
    luxPeer: IRtcPeer?,
    elapsed: Long?
): VideoConnectionInfo {
    // The third argument is always false here, and the proxy is null whenever luxPeer is null.
    return VideoConnectionInfo(
        connection.attendeeId,
        connection.feedId,
        false,
        luxPeer?.videoProxy,
        state,
        isCurrent,
        elapsed
    )
}
