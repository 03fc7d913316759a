/*
 * Describes one pointer sample on an annotation canvas, together with the canvas size; the action
 * defaults to UP and the viewer id to null.
 */
package net.evvotec.anymeeting.meeting.domain.model.annotation

data class DrawEvent(
    val clientX: Float,
    val clientY: Float,
    val canvasWidth: Int,
    val canvasHeight: Int,
    val mouseEvent: Action = Action.UP,
    val viewerAttendantId: Long? = null
) : IAnnotationEvent {
    enum class Action {
        UP,
        DOWN,
        MOVE
    }
}
