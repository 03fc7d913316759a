/*
 * Empty marker type that annotation events such as DrawEvent implement.
 */
package net.evvotec.anymeeting.janus.data.model.node.event.annotation

@Suppress("unused")
interface IAnnotationEvent {
    companion object;
}
