package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow

private class GroupBySizeProducer<T : Any?>(
    private val source: Flow<T>,
    private val size: Int
) {
    suspend fun produce(scope: ProducerScope<List<T>>) {
        var buffer = mutableListOf<T>()
        source.collectIn(scope) { dataSet ->
            buffer.add(dataSet)
            // With size 3, every third item sends a three-item list; a size of zero or less sends
            // each item alone.
            if (buffer.size >= size) {
                scope.send(buffer)
                // The sent list is handed over as is, so grouping continues in a fresh one.
                buffer = mutableListOf()
            }
        }
        // Keeps the producer running until its channel is closed.
        scope.awaitClose {}
    }
}
