/*
 * Merges an array of video-connection flows into one flow of lists that hold the latest value of
 * each source, in array order.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class FlattenedFlows(private val flows: Array<Flow<VideoConnectionInfo>>) :
    Flow<List<VideoConnectionInfo>> {
    override suspend fun collect(collector: FlowCollector<List<VideoConnectionInfo>>) {
        // combine emits nothing until every source has produced a value. After that it emits a
        // fresh list whenever any source changes, so three flows give lists of size three.
        combine(*flows) { values -> values.toList() }
            .collect { flowList -> collector.emit(flowList) }
    }
}
