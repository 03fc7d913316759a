/*
 * Turns a ContactADEntity.PrimaryPhoneNumber into one INSERT OR REPLACE on
 * contacts_ad_phones_primary, so a row whose key already exists is overwritten. The DAO keeps it
 * as __insertAdapterOfPrimaryPhoneNumber_1 and uses it from insertAll and insertAllSync.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl;
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADEntity;

class ContactPPNsDao_Impl$2 extends EntityInsertionAdapter<ContactADEntity.PrimaryPhoneNumber> {
    final ContactPPNsDao_Impl dao;

    public ContactPPNsDao_Impl$2(ContactPPNsDao_Impl contactPPNsDao_Impl, ContactAppDatabase_Impl contactAppDatabase_Impl) {
        super(contactAppDatabase_Impl);
        this.dao = contactPPNsDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The column order here fixes the bind indexes 1 to 4 used in bind below.
        return "INSERT OR REPLACE INTO `contacts_ad_phones_primary` (`contact_identity`,`number`,`type`,`sync_status`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ContactADEntity.PrimaryPhoneNumber primaryPhoneNumber) {
        supportSQLiteStatement.bindString(1, primaryPhoneNumber.getContactIdentity());
        supportSQLiteStatement.bindString(2, primaryPhoneNumber.getNumber());
        supportSQLiteStatement.bindString(3, primaryPhoneNumber.getType());
        SyncStatus.Converter converter = this.dao.__syncStatus_enumerator_converter;
        // The status is stored as its integer value, which the read callables map back with
        // SyncStatus.Converter.fromValue.
        supportSQLiteStatement.bindLong(4, primaryPhoneNumber.getStatus().getValue());
    }
}
