package net.evvotec.anymeeting.calendar.domain.repository

import java.io.Serializable
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting

interface IDBRepository {

    /**
     * The lists are List<*>, so element types are not checked at compile time.
     */
    suspend fun saveMeetings(meetings: List<*>)

    suspend fun deleteMeeting(externalEventId: String)

    suspend fun filterMeetings(meetings: List<*>, startTime: Long, endTime: Long)

    suspend fun getMeetingsBetween(startTime: Long, endTime: Long): List<ScheduledMeeting>

    /**
     * owner may be null, and the result is nullable.
     */
    suspend fun findMeetingByCode(shortCode: String, owner: String?): Serializable?
}
