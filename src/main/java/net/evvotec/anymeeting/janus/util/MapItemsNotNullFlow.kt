/*
 * Wraps a flow of collections and, for each collection, emits a list of the transformed items,
 * leaving out items whose transform returns null.
 */
package net.evvotec.anymeeting.janus.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapItemsNotNullFlow<T, R>(
    private val upstream: Flow<Collection<T>>,
    private val transform: T.() -> R?
): Flow<List<R>> {
    override suspend fun collect(collector: FlowCollector<List<R>>) {
        upstream.collect { upstreamValue ->
            collector.emit(
                upstreamValue.mapNotNull { it.transform() }
            )
        }
    }
}
