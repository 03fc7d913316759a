/*
 * Annotation suspension state; absent keys decode as suspended true and sharer support false.
 */
package net.evvotec.anymeeting.janus.data.model.node.event.annotation

import kotlinx.serialization.Serializable

@Serializable
data class AnnotationSuspendState(
    val suspended: Boolean? = true,
    val sharerSupportsAnnotation: Boolean? = false
)
