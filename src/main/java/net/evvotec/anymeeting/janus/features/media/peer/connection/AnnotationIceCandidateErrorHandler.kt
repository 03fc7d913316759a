package net.evvotec.anymeeting.janus.features.media.peer.connection

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationIceCandidate

/**
 * Forwards errors of the annotation ICE candidate flow to the supplied suspend handler.
 */
class AnnotationIceCandidateErrorHandler(
    private val handler: suspend (Throwable) -> Unit
) {

    suspend operator fun invoke(
        collector: FlowCollector<AnnotationIceCandidate>,
        error: Throwable
    ) {
        // Nothing is emitted to the collector here. What follows the error is up to the handler,
        // and anything it throws propagates.
        handler(error)
    }
}
