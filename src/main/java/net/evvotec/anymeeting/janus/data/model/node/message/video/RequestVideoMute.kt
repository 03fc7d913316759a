/*
 * Sends a bare boolean video-mute flag as a node client event, with toJson encoding the payload
 * through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.video

import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestVideoMute(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<Boolean>(
    name,
    id,
    payload
) {

    /**
     * true gives the string true and false gives false; any non-Boolean payload, null included,
     * gives null.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(payload as? Boolean)

}
