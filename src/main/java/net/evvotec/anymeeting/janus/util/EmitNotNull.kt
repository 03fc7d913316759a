package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach

/**
 * Emits the transformed value of each item into [flow], skipping null results.
 */
fun <T, R : Any> Flow<T>.emitNotNullTo(
    flow: MutableSharedFlow<R>,
    transform: suspend (value: T) -> R?
): Flow<T> = onEach { value ->
    val result = transform(value)
    // Null results are dropped, but the original item still passes downstream.
    result?.let { flow.emit(result) }
}
