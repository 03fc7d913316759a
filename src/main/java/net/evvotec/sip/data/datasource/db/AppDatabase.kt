/*
 * Builds a single process-wide Room database and hands out its DAOs. getInstance funnels into
 * getOrCreate, which holds the companion's lock while it either returns the cached INSTANCE or
 * builds a new one. The build adds a creation callback, a destructive fallback and a chain of step
 * migrations up to version 54.
 */
package net.evvotec.sip.data.datasource.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import net.evvotec.sip.data.datasource.db.migrations.InitialMigration
import net.evvotec.sip.data.datasource.db.migrations.Migration41to42CompanySmsGroupsMembers
import net.evvotec.sip.data.datasource.db.migrations.Migration42to43MessageDrafts
import net.evvotec.sip.data.datasource.db.migrations.Migration43to44MessageIndices
import net.evvotec.sip.data.datasource.db.migrations.Migration44to45OutgoingAttachments
import net.evvotec.sip.data.datasource.db.migrations.Migration45to46HideConversation
import net.evvotec.sip.data.datasource.db.migrations.Migration46to47MarkAsUnread
import net.evvotec.sip.data.datasource.db.migrations.Migration47to48UnreadCounters
import net.evvotec.sip.data.datasource.db.migrations.Migration48to49CompanySmsIndices
import net.evvotec.sip.data.datasource.db.migrations.Migration49to50InitialRoomSchema
import net.evvotec.sip.data.datasource.db.migrations.Migration50to51CallAnsweredElsewhereReason
import net.evvotec.sip.data.datasource.db.migrations.Migration51to52CallsCallType
import net.evvotec.sip.data.datasource.db.migrations.Migration52to53MessagesStatuses
import net.evvotec.sip.data.datasource.db.migrations.Migration53to54CallsHgDetails

/**
 * Version 54 is the end point of the last migration below. Raising it needs a new migration;
 * otherwise the destructive fallback wipes existing data.
 */
@Database(
    entities = [],
    version = 54
)
abstract class AppDatabase : RoomDatabase() {

    companion object {
        /**
         * Volatile makes a stored INSTANCE visible to other threads; it is only written inside the
         * lock.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The annotation and the inner synchronized block both lock the companion object, so the
         * nested lock is reentrant and cannot deadlock against itself.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): AppDatabase =
            getOrCreate(context)

        private fun getOrCreate(context: Context): AppDatabase {
            synchronized(this) {
                val instance = INSTANCE
                // The context is only used on the first call; later callers get the existing
                // instance whatever context they pass.
                return instance ?: createBuilder(context).build().also {
                    INSTANCE = it
                }
            }
        }

        private fun createBuilder(context: Context): RoomDatabase.Builder<AppDatabase> {
            return Room
                .databaseBuilder(
                    context,
                    AppDatabase::class.java,
                    "softphone_poc.db"
                )
                .addCallback(
                    object : RoomDatabase.Callback() {
                        // Runs only when Room creates the database file, and applies
                        // InitialMigration(0, 1) to it.
                        override fun onCreate(db: SupportSQLiteDatabase) {
                            InitialMigration(0, 1).migrate(db)
                        }
                    }
                )
                .fallbackToDestructiveMigration()
                .addMigrations(
                    Migration41to42CompanySmsGroupsMembers(context),
                    Migration42to43MessageDrafts(42, 43),
                    Migration43to44MessageIndices(43, 44),
                    Migration44to45OutgoingAttachments(44, 45),
                    Migration45to46HideConversation(context),
                    Migration46to47MarkAsUnread(46, 47),
                    Migration47to48UnreadCounters(context),
                    Migration48to49CompanySmsIndices(48, 49),
                    Migration49to50InitialRoomSchema(49, 50),
                    Migration50to51CallAnsweredElsewhereReason(50, 51),
                    Migration51to52CallsCallType(51, 52),
                    Migration52to53MessagesStatuses(52, 53),
                    Migration53to54CallsHgDetails(53, 54),
                )
        }
    }

    /**
     * DAO accessors whose implementations Room generates.
     */
    abstract fun chatsDao(): ChatsDao
    abstract fun messageDeliveringDao(): MessageDeliveringDao
}
