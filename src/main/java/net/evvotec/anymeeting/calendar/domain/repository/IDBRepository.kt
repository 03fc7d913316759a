package net.evvotec.anymeeting.calendar.domain.repository

import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting

interface IDBRepository {

    suspend fun saveMeetings(meetings: List<ScheduledMeeting>)

    suspend fun deleteMeeting(externalEventId: String)

    suspend fun filterMeetings(meetings: List<ScheduledMeeting>, startTime: Long, endTime: Long)

    suspend fun getMeetingsBetween(startTime: Long, endTime: Long): List<ScheduledMeeting>

    /**
     * Either key may be null; the external event id is looked up first.
     */
    suspend fun findMeetingByCode(code: String?, externalEventId: String?): ScheduledMeeting?
}
