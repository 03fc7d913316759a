/*
 * Emits EndingMeetingReason.HOST_INACTIVE on fireFlowMessages, signalling that the meeting is
 * ending for that reason.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.errors.EndingMeetingReason

private suspend fun SocketConnectionImpl.emitHostInactiveEnding(value: String) =
    fireFlowMessages.emit(EndingMeetingReason.HOST_INACTIVE)
