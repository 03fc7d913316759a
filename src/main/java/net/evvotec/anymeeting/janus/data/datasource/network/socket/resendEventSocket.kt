/*
 * Passes eventSocket to resendUndelivered. onFireFlowStateChange launches this when the state is
 * STARTED.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

internal suspend fun SocketConnectionImpl.resendEventSocket() {
    resendUndelivered(eventSocket)
}
