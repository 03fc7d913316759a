/*
 * Passes each event's jsep downstream unchanged. The !! throws on an event with a null jsep, which
 * ends the collection with an exception.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

class JoinRoomMapCollector(
    private val downstream: FlowCollector<JSEP>
) : FlowCollector<JanusEventJSEP> {
    override suspend fun emit(value: JanusEventJSEP) {
        downstream.emit(value.jsep!!)
    }
}
