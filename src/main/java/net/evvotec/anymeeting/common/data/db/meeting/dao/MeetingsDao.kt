/*
 * Room queries on the Meeting table: date-range reads and deletes limited to the first User row's
 * id, lookups by id or externalId, a start-flag update, and bulk insert and delete.
 */
package net.evvotec.anymeeting.common.data.db.meeting.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import net.evvotec.anymeeting.common.data.db.meeting.entity.MeetingEntity

@Dao
interface MeetingsDao {
    /**
     * BETWEEN includes both bounds; with no User row the subquery yields NULL, so nothing matches.
     */
    @Query("SELECT * FROM Meeting WHERE startDate between :from AND :to AND userId = (SELECT id FROM User LIMIT 1) ORDER BY startDate ASC;")
    suspend fun queryByDate(from: Long, to: Long): List<MeetingEntity>

    @Query("SELECT * FROM Meeting WHERE id = :code;")
    suspend fun queryByCode(code: String): MeetingEntity?

    @Query("SELECT * FROM Meeting WHERE externalId = :externalId;")
    suspend fun queryExternalId(externalId: String): MeetingEntity?

    @Query("UPDATE Meeting SET isStarted = :isStarted WHERE id = :id;")
    suspend fun setIsStarted(id: String, isStarted: Boolean)

    @Query("DELETE FROM Meeting WHERE startDate between :from AND :to AND userId = (SELECT id FROM User LIMIT 1);")
    suspend fun delete(from: Long, to: Long)

    @Delete
    suspend fun delete(meetingEntity: MeetingEntity)

    @Query("DELETE FROM Meeting;")
    suspend fun deleteAll()

    /**
     * With the default ABORT conflict strategy, a duplicate primary key makes the whole call fail.
     */
    @Insert
    suspend fun insertAll(meetings: Collection<MeetingEntity>)
}
