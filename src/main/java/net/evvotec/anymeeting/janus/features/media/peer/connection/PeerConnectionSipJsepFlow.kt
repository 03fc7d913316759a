/*
 * Turns a flow of Janus JSEP events into a flow of their JSEP payloads, dropping events whose jsep
 * is null.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.mapNotNull
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class PeerConnectionSipJsepFlow(
    private val upstream: Flow<JanusEventJSEP>,
) : Flow<JSEP> {
    /**
     * Each collect starts a new collection of upstream, so collectors share no state.
     */
    override suspend fun collect(collector: FlowCollector<JSEP>) =
        upstream
            .mapNotNull { it.jsep }
            .collect(collector)
}
