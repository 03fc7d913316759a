/*
 * Room insertion adapter that writes each ContactIdEntity as one row of contacts_ad_ids, binding
 * its identity to the single placeholder.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class ContactIdInsertionAdapter(roomDatabase: RoomDatabase) : EntityInsertionAdapter<ContactIdEntity>(
    roomDatabase
) {
    public override fun createQuery(): String {
        // OR REPLACE means a row that clashes on a unique or primary key is deleted and replaced
        // rather than making the insert fail.
        return "INSERT OR REPLACE INTO `contacts_ad_ids` (`identity`) VALUES (?)"
    }

    public override fun bind(supportSQLiteStatement: SupportSQLiteStatement, contactIdEntity: ContactIdEntity) {
        supportSQLiteStatement.bindString(1, contactIdEntity.identity)
    }
}
