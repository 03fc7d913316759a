/*
 * Waits 20000 ms, then disconnects janusSocket, unless cancelled first.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import kotlinx.coroutines.delay

internal suspend fun SocketConnectionImpl.disconnectJanusAfterDelay() {
    delay(20000L)
    janusSocket.disconnect()
}
