/*
 * Models an incoming Janus socket event, read from keys that include session_id and plugindata.
 */
package net.evvotec.anymeeting.janus.data.model.janus.event

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.janus.PLUGIN_DATA
import net.evvotec.anymeeting.janus.data.model.janus.PLUGIN_SESSION_ID

/**
 * Every field defaults to null, so a message lacking any key still decodes.
 */
@Serializable
class JanusEvent(
    val transaction: String? = null,
    val janus: String? = null,
    @SerialName(PLUGIN_SESSION_ID) val sessionId: Long? = null,
    val sender: Long? = null,
    val error: JanusEventError? = null,
    @SerialName(PLUGIN_DATA) val pluginData: PluginData? = null,
) : SocketEvent()
