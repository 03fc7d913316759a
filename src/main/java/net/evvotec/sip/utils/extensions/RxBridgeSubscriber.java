/*
 * Bridges a cold RxJava 1 Observable into an RxJava 3 Observable or Flowable. On each subscription
 * it subscribes to the source with three callbacks: items go through a
 * NullCheckingEmitterForwarder built from the emitter and tag, errors go to the emitter, and
 * completion goes through EmitterCompleter. The resulting Subscription is then set as the
 * emitter's cancellable, so disposing downstream unsubscribes upstream.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.FlowableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;


import rx.Observable;
import rx.Subscription;

public final class RxBridgeSubscriber implements ObservableOnSubscribe, FlowableOnSubscribe {
    public final Observable source;
    public final String tag;

    public RxBridgeSubscriber(Observable observable, String str) {
        this.source = observable;
        this.tag = str;
    }

    @Override // io.reactivex.rxjava3.core.ObservableOnSubscribe
    public final void subscribe(ObservableEmitter observableEmitter) {
        // Each subscription gets its own forwarder, so no state is shared between subscribers.
        NullCheckingEmitterForwarder dispatcher = new NullCheckingEmitterForwarder(observableEmitter, this.tag);
        Subscription subscription = this.source.subscribe(new RxEmitterBridge(dispatcher, 7), new RxEmitterBridge(observableEmitter, 8), new EmitterCompleter(observableEmitter, 0));
        // The cancellable is set after subscribe returns. If downstream was disposed meanwhile,
        // RxJava 3 cancels a newly set cancellable at once, so the upstream Subscription is still
        // released.
        observableEmitter.setCancellable(new SubscriptionCanceller(subscription, 1));
    }

    @Override // io.reactivex.rxjava3.core.FlowableOnSubscribe
    public final void subscribe(FlowableEmitter flowableEmitter) {
        NullCheckingEmitterForwarder dispatcher = new NullCheckingEmitterForwarder(flowableEmitter, this.tag);
        Subscription subscription = this.source.subscribe(new RxEmitterBridge(dispatcher, 10), new RxEmitterBridge(flowableEmitter, 11), new EmitterCompleter(flowableEmitter, 2));
        flowableEmitter.setCancellable(new SubscriptionCanceller(subscription, 2));
    }
}
