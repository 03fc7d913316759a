package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Switches to the combined latest values of each new collection of flows;
 * an empty collection yields an empty list.
 */
inline fun <reified T> Flow<Collection<Flow<T>>>.flattenToList(): Flow<List<T>> = flatMapLatest { flows ->
    if (flows.isNotEmpty()) {
        flows.combineToList()
    } else {
        // Combining zero flows yields no value, so the empty list is emitted explicitly.
        flowOf(emptyList())
    }
}
