/*
 * Handles Janus socket requests. A reply matches a request when its transaction equals the request
 * header's transaction. Incoming text is parsed into a JanusEvent that keeps the raw text in type.
 * decode turns a matched event into the caller's type, raising errors in the event or its plugin
 * data as JanusRequestException before any payload decode.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.SocketMessage
import net.evvotec.anymeeting.janus.data.model.errors.JanusRequestException
import net.evvotec.anymeeting.janus.data.model.errors.SocketResponseException
import net.evvotec.anymeeting.janus.data.model.janus.JanusSocketRequest
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventAck
import net.evvotec.logger.AppLogger

class EventsHandlerJanus(
    private val logger: AppLogger
) : IEventsHandler {
    override fun accepts(message: SocketMessage): Boolean {
        return message is JanusSocketRequest<*>
    }

    override fun matches(message: SocketMessage, response: SocketEvent): Boolean {
        return message is JanusSocketRequest<*> &&
                response is JanusEvent &&
                message.header.transaction == response.transaction
    }

    @Suppress("UNCHECKED_CAST")
    override fun decode(event: SocketEvent, serializer: KSerializer<Any>): Any? {
        if (event !is JanusEvent) {
            return null
        }
        // Asking for JanusEvent itself returns the event untouched and skips the error checks.
        return if (serializer == JanusEvent.serializer()) {
            event
        } else {
            // An error with a null code is ignored. For example, code 500 with its reason throws,
            // while a null code falls through to the plugin error check.
            event.error?.run {
                code?.let { throw JanusRequestException(it, reason) }
            }
            event.pluginData?.error?.run {
                errorCode?.let { throw JanusRequestException(it, error) }
            }
            val janus = event.janus
            // Acks are only decoded when an ack is what the caller asked for
            if (janus == "ack" && JanusEventAck.serializer() != serializer) {
                return null
            }
            try {
                // The full raw text that parseEvent stored in type is decoded again with the
                // requested serializer. Without that stored text, the result is null.
                event.type?.let {
                    JsonParser.decoder.decodeFromString(serializer, it)
                }
            } catch (dne: Exception) {
                // Decode failures are logged and give null rather than failing the caller.
                logger.w("failed to decode $janus from ${event.type}", dne)
                null
            }
        }
    }

    override fun parseEvent(event: String): SocketEvent {
        return JsonParser.decoder.decodeFromString<JanusEvent>(event).apply {
            // Keeping the raw text lets decode re-read the whole message later with any
            // serializer.
            type = event
        }
    }

    override fun extractText(event: SocketMessage): String {
        return event.messageType
            ?: throw SocketResponseException(event, arrayOf<Any?>("invalid message"), null)
    }
}
