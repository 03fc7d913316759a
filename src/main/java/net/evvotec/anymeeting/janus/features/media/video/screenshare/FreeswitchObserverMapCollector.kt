/*
 * Adapts a Boolean collector to take peer states, emitting one isConnected() result per state,
 * with repeats kept, in arrival order.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class FreeswitchObserverMapCollector(
    private val downstream: FlowCollector<Boolean>
) : FlowCollector<RtcPeerState> {
    override suspend fun emit(value: RtcPeerState) {
        downstream.emit(value.isConnected())
    }
}
