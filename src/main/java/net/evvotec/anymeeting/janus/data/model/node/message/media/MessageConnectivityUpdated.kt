/*
 * Carries an ICE connection state update as a one-field Data payload and serializes it to JSON.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.media

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class MessageConnectivityUpdated(
    type: String,
    eventType: String,
    content: Any?
) : NodeClientEvent<MessageConnectivityUpdated.Data>(type, eventType, content) {

    @Serializable
    class Data(
        val iceConnectionState: String
    )

    /**
     * The safe cast turns any content other than Data into null, which is then encoded rather than
     * raising an exception.
     */
    override fun toJson(): String {
        return JsonParser.encoder.encodeToString(content as? Data)
    }
}
