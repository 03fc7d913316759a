/*
 * Removes one presence entry from the storage's prefs, using the id captured at construction, when
 * called as an Rx Action0.
 */
package net.evvotec.sip.data.datasource.storages;

import rx.functions.Action0;

public final class PresenceCallAction implements Action0 {
    public final PresenceStorage storage;
    public final long id;

    public PresenceCallAction(PresenceStorage presenceStorage, long id) {
        this.storage = presenceStorage;
        this.id = id;
    }

    @Override
    public final void call() {
        this.storage.getSharedPrefs().removePresence(this.id);
    }
}
