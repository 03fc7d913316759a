/*
 * Keeps the local meetings table in step with lists of ScheduledMeeting, converting in both
 * directions through DbDataMapper. Writes replace whole sets of rows, either the entire table or
 * one time range. Reads query by date range, by code or by external event id.
 */
package net.evvotec.anymeeting.calendar.data.repository

import net.evvotec.anymeeting.calendar.data.model.mapper.DbDataMapper
import net.evvotec.anymeeting.calendar.domain.model.conference.ScheduledMeeting
import net.evvotec.anymeeting.calendar.domain.repository.IDBRepository
import net.evvotec.anymeeting.common.data.db.meeting.dao.MeetingsDao

class DBRepository(
    private val meetingsDao: MeetingsDao,
    private val mapper: DbDataMapper
) : IDBRepository {
    override suspend fun saveMeetings(meetings: List<ScheduledMeeting>) {
        // Deleting before inserting makes the new list the whole table afterwards. An empty list
        // leaves the table empty.
        meetingsDao.deleteAll()
        meetingsDao.insertAll(mapper.toMeetingEntities(meetings))
    }

    override suspend fun deleteMeeting(id: String) {
        // This marks the row as started, and the row itself stays in the table.
        meetingsDao.setIsStarted(id, true)
    }

    override suspend fun filterMeetings(
        meetings: List<ScheduledMeeting>,
        startMillis: Long,
        endMillis: Long
    ) {
        // Removes stored rows in the given range, then inserts every passed meeting without
        // checking that it falls inside that range.
        meetingsDao.delete(startMillis, endMillis)
        meetingsDao.insertAll(mapper.toMeetingEntities(meetings))
    }

    override suspend fun getMeetingsBetween(
        startMillis: Long,
        endMillis: Long
    ): List<ScheduledMeeting> {
        return meetingsDao.queryByDate(startMillis, endMillis).map { mapper.entityToScheduledMeeting(it) }
    }

    override suspend fun findMeetingByCode(
        code: String?,
        externalEventId: String?
    ): ScheduledMeeting? {
        // The external event id takes precedence over the meeting code
        externalEventId?.let { id ->
            meetingsDao.queryExternalId(id)?.run {
                return mapper.entityToScheduledMeeting(this)
            }
        }
        // This line is reached when externalEventId is null or matches no row. A null code, or a
        // code with no match, returns null. For example, code "abc" with an unmatched id "x" falls
        // back to the lookup by "abc".
        return with(code?.let { meetingsDao.queryByCode(it) } ?: return null) {
            mapper.entityToScheduledMeeting(this)
        }
    }
}
