/*
 * Maps a peer-state flow to a flow of connected flags by routing the upstream through
 * FreeswitchObserverMapCollector.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

private class FreeswitchObserverMapFlow(
    private val upstream: Flow<RtcPeerState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call starts its own collection of the upstream with a new wrapper, so
        // collectors share no state here.
        upstream.collect(
            FreeswitchObserverMapCollector(
                collector
            )
        )
    }
}
