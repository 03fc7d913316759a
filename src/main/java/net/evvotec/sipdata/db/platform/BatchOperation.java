/*
 * Collects content provider operations in a list and applies them as one batch to a single
 * authority through the resolver. Callers add operations, then call executeBatch directly or
 * executeBatchIfFull, which flushes only once 50 are queued. Each flush empties the list and
 * returns the result URIs, and failures are logged rather than thrown.
 */
package net.evvotec.sipdata.db.platform;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;

import net.evvotec.sipdata.utils.log.AppFeature;
import net.evvotec.sipdata.utils.log.AppSoftwareLevel;
import net.evvotec.sipdata.utils.log.Logger;
import net.evvotec.sipdata.utils.log.LoggerFactory;

@Deprecated
public class BatchOperation {
    public final Logger logger = LoggerFactory.getLogger(AppSoftwareLevel.DataSource.Database.INSTANCE, AppFeature.Common.INSTANCE);
    public final ContentResolver resolver;
    public final ArrayList operations;
    public final String authority;

    public BatchOperation(ContentResolver resolver, String authority) {
        this.resolver = resolver;
        this.operations = new ArrayList();
        this.authority = authority;
    }

    public final void add(ContentProviderOperation operation) {
        operations.add(operation);
    }

    public final ArrayList executeBatch() {
        ArrayList uris = new ArrayList();
        ArrayList pending = this.operations;
        if (pending.size() == 0) {
            return uris;
        }
        try {
            // applyBatch runs the whole pending list against the authority given at construction,
            // and each result matches the operation at the same index, so the returned URIs follow
            // the order of the operations.
            ContentProviderResult[] results = this.resolver.applyBatch(this.authority, pending);
            if (results != null && results.length > 0) {
                for (int i = 0; i < results.length; i++) {
                    uris.add(results[i].uri);
                }
            }
        } catch (OperationApplicationException | RemoteException e) {
            logger.logThrowableWithObject(e, "Batch execution failed", null);
        }
        // Runs after a logged failure too, so operations that failed are dropped rather than kept
        // for the next flush.
        pending.clear();
        return uris;
    }

    /**
     * Executes the pending operations once 50 or more have been collected.
     */
    public final void executeBatchIfFull() {
        if (operations.size() >= 50) {
            executeBatch();
        }
    }
}
