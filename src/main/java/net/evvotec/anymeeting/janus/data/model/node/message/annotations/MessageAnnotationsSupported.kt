/*
 * Represents an event saying that screen-share annotations are supported, and turns its body into
 * JSON through the shared JsonParser encoder. The name, type and payload go to the NodeClientEvent
 * base, and toJsonPayload casts the payload to Data before encoding it. Data has no constructor
 * parameters, so every instance carries the same two fixed values.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.annotations

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class MessageAnnotationsSupported(
    name: String,
    type: String,
    payload: Any?,
) : NodeClientEvent<MessageAnnotationsSupported.Data>(name, type, payload) {

    /**
     * If the payload is not a Data instance, the safe cast yields null and the result is the JSON
     * literal null instead of an exception.
     */
    override fun toJsonPayload(): String? = JsonParser.encoder
        .encodeToString(payload as? Data)

    @Serializable
    internal class Data {
        // @Required keeps this default-valued field mandatory when decoding, so it is not treated
        // as an optional default.
        @Required
        val sharerSupportsAnnotation: Boolean = true

        @Required
        val screenShareType: String = "screen-android"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (sharerSupportsAnnotation != other.sharerSupportsAnnotation) return false
            if (screenShareType != other.screenShareType) return false
            return true
        }

        // Both fields are fixed, so every Data hashes alike: 31 times true's hash (1231) gives
        // 38161, plus the string's hash.
        override fun hashCode(): Int {
            var result = sharerSupportsAnnotation.hashCode()
            result = 31 * result + screenShareType.hashCode()
            return result
        }

        override fun toString(): String {
            return "Data(isSupported=$sharerSupportsAnnotation, screenShareType=$screenShareType)"
        }

    }

}
