/*
 * Cold flow that wraps each collector in AnnotationConnectionStateCollector and collects upstream
 * anew on each collect, so every subscriber gets its own mapped stream of annotation states.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.peer.RtcPeerState
import net.evvotec.anymeeting.meeting.domain.model.annotation.AnnotationState

internal class AnnotationConnectionStateFlow(
    private val upstream: Flow<RtcPeerState>,
    private val repository: MeetingRepository,
) : Flow<AnnotationState> {
    override suspend fun collect(collector: FlowCollector<AnnotationState>) {
        upstream.collect(AnnotationConnectionStateCollector(collector, repository))
    }
}
