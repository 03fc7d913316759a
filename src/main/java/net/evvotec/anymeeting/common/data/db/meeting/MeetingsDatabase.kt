/*
 * Declares the Room database whose only table comes from MeetingEntity. It also provides a factory
 * that opens the database under a fixed file name. Callers reach the meeting queries through
 * meetingDao().
 */
package net.evvotec.anymeeting.common.data.db.meeting

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import net.evvotec.anymeeting.common.data.db.meeting.dao.MeetingsDao
import net.evvotec.anymeeting.common.data.db.meeting.entity.MeetingEntity

@Database(
    entities = [
        MeetingEntity::class
    ],
    version = 1,
    exportSchema = false
)
abstract class MeetingsDatabase : RoomDatabase() {
    abstract fun meetingDao(): MeetingsDao

    companion object {
        const val DATABASE_NAME = "meetings_database"

        /**
         * Each call builds a new instance over the same named file, and no migrations are
         * registered here.
         */
        fun build(context: Context):MeetingsDatabase {
            return Room.databaseBuilder(
                context,
                MeetingsDatabase::class.java,
                DATABASE_NAME
            ).build()
        }
    }
}
