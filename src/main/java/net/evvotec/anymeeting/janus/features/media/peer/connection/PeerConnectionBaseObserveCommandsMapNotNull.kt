/*
 * Cold Flow of Jobs: on collection, each sourceFlow value goes through the suspend transform, and
 * only non-null Jobs are emitted downstream.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * @see kotlinx.coroutines.flow.mapNotNull
 */
internal class PeerConnectionBaseObserveCommandsMapNotNull<T>(
    private val sourceFlow: Flow<T>,
    private val transform: (suspend (T) -> Job?)
) : Flow<Job> {
    override suspend fun collect(collector: FlowCollector<Job>) {
        // A null transform result silently drops that value.
        sourceFlow.collect { value ->
            transform(value)?.let { collector.emit(it) }
        }
    }
}
