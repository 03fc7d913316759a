/*
 * Maps each E2eeState from the source flow to whether its salt is non-null, emitting one boolean
 * per state.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.settings.E2eeState

internal class E2eeSaltFlow(private val source: Flow<E2eeState>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Repeated states produce repeated values, because nothing is deduplicated.
        source.collect { state ->
            collector.emit(state.salt != null)
        }
    }
}
