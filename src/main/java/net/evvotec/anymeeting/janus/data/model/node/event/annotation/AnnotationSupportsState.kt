/*
 * Holds the screen-share type and whether the sharer supports annotation; each stays null when its
 * key is absent.
 */
package net.evvotec.anymeeting.janus.data.model.node.event.annotation

import kotlinx.serialization.Serializable

@Serializable
data class AnnotationSupportsState(

    val screenShareType: String? = null,

    val sharerSupportsAnnotation: Boolean? = null
)
