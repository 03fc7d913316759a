/*
 * Contract for one message protocol on the socket: recognise its requests, pair replies with them,
 * parse incoming text into events, decode those events, and give a request's text.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.serialization.KSerializer
import net.evvotec.anymeeting.janus.data.model.SocketEvent
import net.evvotec.anymeeting.janus.data.model.SocketMessage

interface IEventsHandler {
    fun accepts(message: SocketMessage): Boolean
    fun matches(message: SocketMessage, response: SocketEvent): Boolean
    fun decode(event: SocketEvent, serializer: KSerializer<Any>): Any?

    fun parseEvent(event: String): SocketEvent
    fun extractText(event: SocketMessage): String
}
