/*
 * Mirrors each upstream value, transformed, into a shared flow.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

/**
 * Emit may suspend, delaying the original value's passage downstream.
 */
fun <T, R> Flow<T>.emitTo(
    flow: MutableSharedFlow<R>,
    transform: suspend (value: T) -> R
): Flow<T> = onEach { value ->
    flow.emit(transform(value))
}
