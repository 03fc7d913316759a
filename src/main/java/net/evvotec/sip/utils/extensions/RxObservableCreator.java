/*
 * RxJava 1 Func0 that, on each call, builds a new RxJava 1 Observable over the stored RxJava 3
 * Observable. It uses OnSubscribeCreate with an RxEmitterBridge of kind 0 and the backpressure
 * mode given at construction.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.core.Observable;

import rx.Emitter;
import rx.functions.Func0;
import rx.internal.operators.OnSubscribeCreate;

public final class RxObservableCreator implements Func0 {
    public final Emitter.BackpressureMode backpressureMode;
    public final Observable source;

    public RxObservableCreator(Observable observable, Emitter.BackpressureMode backpressureMode) {
        this.backpressureMode = backpressureMode;
        this.source = observable;
    }

    @Override // rx.functions.Func0
    public final Object call() {
        Observable observable = this.source;
        return rx.Observable.unsafeCreate(new OnSubscribeCreate(new RxEmitterBridge(observable, 0), this.backpressureMode));
    }
}
