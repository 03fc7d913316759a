/*
 * Wraps a Boolean flow so that its collectors see only true values, routing each upstream emission
 * through the filtering collector.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PeerConnectionSubscriberStateFilter(private val upstream: Flow<Boolean>) : Flow<Boolean> {
    
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PeerConnectionSubscriberStateFilterCollector(collector))
    }
}
