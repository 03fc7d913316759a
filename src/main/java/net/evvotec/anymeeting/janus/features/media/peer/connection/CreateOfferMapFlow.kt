/*
 * Wraps a JSEP flow so that CreateOfferMapCollector rewrites each emitted offer's SDP before it
 * reaches the collector. The source is collected only when this flow is collected.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class CreateOfferMapFlow(
    private val source: Flow<JSEP>,
    private val sip: PeerConnectionSip
) : Flow<JSEP> {
    override suspend fun collect(collector: FlowCollector<JSEP>) {
        source.collect(CreateOfferMapCollector(collector, sip))
    }
}
