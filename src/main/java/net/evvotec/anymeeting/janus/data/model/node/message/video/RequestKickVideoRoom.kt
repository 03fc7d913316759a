/*
 * Asks to kick from the video room, sending the nested KickVideoRoomInfo as the body of a node
 * client event through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.video

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class RequestKickVideoRoom(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<RequestKickVideoRoom.KickVideoRoomInfo>(
    name,
    id,
    payload
) {

    /**
     * A payload of another type is written as the JSON literal null.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(payload as? KickVideoRoomInfo)

    @Serializable
    class KickVideoRoomInfo(
        val screen: Boolean
    ) {
        // Declared outside the constructor, so every instance sends false; @Required keeps the
        // field in the output even when the encoder leaves out default values.
        @Required
        val fileplay: Boolean = false
    }

}
