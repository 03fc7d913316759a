/*
 * Emits the negation of isActive for each peer state: an active peer yields false, and any other
 * state yields true.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class InvertedPeerStateCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<RtcPeerState> {
    override suspend fun emit(value: RtcPeerState) {
        collector.emit(!value.isActive())
    }
}
