/*
 * RxJava Cancellable whose cancel() unregisters exactly one callback from the given
 * CallsInteractor's connectionStateService; the interactor and callback are fixed at construction.
 */
package net.evvotec.sip.domain.interactors.call;

import io.reactivex.rxjava3.functions.Cancellable;

public final class ListenerCancellable implements Cancellable {
    public final CallsInteractor interactor;
    public final CallsInteractor$createCallback$1 callback;

    public ListenerCancellable(CallsInteractor interactor, CallsInteractor$createCallback$1 callback) {
        this.interactor = interactor;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        interactor.connectionStateService.removeCallback(callback);
    }
}
