/*
 * RxJava 3 Supplier that builds a Flowable over an RxJava 1 Observable, using the stored
 * backpressure strategy and tag.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.functions.Supplier;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableCreate;

import rx.Observable;

public final class FlowableSourceCreator implements Supplier {
    public final BackpressureStrategy strategy;
    public final Observable source;
    public final String tag;

    public FlowableSourceCreator(BackpressureStrategy backpressureStrategy, Observable observable, String str) {
        this.strategy = backpressureStrategy;
        this.source = observable;
        this.tag = str;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() {
        Observable observable = this.source;
        String str = this.tag;
        // Each get() returns a new cold Flowable. The RxJava 1 source is subscribed through
        // RxBridgeSubscriber only when that Flowable is subscribed.
        return new FlowableCreate(new RxBridgeSubscriber(observable, str), this.strategy);
    }
}
