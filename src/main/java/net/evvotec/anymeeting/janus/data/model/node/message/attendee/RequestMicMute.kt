/*
 * Mic mute request whose Data body names an optional attendant, a mute flag and an optional prompt
 * flag.
 */
package net.evvotec.anymeeting.janus.data.model.node.message.attendee

import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.node.NodeClientEvent

internal class RequestMicMute(name: String, type: String, payload: Any?) :
    NodeClientEvent<RequestMicMute.Data>(name, type, payload) {

    /**
     * Only mute has no default, so callers must supply it; attendantId here is a Long, unlike the
     * String in AttendeeMute.
     */
    @Serializable
    internal class Data(
        val attendantId: Long? = null,
        val mute: Boolean,
        val playPrompt: Boolean? = null,
    )

    override fun toJsonPayload(): String? = JsonParser.encoder
        .encodeToString(payload as? Data)
}
