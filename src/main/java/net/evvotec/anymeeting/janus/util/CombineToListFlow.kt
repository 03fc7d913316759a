package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Combines the latest values of all flows into a single list.
 */
inline fun <reified T> Iterable<Flow<T>>.combineToList(): Flow<List<T>> =
    combine(this) { values -> values.toList() }
