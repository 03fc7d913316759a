/*
 * Converts data-layer annotation events into domain events and emits them to a downstream
 * collector, dropping anything it cannot map. Color events copy their two fields, draw events go
 * through mapDrawEvent, and every other event type is discarded without emitting.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.ColorEvent
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.DrawEvent
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.IAnnotationEvent
import net.evvotec.anymeeting.meeting.data.model.mapper.AnnotationDataMapper

internal class MappingFlowCollector(
    private val downstream: FlowCollector<net.evvotec.anymeeting.meeting.domain.model.annotation.IAnnotationEvent>,
    private val mapper: AnnotationDataMapper,
) : FlowCollector<IAnnotationEvent> {
    override suspend fun emit(value: IAnnotationEvent) {
        // The when yields null for unmapped events, and the safe-call let skips those, so
        // downstream can receive fewer values than upstream but never a null.
        when (value) {
            is ColorEvent -> net.evvotec.anymeeting.meeting.domain.model.annotation.ColorEvent(
                updatedColor = value.updatedColor,
                viewerAttendantId = value.viewerAttendantId
            )

            is DrawEvent -> mapDrawEvent(value)
            else -> null
        }?.let { mappedValue ->
            downstream.emit(mappedValue)
        }
    }

    private fun mapDrawEvent(value: DrawEvent): net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent? {
        if (value.mouseEvent) {
            // The first flag that is true decides the action. An event with both mouseUp and
            // mouseMove true becomes UP, and one with all three flags null or false returns null.
            val action = when {
                value.mouseUp == true -> net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent.Action.UP
                value.mouseDown == true -> net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent.Action.DOWN
                value.mouseMove == true -> net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent.Action.MOVE
                else -> return null
            }
            return net.evvotec.anymeeting.meeting.domain.model.annotation.DrawEvent(
                clientX = value.clientX,
                clientY = value.clientY,
                canvasWidth = value.canvasWidth,
                canvasHeight = value.canvasHeight,
                mouseEvent = action,
                viewerAttendantId = value.viewerAttendantId
            )
        }
        return null
    }
}
