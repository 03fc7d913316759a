/*
 * Callable that turns the stored RxJava 3 Single into a new RxJava 1 Single on each call, bridging
 * it through SingleFromEmitter and an RxEmitterBridge of kind 3.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.core.Single;

import java.util.concurrent.Callable;

import rx.internal.operators.SingleFromEmitter;

public final class SingleCreator implements Callable {
    public final Single source;

    public SingleCreator(Single single) {
        this.source = single;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        return rx.Single.create(new SingleFromEmitter(new RxEmitterBridge(this.source, 3)));
    }
}
