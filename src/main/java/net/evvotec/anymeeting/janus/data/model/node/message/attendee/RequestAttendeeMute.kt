/*
 * Builds a mute request whose JSON body holds an optional attendant id and a mute flag that is
 * always true.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.attendee

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestAttendeeMute(
    name: String,
    type: String,
    payload: Any?
) : NodeClientEvent<RequestAttendeeMute.AttendeeMute>(name, type, payload) {

    /**
     * A payload that is not an AttendeeMute is encoded as JSON null.
     */
    override fun toJsonPayload(): String? = JsonParser.encoder
        .encodeToString(payload as? AttendeeMute)

    @Serializable
    internal class AttendeeMute(
        val attendantId: String? = null,
    ) {
        // Fixed at true with no constructor parameter, and @Required keeps it from counting as an
        // optional default.
        @Required
        val mute: Boolean = true
    }
}
