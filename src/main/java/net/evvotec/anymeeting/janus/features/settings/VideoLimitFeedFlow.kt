/*
 * Maps each raw video-limit primitive from upstream to a MaxVideoFeed that carries the parsed
 * limit and leaves isLimitReached null.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.serialization.json.JsonPrimitive
import net.evvotec.anymeeting.janus.data.model.settings.MaxVideoFeed

internal class VideoLimitFeedFlow(
    private val upstream: Flow<JsonPrimitive>,
) : Flow<MaxVideoFeed> {

    override suspend fun collect(collector: FlowCollector<MaxVideoFeed>) {
        // Content that is not an integer, such as "abc" or "2.5", gives a null limit instead of
        // throwing, while "4" gives 4.
        upstream.collect { limit ->
            collector.emit(MaxVideoFeed(isLimitReached = null, limit = limit.content.toIntOrNull()))
        }
    }
}
