/*
 * Wraps an AnnotationJSEPAnswer as a node client event whose caller supplies the type and name.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.annotations

import kotlinx.serialization.builtins.nullable
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent
import net.evvotec.anymeeting.janus.data.model.node.event.annotation.AnnotationJSEPAnswer

class MessageAnnotationAnswer(
    type: String,
    name: String,
    content: Any?
) : NodeClientEvent<AnnotationJSEPAnswer>(type, name, content) {
    /**
     * Encodes content only if it is an AnnotationJSEPAnswer; any other value or null becomes the
     * JSON literal null.
     */
    override fun toJson(): String {
        return JsonParser.encoder.encodeToString(
            AnnotationJSEPAnswer.serializer().nullable,
            content as? AnnotationJSEPAnswer
        )
    }
}
