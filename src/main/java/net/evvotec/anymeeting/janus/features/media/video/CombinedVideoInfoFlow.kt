package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

// Combina los flujos de vídeo en una lista con el último valor de cada uno.
internal class CombinedVideoInfoFlow(
    private val flows: Array<Flow<VideoConnectionInfo?>>
) : Flow<List<VideoConnectionInfo?>> {
    override suspend fun collect(collector: FlowCollector<List<VideoConnectionInfo?>>) {
        // combine emits only after every flow has emitted once; each list keeps the order of
        // flows.
        combine(*flows) { it.toList() }.collect(collector)
    }
}
