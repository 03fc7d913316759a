/*
 * On a successful session start, stores the returned id as the connection's session id and sets
 * its reconnect attempt counter back to zero.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEventDataId

internal class JanusSessionStartSuccessHandler(private val connection: SocketConnectionImpl) {

    suspend operator fun invoke(eventData: JanusEventDataId) = with(connection) {
        logger.d("Session start success $eventData")
        sessionId.value = eventData.data.id
        // reset
        janusReconnectAttempts = 0
    }

}
