/*
 * Sets one sync_status on every contacts_ad_phones_primary row whose contact_identity is in the
 * given list, in a single UPDATE run inside a transaction. updateStatusByContactIds wraps it in a
 * Completable, so the SQL is built and executed only on subscription.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.concurrent.Callable;

import app.text.StringFormatter;

class ContactPPNsDao_Impl$13 implements Callable<Void> {
    final List contacts;
    final ContactPPNsDao_Impl dao;
    final SyncStatus status;

    public ContactPPNsDao_Impl$13(ContactPPNsDao_Impl contactPPNsDao_Impl, List list, SyncStatus syncStatus) {
        this.dao = contactPPNsDao_Impl;
        this.contacts = list;
        this.status = syncStatus;
    }

    @Override // java.util.concurrent.Callable
    public final Void call() {
        StringBuilder newBuilderFrom = StringFormatter.newBuilderFrom("\n        UPDATE \n            contacts_ad_phones_primary \n        SET \n            sync_status = ? \n        WHERE \n            contact_identity IN (");
        // One ? per identity: with two identities the clause ends in IN (?,?) and the statement
        // takes three bindings in all; an empty list gives IN (), which SQLite accepts and which
        // updates no rows.
        StringUtil.appendPlaceholders(newBuilderFrom, this.contacts.size());
        newBuilderFrom.append(")");
        newBuilderFrom.append("\n");
        newBuilderFrom.append("        ");
        // Compiled on each call because the number of placeholders depends on the list size.
        SupportSQLiteStatement compileStatement = this.dao.database.compileStatement(newBuilderFrom.toString());
        compileStatement.bindLong(1, this.status.getValue());
        // Index 1 is taken by the status, so the identities start at 2.
        int i = 2;
        for (String identity : (List<String>) this.contacts) {
            compileStatement.bindString(i, identity);
            i++;
        }
        // endTransaction in finally rolls the update back if executeUpdateDelete throws before
        // setTransactionSuccessful.
        this.dao.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.dao.database.setTransactionSuccessful();
        } finally {
            this.dao.database.endTransaction();
        }
        return null;
    }
}
