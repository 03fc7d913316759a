/*
 * Emits null on fireFlowMessages, an ending event with no EndingMeetingReason.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

private suspend fun SocketConnectionImpl.emitEmptyEndingAgain(value: String) =
    fireFlowMessages.emit(null)
