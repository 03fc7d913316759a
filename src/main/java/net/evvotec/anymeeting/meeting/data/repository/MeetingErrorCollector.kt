/*
 * Translates meeting errors from the Janus model into domain MeetingError values and forwards each
 * result downstream, null included. A null input, or a type the when does not list, still produces
 * an emission, so downstream receives a null value rather than having the emission skipped.
 */
package net.evvotec.anymeeting.meeting.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.evvotec.anymeeting.janus.data.model.errors.MeetingError as JanusMeetingError
import net.evvotec.anymeeting.meeting.domain.exceptions.MeetingError

class MeetingErrorCollector(
    val downstream: FlowCollector<MeetingError?>,
    val repository: MeetingRepository
) : FlowCollector<JanusMeetingError?> {
    override suspend fun emit(value: JanusMeetingError?) {
        // Unknown or missing error types map to null
        val domainValue = value?.let { error ->
            when (error.type) {
                // Both lock types drop the server detail, while every other mapped type passes
                // error.detail along; for example, MEETING_FULL with detail d becomes
                // MeetingError(FULL, d).
                JanusMeetingError.Type.MEETING_LOCKED -> MeetingError(MeetingError.Type.LOCKED)
                JanusMeetingError.Type.MEETING_LOCKED_AND_DECLINED -> MeetingError(MeetingError.Type.LOCKED_AND_DECLINED)
                JanusMeetingError.Type.MEETING_FULL -> MeetingError(MeetingError.Type.FULL, error.detail)
                JanusMeetingError.Type.KICKED_FROM_MEETING -> MeetingError(MeetingError.Type.KICKED, error.detail)
                JanusMeetingError.Type.MEETING_COMPLETED ->
                    MeetingError(MeetingError.Type.HOST_FINISHED_MEETING, error.detail)
                JanusMeetingError.Type.USER_ALREADY_EXISTS -> MeetingError(MeetingError.Type.EMAIL_LOGGED_IN, error.detail)
                JanusMeetingError.Type.UNKNOWN -> MeetingError(MeetingError.Type.SERVER_ERROR, error.detail)
                else -> null
            }
        }
        downstream.emit(domainValue)
    }
}
