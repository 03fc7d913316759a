/*
 * Wraps a JSEP flow so that each collect passes every offer through CreateOfferJsepCollector
 * before it reaches the caller's collector.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class CreateOfferJsepFlow(
    private val upstream: Flow<JSEP>
) : Flow<JSEP> {
    override suspend fun collect(collector: FlowCollector<JSEP>) {
        upstream.collect(CreateOfferJsepCollector(collector))
    }
}
