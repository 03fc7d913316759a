/*
 * Adapts a collector of counts so that each emitted collection is sent downstream only as its
 * size.
 */
package net.evvotec.anymeeting.janus.features.analytics

import kotlinx.coroutines.flow.FlowCollector

internal class SizeMapCollector(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Collection<*>> {

    override suspend fun emit(value: Collection<*>) = downstream.emit(value.size)

}
