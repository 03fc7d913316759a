/*
 * Builds a fixed client-event named sa-new-ice-candidate that carries one ICE candidate between
 * two attendants, and encodes it as JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.annotations

import kotlinx.serialization.builtins.nullable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.janus.Candidate
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationIceCandidate

/**
 * The constructor takes the target before the source, but AnnotationIceCandidate receives the
 * source first.
 */
class MessageAnnotationIceCandidate(
    candidate: Candidate,
    toAttendantId: Long,
    fromAttendantId: Long
) : NodeClientEvent<AnnotationIceCandidate>(
    "client-event",
    "sa-new-ice-candidate",
    AnnotationIceCandidate(fromAttendantId, toAttendantId, candidate)
) {
    /**
     * The nullable serializer lets a null content encode as null rather than fail.
     */
    override fun toJson(): String {
        return JsonParser.encoder.encodeToString(
            AnnotationIceCandidate.serializer().nullable,
            content as? AnnotationIceCandidate
        )
    }
}
