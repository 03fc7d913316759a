/*
 * RxJava 1 Action0 that forwards completion to an RxJava 3 emitter, with the kind choosing the
 * emitter type. RxBridgeSubscriber uses kind 0 for Observable emitters and kind 2 for Flowable
 * emitters.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.ObservableEmitter;

import rx.functions.Action0;

public final class EmitterCompleter implements Action0 {
    public final int kind;
    public final Object emitter;

    public EmitterCompleter(Object obj, int i) {
        this.kind = i;
        this.emitter = obj;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.kind) {
            case 0:
                ((ObservableEmitter) this.emitter).onComplete();
                return;
            case 1:
                ((CompletableEmitter) this.emitter).onComplete();
                return;
            // Every kind other than 0 and 1 is treated as a FlowableEmitter.
            default:
                ((FlowableEmitter) this.emitter).onComplete();
                return;
        }
    }
}
