/*
 * Inserts one current-user entity inside a database transaction, using the DAO's insertion adapter
 * and database.
 */
package net.evvotec.sip.data.datasource.db.newcontacts.currentuser;

import java.util.concurrent.Callable;

class CurrentUserInsertTransaction implements Callable<Void> {
    public final ContactCurrentUserDao_Impl dao;
    public final ContactCurrentUserEntity entity;

    public CurrentUserInsertTransaction(ContactCurrentUserDao_Impl contactCurrentUserDao_Impl, ContactCurrentUserEntity contactCurrentUserEntity) {
        this.dao = contactCurrentUserDao_Impl;
        this.entity = contactCurrentUserEntity;
    }

    @Override
    public Void call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // When insert fails, the transaction is not marked successful, so endTransaction in
            // the finally block discards the write.
            this.dao.insertionAdapter.insert(this.entity);
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
