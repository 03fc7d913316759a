/*
 * Translates each peer connection state into a content state and forwards it downstream, with one
 * emit per upstream value.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.attendee.ContentState
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

class ObserveContentStateMappedCollector(
    private val downstream: FlowCollector<ContentState>
) : FlowCollector<RtcPeerState?> {
    override suspend fun emit(value: RtcPeerState?) {
        // Null and any state not named below become STOPPED, so a missing peer reads as stopped
        // content.
        downstream.emit(
            when (value) {
                RtcPeerState.SWITCHING,
                RtcPeerState.CONNECTING -> ContentState.INITIATING
                RtcPeerState.CONNECTED,
                RtcPeerState.RECONNECTED -> ContentState.RUNNING
                else -> ContentState.STOPPED
            }
        )
    }
}
