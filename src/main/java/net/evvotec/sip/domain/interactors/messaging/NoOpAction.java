/*
 * An Action0 whose call returns immediately for every mode, so it fits wherever a callback is
 * required but no work is wanted.
 */
package net.evvotec.sip.domain.interactors.messaging;

import rx.functions.Action0;

public final class NoOpAction implements Action0 {

    public final int mode;

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
            default:
                return;
        }
    }

    private final void doNothing() {
    }

    private final void ignore() {
    }

    public NoOpAction(int i2) {
        this.mode = i2;
    }
}
