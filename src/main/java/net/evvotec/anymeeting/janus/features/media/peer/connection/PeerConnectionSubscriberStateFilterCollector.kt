/*
 * Wraps the downstream collector for the state filter, so false values from upstream never reach
 * it.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector

class PeerConnectionSubscriberStateFilterCollector(private val collector: FlowCollector<Boolean>): FlowCollector<Boolean> {

    // Passes on only true values
    override suspend fun emit(value: Boolean) {
        if (value) collector.emit(value)
    }
}
