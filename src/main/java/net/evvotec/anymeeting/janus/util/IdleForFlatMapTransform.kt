/*
 * Emits the given value to the collector only after a 2000 ms delay.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

private class IdleForFlatMapTransform<T>() {
    suspend operator fun invoke(collector: FlowCollector<T>, it: T) {
        // emitAll returns only once this one-item flow completes, so the caller stays suspended
        // for the whole delay.
        collector.emitAll(
            flowOf(it)
                .onEach { delay(2000) }
        )
    }
}
