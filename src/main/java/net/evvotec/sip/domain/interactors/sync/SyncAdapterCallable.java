/*
 * Callable that reads sync-adapter state from a SyncAdapterInteractor: type 0 returns the stored
 * last sync time, and any other type returns the current account.
 */
package net.evvotec.sip.domain.interactors.sync;

import java.util.Optional;
import java.util.concurrent.Callable;

public final class SyncAdapterCallable implements Callable {
    public final int type;
    public final SyncAdapterInteractor interactor;

    public SyncAdapterCallable(SyncAdapterInteractor interactor, int type) {
        this.type = type;
        this.interactor = interactor;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return this.interactor.getGlobalStorage().getLastSyncTime();
            default:
                // Wrapping in Optional makes a missing account arrive as Optional.empty instead of
                // null.
                return Optional.ofNullable(this.interactor.getAccountRepository().getAccount());
        }
    }
}
