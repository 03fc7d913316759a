/*
 * Handles Node socket requests. Any incoming response matches any NodeSocketRequest. Parsed text
 * becomes a NodeEvent that holds its raw text in type. decode hands back the event itself, its
 * data payload as a string, or the payload decoded into the requested type. A request's text is
 * its transaction.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.SocketMessage
import net.evvotec.anymeeting.janus.data.model.node.NodeEvent
import net.evvotec.anymeeting.janus.data.model.node.NodeSocketRequest
import net.evvotec.logger.AppLogger

class EventsHandlerNode(
    private val logger: AppLogger
) : IEventsHandler {
    override fun accepts(message: SocketMessage): Boolean {
        return message is NodeSocketRequest<*>
    }

    override fun matches(message: SocketMessage, response: SocketEvent): Boolean {
        return message is NodeSocketRequest<*>
    }

    override fun decode(event: SocketEvent, serializer: KSerializer<Any>): Any? {
        return if (event is NodeEvent) {
            if (serializer == NodeEvent.serializer()) {
                event
            } else {
                // For example, data {"a":1} gives the text {"a":1}, and the string primitive "ok"
                // gives ok without quotes. The number 5 gives 5, and {} or a JSON null gives the
                // raw event text.
                if (serializer == String.serializer()) {
                    // Payload as text; empty or missing payloads fall back to the raw event
                    event.data?.let {
                        when (it) {
                            is JsonObject -> if (it.isEmpty()) null else it.toString()
                            is JsonArray -> if (it.isEmpty()) null else it.toString()
                            is JsonNull -> null
                            is JsonPrimitive -> if (it.isString) it.content else it.toString()
                            else -> it.toString()
                        }
                    } ?: event.type
                } else {
                    try {
                        // The payload element is decoded directly rather than re-read from text;
                        // missing data gives null.
                        event.data?.let {
                            JsonParser.decoder.decodeFromJsonElement(serializer, it)
                        }
                    } catch (dne: Exception) {
                        // Failures are logged with the message and payload, and the result becomes
                        // null.
                        logger.w("failed to decode ${event.message} from ${event.data}", dne)
                        null
                    }
                }
            }
        } else {
            null
        }
    }

    override fun parseEvent(event: String): SocketEvent {
        return JsonParser.decoder.decodeFromString<NodeEvent>(event).apply {
            type = event
        }
    }

    override fun extractText(event: SocketMessage): String {
        // The cast throws ClassCastException for any other message type, so callers pass only
        // messages this handler accepts.
        return (event as NodeSocketRequest<*>).transaction
    }
}
