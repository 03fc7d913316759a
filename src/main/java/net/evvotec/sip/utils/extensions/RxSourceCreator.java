/*
 * RxJava 1 Func0 that converts an RxJava 3 source into an RxJava 1 one, with a new result on each
 * call. Kind 0 expects a Completable. Any other kind expects a Flowable.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import rx.Emitter;
import rx.Observable;
import rx.functions.Func0;
import rx.internal.operators.CompletableFromEmitter;
import rx.internal.operators.OnSubscribeCreate;

public final class RxSourceCreator implements Func0 {
    public final int kind;
    public final Object source;

    public RxSourceCreator(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // rx.functions.Func0
    public final Object call() {
        switch (this.kind) {
            case 0:
                // The Action1 cast selects the CompletableFromEmitter constructor that takes an
                // emitter callback.
                return rx.Completable.create(new CompletableFromEmitter((rx.functions.Action1) new RxEmitterBridge((Completable) this.source, 1)));
            default:
                // Unlike RxObservableCreator, the backpressure mode is fixed to BUFFER here.
                return Observable.unsafeCreate(new OnSubscribeCreate(new RxEmitterBridge((Flowable) this.source, 2), Emitter.BackpressureMode.BUFFER));
        }
    }
}
