/*
 * Callable that decides, from values captured at construction, whether a contact sync should run
 * now.
 */
package net.evvotec.sip.domain.interactors.sync;

import java.util.concurrent.Callable;

public final class SyncDueCallable implements Callable {
    public final boolean forced;
    public final long lastSyncTime;
    public final long currentTime;
    public final int storedVersion;

    public SyncDueCallable(boolean forced, long lastSyncTime, long currentTime, int storedVersion) {
        this.forced = forced;
        this.lastSyncTime = lastSyncTime;
        this.currentTime = currentTime;
        this.storedVersion = storedVersion;
    }

    @Override
    public final Object call() {
        // A sync is due if it is forced, if at least 5000 ms have passed (last 1000, now 6000
        // gives true; now 5999 does not), or if the stored version differs from the fixed
        // constant.
        return Boolean.valueOf(forced || lastSyncTime + 5000L <= currentTime || storedVersion != 175076053);
    }
}
