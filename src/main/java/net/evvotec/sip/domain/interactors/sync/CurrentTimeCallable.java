/*
 * Callable that returns the current wall-clock time in epoch milliseconds, boxed as a Long.
 */
package net.evvotec.sip.domain.interactors.sync;

import java.util.concurrent.Callable;

public final class CurrentTimeCallable implements Callable {
    @Override
    public final Object call() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
