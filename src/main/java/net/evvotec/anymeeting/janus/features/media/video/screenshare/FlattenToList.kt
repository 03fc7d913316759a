/*
 * Sends a collection of per-connection flows to a collector as a stream of lists, one element per
 * flow. When there are no flows, it sends a single empty list instead.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

private class FlattenToList {
    suspend operator fun invoke(
        collector: FlowCollector<List<VideoConnectionInfo>>,
        flowCollection: Collection<Flow<VideoConnectionInfo>>,
    ) {
        // emitAll suspends until the chosen flow completes, so invoke returns only after that flow
        // finishes.
        collector.emitAll(
            when {
                // With no flows, the collector gets exactly one empty list and then completion.
                flowCollection.isEmpty() -> flowOf(emptyList())
                else -> FlattenedFlows(flows = flowCollection.toTypedArray())
            },
        )
    }
}
