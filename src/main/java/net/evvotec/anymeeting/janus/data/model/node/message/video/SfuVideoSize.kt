/*
 * Reports video dimensions as a node client event, with toJson encoding the nested ScreenSize
 * through the shared JsonParser encoder.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.video

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

class SfuVideoSize(
    name: String,
    id: String,
    payload: Any?
) : NodeClientEvent<SfuVideoSize.ScreenSize>(
    name,
    id,
    payload
) {

    /**
     * A payload that is not a ScreenSize comes out as the JSON literal null.
     */
    override fun toJson(): String = JsonParser.encoder.encodeToString(
        payload as? ScreenSize
    )

    /**
     * For example, ScreenSize(1280, 720) encodes both integers as given, with no checks on sign or
     * aspect ratio.
     */
    @Serializable
    class ScreenSize(
        val width: Int,
        val height: Int
    )

}
