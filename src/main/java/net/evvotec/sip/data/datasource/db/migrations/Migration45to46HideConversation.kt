/*
 * Adds chats.is_hidden, so existing rows read 0. If the ALTER throws an SQLException, such as when
 * the column already exists, the exception is logged and migrate still returns normally.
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
class Migration45to46HideConversation(
    context: Context
) : Migration(45, 46) {

    private val logger: Lazy<ILogger> = this.lazyLoggerWithContext(
        context,
        AppSoftwareLevel.DataSource.Database,
        AppFeature.Common
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        // The logger is resolved before the try, so it is built on every run, not only on failure.
        val log = logger.value
        try {
            database.execSQL("ALTER TABLE chats ADD is_hidden INTEGER NOT NULL DEFAULT 0")
        } catch (e: SQLException) {
            log.logThrowable(e, null)
        }
    }
}
