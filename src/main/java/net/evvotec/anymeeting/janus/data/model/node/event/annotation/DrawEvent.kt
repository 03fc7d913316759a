/*
 * Holds one pointer sample on an annotation canvas, with optional down, up or move flags.
 */
package net.evvotec.anymeeting.janus.data.model.node.event.annotation

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser

@Serializable
data class DrawEvent(
    val clientX: Float,
    val clientY: Float,
    val canvasWidth: Int,
    val canvasHeight: Int,
    val mouseEvent: Boolean = true,
    val mouseDown: Boolean? = null,
    val mouseUp: Boolean? = null,
    val mouseMove: Boolean? = null,
    val viewerAttendantId: Long? = null
) : IAnnotationEvent {
    /**
     * Gives the JSON encoding rather than the data-class text.
     */
    override fun toString(): String {
        return JsonParser.encoder.encodeToString(serializer(), this)
    }
}
