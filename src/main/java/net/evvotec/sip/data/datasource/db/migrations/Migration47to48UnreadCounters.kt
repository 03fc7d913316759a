/*
 * Adds last_preload_time, with 0 for existing rows, and a nullable unread_count to chats. Each
 * ALTER has its own try, so a failing first ALTER, for example on an existing column, is logged
 * and the second still runs.
 */
package net.evvotec.sip.data.datasource.db.migrations

import android.content.Context
import android.database.SQLException
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

@StabilityInferred(parameters = 0)
class Migration47to48UnreadCounters(
    context: Context
) : Migration(47, 48) {

    private val logger: Lazy<ILogger> = this.lazyLoggerWithContext(
        context,
        AppSoftwareLevel.DataSource.Database,
        AppFeature.Common
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        val preloadLog = logger.value
        try {
            database.execSQL("ALTER TABLE chats ADD last_preload_time LONG NOT NULL DEFAULT 0")
        } catch (e: SQLException) {
            preloadLog.logThrowable(e, null)
        }
        // A Lazy returns the value computed on its first access, so this is the same logger as
        // preloadLog.
        val unreadLog = logger.value
        try {
            // There is no NOT NULL, so existing rows read NULL until something writes a count.
            database.execSQL("ALTER TABLE chats ADD unread_count LONG DEFAULT NULL")
        } catch (e: SQLException) {
            unreadLog.logThrowable(e, null)
        }
    }
}
