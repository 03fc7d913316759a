/*
 * Computes a Callable result from a list of raw contacts: kind 0 returns the list itself, and any
 * other kind tallies the contacts' states into a new SyncStat.
 */
package net.evvotec.sip.data.datasource.db;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;

import net.evvotec.sip.data.model.contact.mobile.RawContact;
import net.evvotec.sip.data.model.contact.mobile.SyncStat;

public final class RawContactStatsCallable implements Callable {
    // Selects which operation call() performs
    public final int kind;
    public final List items;

    public RawContactStatsCallable(int i, List list) {
        this.kind = i;
        this.items = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int i = this.kind;
        List list = this.items;
        switch (i) {
            case 0:
                return list;
            default:
                SyncStat syncStat = new SyncStat();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    // State ordinals 0, 2 and 4 fall through to updated, 1 counts as added and 3
                    // as deleted, and any higher ordinal throws NoWhenBranchMatchedException.
                    // Example: ordinals 1, 0, 3, 4 give added 1, updated 2, deleted 1.
                    int ordinal = ((RawContact) it.next()).getState().ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            syncStat.added++;
                            continue;
                        }
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                syncStat.deleted++;
                                continue;
                            }
                            if (ordinal != 4) {
                                throw new NoWhenBranchMatchedException();
                            }
                        }
                    }
                    syncStat.updated++;
                }
                // An empty list returns a SyncStat whose counters were never incremented.
                return syncStat;
        }
    }
}
