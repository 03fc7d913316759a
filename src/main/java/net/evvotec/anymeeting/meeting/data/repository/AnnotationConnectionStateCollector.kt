/*
 * Collapses the seven peer connection states into three annotation states and emits one annotation
 * state for each incoming peer state, in order.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.meeting.domain.model.annotation.AnnotationState

internal class AnnotationConnectionStateCollector(
    private val collector: FlowCollector<AnnotationState>,
    private val repository: MeetingRepository,
) : FlowCollector<RtcPeerState> {
    override suspend fun emit(state: RtcPeerState) {
        with(repository.annotationDataMapper) {
            collector.emit(
                when (state) {
                    RtcPeerState.CONNECTING,
                    RtcPeerState.SWITCHING,
                    -> AnnotationState.CONNECTING

                    RtcPeerState.CONNECTED,
                    RtcPeerState.RECONNECTED,
                    -> AnnotationState.CONNECTED

                    // Errors are reported the same way as an ordinary disconnect.
                    RtcPeerState.ERROR,
                    RtcPeerState.DISCONNECTED,
                    RtcPeerState.DISPOSED,
                    -> AnnotationState.DISCONNECTED
                }
            )
        }
    }
}
