/*
 * Maps the JSON keys initiatorAttendantId, viewerAttendantId and answer onto screenPublisherId,
 * screenSubscriberId and jsep for an annotation answer. No field has a default, so every key must
 * be present.
 */
package net.evvotec.anymeeting.janus.data.model.node.event.annotation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP

@Serializable
data class AnnotationJSEPAnswer(
    @SerialName("initiatorAttendantId")
    val screenPublisherId: Long,
    @SerialName("viewerAttendantId")
    val screenSubscriberId: Long,
    val penColor: String,
    @SerialName("answer")
    val jsep: JSEP,
)
