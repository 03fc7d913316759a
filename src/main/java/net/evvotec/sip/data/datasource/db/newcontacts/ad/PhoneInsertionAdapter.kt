/*
 * Room insertion adapter that writes a ContactADEntity.Phone as one contacts_ad_phones row,
 * binding all six fields as strings.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ad

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

internal class PhoneInsertionAdapter(roomDatabase: RoomDatabase) : EntityInsertionAdapter<ContactADEntity.Phone>(
    roomDatabase
) {
    public override fun createQuery(): String {
        // OR REPLACE swaps out a row that conflicts on a unique or primary key rather than failing
        // the insert.
        return "INSERT OR REPLACE INTO `contacts_ad_phones` (`contact_identity`,`number`,`normalized_number`,`type`,`international_number`,`normalized_number_without_country_code`) VALUES (?,?,?,?,?,?)"
    }

    public override fun bind(supportSQLiteStatement: SupportSQLiteStatement, phone: ContactADEntity.Phone) {
        // Indexes 1 to 6 follow the column list in createQuery; reordering either side without the
        // other puts values into the wrong columns.
        supportSQLiteStatement.bindString(1, phone.contactIdentity)
        supportSQLiteStatement.bindString(2, phone.number)
        supportSQLiteStatement.bindString(3, phone.normalizedNumber)
        supportSQLiteStatement.bindString(4, phone.type)
        supportSQLiteStatement.bindString(5, phone.internationalNumber)
        supportSQLiteStatement.bindString(6, phone.normalizedNumberWithoutCountryCode)
    }
}
