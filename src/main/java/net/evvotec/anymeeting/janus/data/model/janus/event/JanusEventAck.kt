/*
 * Decodes a Janus reply only when its janus field equals ack.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException

import net.evvotec.anymeeting.janus.data.model.janus.ACK
import net.evvotec.anymeeting.janus.data.model.janus.JANUS

@Serializable
data class JanusEventAck(
    @SerialName(JANUS) val event: String
) {
    /**
     * Throwing a SerializationException makes decoding fail for any other value.
     */
    init {
        if (event != ACK) {
            throw SerializationException("Failed to parse ack")
        }
    }
}
