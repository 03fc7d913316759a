/*
 * Turns a flow of data-layer annotation events into domain annotation events. Each collection of
 * this flow collects the upstream once and passes every value through a MappingFlowCollector,
 * which converts it and forwards only the results it could map.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.data.model.mapper.AnnotationDataMapper

internal class MappingFlow(
    private val upstream: Flow<IAnnotationEvent>,
    private val mapper: AnnotationDataMapper,
) : Flow<net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent> {
    override suspend fun collect(
        collector: FlowCollector<net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent>,
    ) {
        upstream.collect(MappingFlowCollector(collector, mapper))
    }
}
