/*
 * Moves the schema from 41 to 42. It drops eight tables and adds messages.is_mentioned. It then
 * rebuilds company_sms_group_members so that group_id becomes group_jid: the old table is renamed,
 * a new one is created, the rows are copied, the temporary table is dropped and the new column is
 * indexed. Only the rebuild sits inside the try, so a failure there is logged and migrate still
 * returns normally.
 */
package net.evvotec.sip.data.datasource.db.migrations

import android.content.Context
import android.database.SQLException
import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import net.evvotec.sipdata.utils.db.DbUtils
import net.evvotec.sipdata.utils.log.AppFeature
import net.evvotec.sipdata.utils.log.AppSoftwareLevel
import net.evvotec.sipdata.utils.log.ILogger
import net.evvotec.sipdata.utils.log.lazyLoggerWithContext

@StabilityInferred(parameters = 0)
class Migration41to42CompanySmsGroupsMembers(
    context: Context
) : Migration(41, 42) {

    /**
     * Lazy, so the logger is only built when the catch below reads it after a rebuild statement
     * throws.
     */
    private val logger: Lazy<ILogger> = this.lazyLoggerWithContext(
        context,
        AppSoftwareLevel.DataSource.Database,
        AppFeature.Common
    )

    override fun migrate(database: SupportSQLiteDatabase) {
        // Room hands in its framework-backed SupportSQLiteDatabase.
        val db = database
        // These drops and the is_mentioned ALTER run outside the try, so anything they throw
        // leaves migrate.
        DbUtils.dropTable(db, "adviser_log")
        DbUtils.dropTable(db, "adviser_rules")
        DbUtils.dropTable(db, "favorite_contacts")
        DbUtils.dropTable(db, "contacts")
        DbUtils.dropTable(db, "contact_data")
        DbUtils.dropTable(db, "primary_data")
        DbUtils.dropTable(db, "deleted_fields")
        DbUtils.dropTable(db, "caller_name")

        // SQLite needs a default before it can add a NOT NULL column, so every existing message
        // gets 0.
        db.execSQL("ALTER TABLE messages ADD is_mentioned INTEGER NOT NULL DEFAULT 0")

        try {
            // The old table is renamed first so the new table can take the original name while the
            // old rows can still be read for the copy.
            db.execSQL("ALTER TABLE company_sms_group_members RENAME TO temp_company_sms_group_members;")

            db.execSQL("CREATE TABLE company_sms_group_members (" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "group_jid TEXT, " +
                "member_jid TEXT " +
                ");")

            // _id is copied explicitly so existing ids are kept, and the old group_id values land
            // in group_jid.
            db.execSQL(
                "INSERT INTO company_sms_group_members (" +
                        "_id , group_jid , member_jid " +
                        ")  " +
                        "SELECT _id , group_id , member_jid " +
                        "FROM temp_company_sms_group_members;"
            )

            DbUtils.dropTable(db, "temp_company_sms_group_members")

            db.execSQL("CREATE INDEX IF NOT EXISTS company_sms_group_members_group_jid " +
                    "ON company_sms_group_members(group_jid)")
        } catch (e: SQLException) {
            // Any step that throws skips the steps after it. Only an android.database.SQLException
            // is caught and logged.
            logger.value.logThrowable(e, null)
        }
    }
}
