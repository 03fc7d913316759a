/*
 * Defines a client event whose Data payload defaults to a screenshare start action with isFilePlay
 * false, and serializes that payload to JSON with the shared encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.screenshare

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageScreenshareInit(
    type: String,
    name: String,
    payload: Any? = null
) : NodeClientEvent<MessageScreenshareInit.Data>(type, name, payload) {

    // All fields are required on the wire and always encoded, even when equal to the defaults
    @Serializable
    data class Data(
        @Required val type: String = "screenshare",
        @Required val action: String = "start",
        @Required val path: String = "",
        @Required val isFilePlay: Boolean = false
    )

    override fun serializePayload(): String {
        /**
         * A payload that is not Data, including the default null, becomes null through the safe
         * cast and is encoded as JSON null rather than throwing; a default Data() still writes all
         * four keys.
         */
        return JsonParser.encoder.encodeToString(payload as? Data)
    }
}
