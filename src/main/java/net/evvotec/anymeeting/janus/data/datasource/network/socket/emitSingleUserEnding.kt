/*
 * Emits EndingMeetingReason.SINGLE_USER on fireFlowMessages, signalling that the meeting is ending
 * for that reason.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.errors.EndingMeetingReason

private suspend fun SocketConnectionImpl.emitSingleUserEnding(value: String) =
    fireFlowMessages.emit(EndingMeetingReason.SINGLE_USER)
