/*
 * Wraps a collector so that each emitted peer connection list reaches downstream as a new list.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionBase

internal class PeerListCopyCollector(
    private val downstream: FlowCollector<List<PeerConnectionBase>>,
) : FlowCollector<List<PeerConnectionBase>> {

    override suspend fun emit(value: List<PeerConnectionBase>) {
        // Because of the copy, downstream never holds the upstream's own list instance.
        downstream.emit(value.toMutableList())
    }

}
