/*
 * Turns a peer state flow into a Boolean flow that is true whenever isActive is false, using one
 * InvertedPeerStateCollector per collection.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState

internal class InvertedPeerStateFlow(
    private val source: Flow<RtcPeerState>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect(InvertedPeerStateCollector(collector))
    }
}
