/*
 * Emits the size of each collection it receives to the downstream collector, so an empty
 * collection gives 0.
 */
package net.evvotec.anymeeting.janus.features.media.video.config

import kotlinx.coroutines.flow.FlowCollector

class InitVideoCountCollector(private val downstream: FlowCollector<Int>) :
    FlowCollector<Collection<*>> {
    
    override suspend fun emit(value: Collection<*>) {
        downstream.emit(value.size)
    }
}
