/*
 * Flat-map step feeding each incoming JSEP to the current peer's handleAnswer, re-emitting that
 * same JSEP for every value the result produces.
 */
package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

internal class PeerConnectionBaseObserveLocalDescriptionFlatMap(
    private val connection: PeerConnectionBase
) : suspend (FlowCollector<JSEP>, JSEP) -> Unit {
    /**
     * Throws IllegalStateException while connection.peer is still null.
     */
    override suspend fun invoke(
        collector: FlowCollector<JSEP>,
        jsep: JSEP
    ) = collector.emitAll(
        (connection.peer.value ?: throw IllegalStateException("RtcPeer not found"))
            .handleAnswer(jsep).map { jsep }
    )
}
