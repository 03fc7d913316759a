/*
 * Exposes a nullable-publisher flow as a flow of lists by wrapping each collector in
 * PublisherListCollector.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

internal class PublisherListFlow(
    private val source: Flow<PeerConnectionPublisher?>
) : Flow<List<PeerConnectionPublisher>> {

    override suspend fun collect(collector: FlowCollector<List<PeerConnectionPublisher>>) {
        // Each call to collect starts a new collection of source.
        source.collect(PublisherListCollector(collector))
    }
}
