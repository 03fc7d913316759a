/*
 * Carries an annotation ICE candidate between attendants. All fields default to null, so an empty
 * JSON object still decodes.
 */
package net.evvotec.anymeeting.janus.data.model.node.event.annotation

import kotlinx.serialization.Serializable
import net.evvotec.anymeeting.janus.data.model.janus.Candidate

@Serializable
data class AnnotationIceCandidate(
    val fromAttendantId: Long? = null,
    val toAttendantId: Long? = null,
    val candidate: Candidate? = null,
)
