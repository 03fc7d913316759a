/*
 * Maps a stream of JsonArray replies to MaxVideoFeed values by collecting the source through
 * VideoLimitMappedCollector.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonArray
import net.evvotec.anymeeting.janus.data.model.settings.MaxVideoFeed

internal class VideoLimitMappedFlow(
    private val source: Flow<JsonArray>
) : Flow<MaxVideoFeed> {

    override suspend fun collect(collector: FlowCollector<MaxVideoFeed>) {
        // Exceptions from the source propagate unchanged to the caller.
        source.collect(VideoLimitMappedCollector(collector))
    }
}
