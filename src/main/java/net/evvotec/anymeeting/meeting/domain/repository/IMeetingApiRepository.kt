package net.evvotec.anymeeting.meeting.domain.repository

import net.evvotec.anymeeting.meeting.domain.model.conference.AttendantConnectionInfo
import net.evvotec.anymeeting.meeting.domain.model.conference.MeetingJoinInfo

/**
 * The meeting REST calls, as MeetingApiRepository implements them.
 */
interface IMeetingApiRepository {
    suspend fun login(
        host: String,
        password: String,
        eventCode: String,
        isSecured: Boolean,
        useAuth: Boolean,
        displayName: String?,
        isGuest: Boolean
    ): AttendantConnectionInfo

    suspend fun updateParticipant(attendantUrl: String, participantId: String)

    suspend fun getMeetingInfoByCode(eventCode: String): MeetingJoinInfo

    suspend fun createNewMeetingCode(): String

    /**
     * Null when the meeting cannot be joined before the host.
     */
    suspend fun joinBeforeHost(eventCode: String, guestPassword: String): MeetingJoinInfo?

    suspend fun getMeetingInfoByShortcutUrl(shortcutUrl: String): MeetingJoinInfo

    /**
     * Null when the user hosts no active meeting.
     */
    suspend fun getActiveMeetingCode(): String?

    suspend fun getIsMeetingHost(eventCode: String): Boolean

    suspend fun startNewMeeting(eventCode: String): Boolean

    suspend fun endMeeting(eventCode: String)
}
