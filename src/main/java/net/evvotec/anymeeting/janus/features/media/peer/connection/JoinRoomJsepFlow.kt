/*
 * A cold flow that maps each JanusEventJSEP to its JSEP. Every call to collect subscribes to
 * upstream again, and nothing runs until something collects.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

class JoinRoomJsepFlow(
    private val upstream: Flow<JanusEventJSEP>
) : Flow<JSEP> {
    override suspend fun collect(collector: FlowCollector<JSEP>) {
        upstream.collect(JoinRoomMapCollector(collector))
    }
}
