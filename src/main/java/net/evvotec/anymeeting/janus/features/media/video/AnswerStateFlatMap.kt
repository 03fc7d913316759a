/*
 * Forwards a publisher's answer-state flow into a collector, or emits a single null when there is
 * no publisher.
 */
package net.evvotec.anymeeting.janus.features.media.video

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.features.media.peer.connection.PeerConnectionPublisher

internal object AnswerStateFlatMap {

    suspend operator fun invoke(
        collector: FlowCollector<JSEP?>,
        publisher: PeerConnectionPublisher?
    ) {
        // With a null publisher, flowOf(null) emits once and then completes.
        collector.emitAll(publisher?.answerState ?: flowOf(null))
    }
}
