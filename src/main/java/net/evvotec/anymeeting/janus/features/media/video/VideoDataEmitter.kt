package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.janus.data.model.peer.VideoConnectionInfo

// Emite la lista combinada de información de vídeo; una lista vacía si no hay fuentes.
internal class VideoDataEmitter {
    suspend operator fun invoke(
        collector: FlowCollector<List<VideoConnectionInfo?>>,
        allSources: Collection<Flow<VideoConnectionInfo?>>
    ) {
        // combine over zero flows would emit nothing, so an empty source set emits a single empty
        // list and completes.
        val combined = if (allSources.isEmpty()) {
            flowOf(emptyList())
        } else {
            CombinedVideoInfoFlow(allSources.toList().toTypedArray())
        }
        collector.emitAll(combined)
    }
}
