/*
 * Logs the failed initial-payload request, then calls reconnectDelayed.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

internal suspend fun SocketConnectionImpl.onInitialPayloadError(error: Throwable) {
    logger.e("Get initial payload failed", error)
    reconnectDelayed()
}
