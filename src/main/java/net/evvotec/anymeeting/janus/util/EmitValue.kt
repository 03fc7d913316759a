/*
 * Copies each upstream value unchanged into a shared flow, then passes it on.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

fun <T> Flow<T>.emitTo(flow: MutableSharedFlow<T>): Flow<T> = onEach { value ->
    flow.emit(value)
}
