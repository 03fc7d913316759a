/*
 * Runs one batch insert of caller-name entities inside a single database transaction, using the
 * adapter and database held by the DAO.
 */
package net.evvotec.sip.data.datasource.db.calls.cname;

import java.util.ArrayList;
import java.util.concurrent.Callable;

class CNameInsertTransaction implements Callable<Void> {
    public final CNameDao_Impl dao;
    public final ArrayList cNameEntities;

    public CNameInsertTransaction(CNameDao_Impl cNameDao_Impl, ArrayList arrayList) {
        this.dao = cNameDao_Impl;
        this.cNameEntities = arrayList;
    }

    @Override
    public Void call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back
            // every row of the batch.
            this.dao.insertionAdapter.insert(this.cNameEntities);
            this.dao.database.setTransactionSuccessful();
            return null;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
