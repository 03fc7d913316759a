/*
 * Has the shape of a completion action that takes a collector and an error. It ignores both and
 * sets the state flow back to the value given when it was built.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class ResetValueAction<T>(private val flow: MutableStateFlow<T?>, private val value: T?) :
    suspend (FlowCollector<T?>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<T?>, error: Throwable?) {
        flow.value = value
    }
}
