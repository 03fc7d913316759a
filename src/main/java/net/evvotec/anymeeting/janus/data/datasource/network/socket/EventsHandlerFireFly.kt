/*
 * Handles FireFlowMessage requests: it accepts them, but matches returns false for every reply and
 * decode always returns null. Incoming text becomes a FireFlowEvent that holds the raw string as
 * its type.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.serialization.KSerializer
import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.SocketMessage
import net.evvotec.anymeeting.janus.data.model.errors.SocketResponseException
import net.evvotec.anymeeting.janus.data.model.fireflow.FireFlowMessage

class EventsHandlerFireFly : IEventsHandler {
    override fun accepts(message: SocketMessage): Boolean {
        return message is FireFlowMessage
    }

    override fun matches(message: SocketMessage, response: SocketEvent): Boolean {
        return false
    }

    override fun decode(event: SocketEvent, serializer: KSerializer<Any>): Any? {
        return null
    }

    override fun parseEvent(event: String): SocketEvent {
        return FireFlowEvent().apply {
            type = event
        }
    }

    override fun extractText(event: SocketMessage): String {
        // A missing messageType throws SocketResponseException rather than yielding empty text.
        return event.messageType
            ?: throw SocketResponseException(event, arrayOf<Any?>("invalid message"), null)
    }

    class FireFlowEvent : SocketEvent()
}
