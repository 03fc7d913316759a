/*
 * Cancellable that disposes an RxJava observer stored in observerRef. observerType 0 treats it as
 * a ConsumerSingleObserver, and any other value as a CallbackCompletableObserver. Both observer
 * classes extend AtomicReference, which is why the field has that type and is cast back here.
 * Passing a type that does not match the stored observer throws ClassCastException.
 */
package net.evvotec.sip.data.datasource.rest.gateways.cas.impl;

import io.reactivex.rxjava3.functions.Cancellable;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;

import java.util.concurrent.atomic.AtomicReference;

public final class DisposeCancellable implements Cancellable {
    public final int observerType;
    public final AtomicReference observerRef;

    public DisposeCancellable(AtomicReference atomicReference, int observerType) {
        this.observerType = observerType;
        this.observerRef = atomicReference;
    }

    @Override // io.reactivex.rxjava3.functions.Cancellable
    public final void cancel() {
        AtomicReference atomicReference = this.observerRef;
        switch (this.observerType) {
            case 0: {
                int state = CasGatewayService.INITIAL_STATE;
                ConsumerSingleObserver consumerSingleObserver = (ConsumerSingleObserver) atomicReference;
                // Disposes only when the observer is not yet disposed. DisposableHelper.dispose
                // swaps in the disposed marker and disposes the upstream it replaced, which cuts
                // off any later callbacks.
                if (!consumerSingleObserver.isDisposed()) {
                    DisposableHelper.dispose(consumerSingleObserver);
                    return;
                }
                return;
            }
            default: {
                int state = CasGatewayService.INITIAL_STATE;
                CallbackCompletableObserver callbackCompletableObserver = (CallbackCompletableObserver) atomicReference;
                if (!callbackCompletableObserver.isDisposed()) {
                    DisposableHelper.dispose(callbackCompletableObserver);
                    return;
                }
                return;
            }
        }
    }
}
