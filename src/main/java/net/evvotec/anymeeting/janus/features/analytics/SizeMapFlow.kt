/*
 * Maps each upstream collection to its element count through SizeMapCollector; for example, a list
 * of three peers emits 3.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SizeMapFlow(
    private val upstream: Flow<Collection<*>>,
) : Flow<Int> {

    override suspend fun collect(collector: FlowCollector<Int>) {
        upstream.collect(SizeMapCollector(downstream = collector))
    }
}
