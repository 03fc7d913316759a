/*
 * Each get() call builds a new RxEmitterBridge around the stored RxJava 1 Completable, with mode
 * 4, and wraps it in an RxJava 3 CompletableCreate, so every caller receives its own source.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.completable.CompletableCreate;

import rx.Completable;

public final class CompletableCreateSupplier implements Supplier {
    public final Completable completable;

    public CompletableCreateSupplier(Completable completable) {
        this.completable = completable;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() {
        RxEmitterBridge rxEmitterBridge = new RxEmitterBridge(this.completable, 4);
        return new CompletableCreate(rxEmitterBridge);
    }
}
