/*
 * A color change for one viewer, marked as an annotation event.
 */
package net.evvotec.anymeeting.janus.data.model.node.event.annotation

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser

@Serializable
data class ColorEvent(
    val updatedColor: String,
    val viewerAttendantId: Long
) : IAnnotationEvent {

    /**
     * Returns the JSON encoding from the shared JsonParser encoder, so string use yields the
     * serialized event.
     */
    override fun toString(): String {
        val json = JsonParser.encoder
        return json.encodeToString(this)
    }
}
