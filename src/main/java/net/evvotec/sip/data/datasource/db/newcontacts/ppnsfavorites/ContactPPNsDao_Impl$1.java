/*
 * Turns a ContactPersonalEntity.PrimaryPhoneNumber into one INSERT OR REPLACE on
 * contacts_personal_phones_primary, so a row whose key already exists is overwritten instead of
 * failing. The DAO keeps a single instance as __insertAdapterOfPrimaryPhoneNumber and calls it
 * from insertAllNumbers and insertAllNumbersSync.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase_Impl;
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalEntity;

class ContactPPNsDao_Impl$1 extends EntityInsertionAdapter<ContactPersonalEntity.PrimaryPhoneNumber> {
    final ContactPPNsDao_Impl dao;

    public ContactPPNsDao_Impl$1(ContactPPNsDao_Impl contactPPNsDao_Impl, ContactAppDatabase_Impl contactAppDatabase_Impl) {
        super(contactAppDatabase_Impl);
        this.dao = contactPPNsDao_Impl;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        // The column order here fixes the bind indexes 1 to 4 used in bind, so reordering the
        // columns needs the same change there.
        return "INSERT OR REPLACE INTO `contacts_personal_phones_primary` (`contact_id`,`number`,`type`,`sync_status`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, ContactPersonalEntity.PrimaryPhoneNumber primaryPhoneNumber) {
        supportSQLiteStatement.bindString(1, primaryPhoneNumber.getContactId());
        supportSQLiteStatement.bindString(2, primaryPhoneNumber.getNumber());
        supportSQLiteStatement.bindString(3, primaryPhoneNumber.getType());
        SyncStatus.Converter converter = this.dao.__syncStatus_enumerator_converter;
        // The sync status is stored as its integer value, the form the read callables turn back
        // with SyncStatus.Converter.fromValue.
        supportSQLiteStatement.bindLong(4, primaryPhoneNumber.getStatus().getValue());
    }
}
