/*
 * Wraps a Janus message with an optional JSEP and defines the serializable body of a SIP register
 * request, where only the username has to be given.
 */
package net.evvotec.anymeeting.janus.data.model.janus.message.sip

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.message.JSEP
import net.evvotec.anymeeting.janus.data.model.janus.message.JanusMessage

class SipRegister(
    data: PluginData,
    element: JsonElement,
    jsep: JSEP?,
) : JanusMessage(data, element, jsep) {

    @Serializable
    class Body(
        @SerialName("username")
        val username: String,
        @Required
        @SerialName("request")
        val request: String = "register",
        @Required
        @SerialName("type")
        val type: String = "guest",
    )
}
