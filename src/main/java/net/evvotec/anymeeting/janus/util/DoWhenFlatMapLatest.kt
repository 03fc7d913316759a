package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Switches to the flow produced by [transform] for values matching [predicate],
 * and to an empty flow for all other values.
 */
fun <T, R> Flow<T>.doWhen(
    predicate: (T) -> Boolean,
    transform: suspend (value: T) -> Flow<R>
): Flow<R> = flatMapLatest { value ->
    if (predicate(value)) {
        transform(value)
    } else {
        // Emitting nothing still cancels the previous inner flow, so non-matching values silence
        // output until the next match.
        emptyFlow()
    }
}
