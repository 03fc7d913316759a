/*
 * Passes nodeSocket to resendUndelivered and suspends until that call returns.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

internal suspend fun SocketConnectionImpl.resendNodeSocket() {
    resendUndelivered(nodeSocket)
}
