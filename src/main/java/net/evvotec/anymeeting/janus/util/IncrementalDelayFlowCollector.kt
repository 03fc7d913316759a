/*
 * Runs the action on the collector again and again until its coroutine is no longer active,
 * waiting before each run for a time that grows by a fixed step up to a cap.
 */
package net.evvotec.anymeeting.janus.util

import kotlin.math.min
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

private class IncrementalDelayFlowCollector<T>(
    private val initialDelay: Long,
    private val action: suspend FlowCollector<T>.() -> Unit,
    private val increment: Long,
    private val maxDelay: Long,
) {
    suspend fun collect(collector: FlowCollector<T>) {
        var delay = initialDelay
        while (currentCoroutineContext().isActive) {
            delay(delay)
            currentCoroutineContext().ensureActive()
            collector.action()

            // For example, initial 1000, increment 500 and max 2000 give waits of 1000, 1500,
            // 2000, 2000.
            delay = min(delay + increment, maxDelay)
        }
    }
}
