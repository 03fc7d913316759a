/*
 * Exposes one page of a paged video grid as its own flow, re-read on each upstream emission.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

internal class GridPageFlow(
    private val upstream: Flow<List<List<VideoConnectionInfo>>>,
    private val index: Int
) : Flow<List<VideoConnectionInfo>> {
    override suspend fun collect(collector: FlowCollector<List<VideoConnectionInfo>>) {
        // An index past the last page gives an empty list instead of throwing.
        upstream.map { it.getOrElse(index) { emptyList() } }.collect(collector)
    }
}
