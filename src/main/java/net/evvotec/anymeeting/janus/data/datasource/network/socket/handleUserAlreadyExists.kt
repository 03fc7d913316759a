/*
 * Reports a USER_ALREADY_EXISTS meeting error, passing the received string through as its error
 * message.
 */
package net.evvotec.anymeeting.janus.data.datasource.network.socket

import net.evvotec.anymeeting.janus.data.model.errors.MeetingError

private suspend fun SocketConnectionImpl.handleUserAlreadyExists(value: String) =
    emitMeetingError(MeetingError.Type.USER_ALREADY_EXISTS, errorMessage = value.toString())
