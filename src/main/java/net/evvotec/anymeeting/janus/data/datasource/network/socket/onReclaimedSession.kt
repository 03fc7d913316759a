/*
 * Logs the reclaimed session id, then emits the event's transaction into errors.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.janus.event.JanusEvent

internal suspend fun SocketConnection.onReclaimedSession(event: JanusEvent) {
    logger.d("Session reclaimed ${event.sessionId}")
    errors.emit(event.transaction)
}
