/*
 * Runs an endless keepalive cycle for the Janus session held by the shared connection. It waits 29
 * seconds, then checks two things: the connection state is STARTED and a session id exists. If
 * both hold, it sends a keepalive and suspends until the first reply or error, then waits again. A
 * failure while looking up the serializer or building the request is turned into an error flow, so
 * it reaches the same first() call instead of escaping from the build step.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.delay
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.serialization.serializer
import net.evvotec.anymeeting.janus.data.datasource.network.JsonParser
import net.evvotec.anymeeting.janus.data.model.connection.ConnectionState
import net.evvotec.anymeeting.janus.data.model.errors.SocketException
import net.evvotec.anymeeting.janus.data.model.janus.EmptyJsonMessageData
import net.evvotec.anymeeting.janus.data.model.janus.PluginData
import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventAck
import net.evvotec.anymeeting.janus.data.model.janus.message.media.JanusKeepAlive
import net.evvotec.anymeeting.janus.util.errorFlow

internal class JanusKeepAliveLoop(private val connection: SocketConnectionImpl) {

    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        currentCoroutineContext().ensureActive()

        // The first keepalive goes out only after a full interval, not at once.
        delay(29_000L)

        while (true) {
            if (connection.janusState.value == ConnectionState.STARTED) {
                // With no session id yet, this round is skipped and the loop just waits again.
                connection.sessionId.value?.let { sessionId ->
                    val message = JanusKeepAlive(
                        "keepalive",
                        PluginData(sessionId = sessionId),
                        EmptyJsonMessageData()
                    )
                    // build the request flow; any failure becomes an error flow
                    val request = try {
                        val serializer = try {
                            JsonParser.decoder.serializersModule.serializer<JanusEventAck>()
                        } catch (e: Exception) {
                            throw SocketException("serializer not found", e, 0)
                        }
                        connection.sendRequest(message, serializer, 10_000L)
                    } catch (e: Exception) {
                        errorFlow(e)
                    }
                    // Suspends until the first item arrives, so keepalive rounds never overlap.
                    request.first()
                }
            }
            currentCoroutineContext().ensureActive()

            delay(29_000L)
        }
    }

}
