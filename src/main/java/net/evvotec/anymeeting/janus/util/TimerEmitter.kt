/*
 * Calls block once per second and emits its result, nulls included, until the collecting coroutine
 * is cancelled. The first emission comes after one second, not right away.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext

internal class TimerEmitter<T>(private val block: suspend () -> T?) : suspend (FlowCollector<T?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T?>) {
        while (coroutineContext.isActive) {
            delay(1000L)
            // Stops before calling block if cancellation arrived during the delay.
            coroutineContext.ensureActive()

            val value = block()
            collector.emit(value)
        }
    }
}
