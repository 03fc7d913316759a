/*
 * Serializable SocketEvent pairing a message with optional data kept as an untyped JsonElement.
 */
package net.evvotec.anymeeting.janus.data.model.node

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import net.evvotec.anymeeting.janus.data.model.SocketEvent

@Serializable
data class NodeEvent(
    val message: String,
    val data: JsonElement? = null
) : SocketEvent()
