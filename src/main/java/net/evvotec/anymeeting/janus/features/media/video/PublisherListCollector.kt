/*
 * Turns each nullable publisher into a list of zero or one publishers and passes that list
 * downstream.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

internal class PublisherListCollector(
    private val downstream: FlowCollector<List<PeerConnectionPublisher>>
) : FlowCollector<PeerConnectionPublisher?> {

    override suspend fun emit(value: PeerConnectionPublisher?) {
        // A null publisher is still emitted, as an empty list.
        downstream.emit(listOfNotNull(value))
    }
}
