/*
 * Has the shape of a completion action that takes a collector and an optional error. It ignores
 * both and clears the shared flow's replay cache, however the flow ended.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ResetReplayAction<T>(private val flow: MutableSharedFlow<T?>) :
    suspend (FlowCollector<T?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T?>, error: Throwable?) {
        flow.resetReplayCache()
    }
}
