/*
 * Builds a client-event named sa-new-ice-candidate that carries only the two attendant ids, with
 * no candidate, and encodes that pair as JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.annotations

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.nullable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageAnnotationIceComplete(
    toAttendantId: Long,
    fromAttendantId: Long
) : NodeClientEvent<MessageAnnotationIceComplete.AnnotationIceComplete>(
    "client-event",
    "sa-new-ice-candidate",
    AnnotationIceComplete(fromAttendantId, toAttendantId)
) {

    /**
     * This serializable payload lists the source before the target, the reverse of the outer
     * constructor's order.
     */
    @Serializable
    data class AnnotationIceComplete(
        val fromAttendantId: Long,
        val toAttendantId: Long
    )

    override fun toJson(): String {
        return JsonParser.encoder.encodeToString(
            AnnotationIceComplete.serializer().nullable,
            content as? AnnotationIceComplete
        )
    }
}
