/*
 * Relays a publisher's answer flow into the collector, and emits a single null instead when no
 * publisher is given.
 */
package net.evvotec.anymeeting.janus.features.media.video.screenshare

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

private class FlatMapLatestPublisherAnswer {
    suspend operator fun invoke(
        collector: FlowCollector<JSEP?>,
        publisher: PeerConnectionPublisher?
    ) {
        // emitAll returns only once the chosen flow completes; the null fallback completes right
        // after its one value.
        collector.emitAll(
            publisher?.answerState ?: flowOf(null)
        )
    }
}
