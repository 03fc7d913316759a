package net.evvotec.anymeeting.meeting.domain.repository

/**
 * Every call returns Any?, so callers must type-check the result and handle null.
 */
interface IMeetingApiRepository {
    /**
     * The result type is not fixed here; check it before casting.
     */
    suspend fun fetchMeeting(meetingId: String): Any?

    suspend fun leaveMeeting(meetingId: String): Any?

    suspend fun fetchParticipants(meetingId: String): Any?

    suspend fun fetchSettings(): Any?

    suspend fun joinMeeting(meetingId: String, password: String): Any?

    suspend fun fetchCallRating(): Any?

    suspend fun fetchMeetingStatus(meetingId: String): Any?

    suspend fun updateParticipant(meetingId: String, participantId: String): Any?

    suspend fun createMeeting(
        title: String,
        description: String?,
        password: String?,
        recordingEnabled: Boolean,
        waitingRoomEnabled: Boolean,
        timeZone: String?,
        lockMeetingEnabled: Boolean,
    ): Any?

    suspend fun endMeeting(meetingId: String): Any?
}
