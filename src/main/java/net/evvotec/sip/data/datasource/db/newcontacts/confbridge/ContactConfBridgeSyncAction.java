package net.evvotec.sip.data.datasource.db.newcontacts.confbridge;

import io.reactivex.rxjava3.functions.Action;

import java.util.List;

/**
 * Runs one of two DAO writes, both taking the entities plus firstSyncFilter, chosen by type.
 */
public final class ContactConfBridgeSyncAction implements Action {
    // Selects which DAO operation is run on the entities
    public final int type;
    public final ContactConfBridgeDataSource dataSource;
    public final List entities;
    public final List firstSyncFilter;

    public ContactConfBridgeSyncAction(ContactConfBridgeDataSource contactConfBridgeDataSource, List list, List list2, int type) {
        this.type = type;
        this.dataSource = contactConfBridgeDataSource;
        this.entities = list;
        this.firstSyncFilter = list2;
    }

    @Override
    public void run() {
        // Type 0 replaces all; any other value inserts, so codes beyond 1 also reach insertAll.
        switch (this.type) {
            case 0:
                this.dataSource.getDao().replaceAll(this.entities, this.firstSyncFilter);
                return;
            default:
                this.dataSource.getDao().insertAll(this.entities, this.firstSyncFilter);
                return;
        }
    }
}
