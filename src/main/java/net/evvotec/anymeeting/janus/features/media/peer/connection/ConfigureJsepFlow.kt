/*
 * Turns a flow of JanusEventJSEP into a flow of their JSEP payloads. Each collect starts a new
 * collection of upstream through a fresh ConfigureJsepCollector that wraps the caller's collector.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventJSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class ConfigureJsepFlow(
    private val upstream: Flow<JanusEventJSEP>
) : Flow<JSEP> {
    override suspend fun collect(collector: FlowCollector<JSEP>) {
        // Nothing is buffered here, so each upstream event is emitted downstream before upstream
        // moves on.
        upstream.collect(ConfigureJsepCollector(collector))
    }
}
