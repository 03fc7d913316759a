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
                // LOCKED and LOCKED_AND_DECLINED leave out error.details; every other mapped type
                // carries them through.
                JanusMeetingError.Type.LOCKED -> MeetingError(MeetingError.Type.LOCKED)
                JanusMeetingError.Type.LOCKED_AND_DECLINED -> MeetingError(MeetingError.Type.LOCKED_AND_DECLINED)
                JanusMeetingError.Type.FULL -> MeetingError(MeetingError.Type.FULL, error.details)
                JanusMeetingError.Type.KICKED -> MeetingError(MeetingError.Type.KICKED, error.details)
                JanusMeetingError.Type.HOST_FINISHED_MEETING ->
                    MeetingError(MeetingError.Type.HOST_FINISHED_MEETING, error.details)
                JanusMeetingError.Type.EMAIL_LOGGED_IN -> MeetingError(MeetingError.Type.EMAIL_LOGGED_IN, error.details)
                JanusMeetingError.Type.SERVER_ERROR -> MeetingError(MeetingError.Type.SERVER_ERROR, error.details)
                else -> null
            }
        }
        // Null is still emitted, so a missing or unmapped error reaches downstream as null instead
        // of being skipped.
        downstream.emit(domainValue)
    }
}
