/*
 * Sends a microphone volume level as a node client event, with toJson encoding the payload's
 * nested MicVolume through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.settings

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestSetMicVolume(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<RequestSetMicVolume.MicVolume>(
    name,
    id,
    payload
) {

    /**
     * Only a MicVolume instance yields an object; any other payload is written as the JSON literal
     * null.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(payload as? MicVolume)

    /**
     * The value is encoded exactly as given; nothing here checks its range.
     */
    @Serializable
    class MicVolume(val value: Int)

}
