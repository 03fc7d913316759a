/*
 * Forwards the element count of each list it receives to the downstream collector, one Int per
 * list.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.FlowCollector

class BaseSimulcastSizeCollector(private val downstream: FlowCollector<Int>) :
    FlowCollector<List<*>> {

    override suspend fun emit(value: List<*>) {
        downstream.emit(value.size)
    }
}
