/*
 * Decodes each JsonArray reply into one MaxVideoFeed and passes it downstream without throwing on
 * malformed input.
 */
package net.evvotec.anymeeting.janus.features.settings

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import net.evvotec.anymeeting.janus.data.model.settings.MaxVideoFeed

internal class VideoLimitMappedCollector(
    private val collector: FlowCollector<MaxVideoFeed>
) : FlowCollector<JsonArray> {

    // The first element tells whether the limit is reached, the second holds the limit
    override suspend fun emit(value: JsonArray) {
        // A missing element, a non-primitive element or text other than true or false gives null.
        val isReached = (value.getOrNull(0) as? JsonPrimitive)?.booleanOrNull
        // Both the number 8 and the string "8" have content "8" and parse to 8, while "eight" or
        // JSON null give null.
        val limit = (value.getOrNull(1) as? JsonPrimitive)?.content?.toIntOrNull()
        val data = MaxVideoFeed(isReached, limit)
        collector.emit(data)
    }
}
