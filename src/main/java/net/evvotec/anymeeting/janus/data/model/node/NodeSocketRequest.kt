package net.evvotec.anymeeting.janus.data.model.node

import net.evvotec.anymeeting.janus.data.model.SocketMessage
import org.json.JSONObject

/**
 * A request sent over the node (socket.io) connection: emitted as the socket event [transaction],
 * followed by [eventName] when there is one, and the JSON payload.
 * Subclasses encode their payload in toJson, toJsonPayload or serializePayload.
 */
abstract class NodeSocketRequest<T>(
    val transaction: String,
    eventName: String?,
    data: Any?
) : SocketMessage() {

    /** The second argument of the socket event (the action), or null to send only the payload. */
    open val eventType: String? = eventName

    val eventName: String?
        get() = eventType

    /** The value sent as the payload. */
    val payload: Any? = data

    val content: Any?
        get() = payload

    val data: Any?
        get() = payload

    /** Sent when the payload is missing or is not a JSON object. */
    open val defaultData: JSONObject? = null

    override val messageType: String
        get() = transaction

    open fun toJson(): String? = null

    open fun toJsonPayload(): String? = toJson()

    open fun serializePayload(): String? = toJsonPayload()

    /** The JSON text of the payload, or null. */
    fun payload(): String? = serializePayload()
}
