/*
 * Wraps an AnnotationJSEPOffer as a node client event whose type and name the caller chooses.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.annotations

import kotlinx.serialization.builtins.nullable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationJSEPOffer

class MessageAnnotationOffer(
    type: String,
    name: String,
    content: Any?
) : NodeClientEvent<AnnotationJSEPOffer>(type, name, content) {
    /**
     * Any content that is not an AnnotationJSEPOffer, or is null, is encoded as the JSON text
     * null.
     */
    override fun toJson(): String {
        return JsonParser.encoder.encodeToString(AnnotationJSEPOffer.serializer().nullable, content as? AnnotationJSEPOffer)
    }
}
