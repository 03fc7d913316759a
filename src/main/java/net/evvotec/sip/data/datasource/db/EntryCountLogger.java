/*
 * Runs as an RxJava Consumer that ignores the emitted item and logs the current size of a list
 * captured at construction to the manager's database logger.
 */
package net.evvotec.sip.data.datasource.db;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;

public final class EntryCountLogger implements Consumer {
    public final int mode;
    public final DataManagerMessages dataManager;
    public final ArrayList entries;

    public EntryCountLogger(DataManagerMessages dataManagerMessages, ArrayList arrayList, int mode) {
        this.mode = mode;
        this.dataManager = dataManagerMessages;
        this.entries = arrayList;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        int mode = this.mode;
        ArrayList entries = this.entries;
        DataManagerMessages dataManagerMessages = this.dataManager;
        // All three branches log the same text, so mode has no visible effect. The size is read
        // when accept runs, not when the logger is built, so it reflects whatever the list holds
        // at that moment.
        switch (mode) {
            case 0:
                dataManagerMessages.databaseLogger.d("[entryList count:" + entries.size() + "]", null);
                return;
            case 1:
                dataManagerMessages.databaseLogger.d("[entryList count:" + entries.size() + "]", null);
                return;
            default:
                dataManagerMessages.databaseLogger.d("[entryList count:" + entries.size() + "]", null);
                return;
        }
    }
}
