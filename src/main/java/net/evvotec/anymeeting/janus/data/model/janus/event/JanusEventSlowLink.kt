/*
 * Decodes a slowlink event, mapping the janus and session_id keys to name and sessionId, with lost
 * defaulting to 0; the init check rejects other event types.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable

@Serializable
data class JanusEventSlowLink(
    @SerialName("janus")
    val name: String? = null,
    @SerialName("session_id")
    val sessionId: Long? = null,
    val sender: Long? = null,
    val media: String? = null,
    val lost: Int? = 0
) {
    init {
        // A missing janus key also fails, since name then defaults to null.
        if (name != "slowlink") {
            throw SerializationException("Failed to parse slowlink")
        }
    }
}
