/*
 * Converts socket-layer request errors into domain RequestError objects. A null upstream value is
 * emitted as null rather than dropped, so filtering is left to later stages.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector

import net.evvotec.anymeeting.janus.data.model.errors.RequestError
import net.evvotec.anymeeting.meeting.data.model.mapper.SocketMapper
import net.evvotec.anymeeting.meeting.domain.exceptions.RequestError.Type

class RequestErrorCollector(
    private val collector: FlowCollector<net.evvotec.anymeeting.meeting.domain.exceptions.RequestError?>,
    private val mapper: SocketMapper,
) : FlowCollector<RequestError?> {

    override suspend fun emit(value: RequestError?) {
        val mapped = value?.let {
            // Socket error types map onto domain error types by declaration order
            val type = when (it.type.ordinal) {
                // Ordinals 0 to 5 each select a fixed domain type. An ordinal of 6 or more becomes
                // UNKNOWN, so adding or reordering socket enum constants changes the result
                // without any compile error.
                0 -> Type.KEY_VALIDATION
                1 -> Type.PRIVATE_MESSAGE_SEND_FAILED
                2 -> Type.USER_ACTION_FAILED
                3 -> Type.SECURITY_SETTINGS_UPDATE
                4 -> Type.SCREENSHARE_INTERRUPTED_BY_RECORDING
                5 -> Type.ANNOTATION_START_ERROR
                else -> Type.UNKNOWN
            }
            // Only the type is translated. The cause and detail are carried over unchanged.
            net.evvotec.anymeeting.meeting.domain.exceptions.RequestError(type, it.cause, it.detail)
        }
        collector.emit(mapped)
    }
}
