/*
 * RxJava 1 Cancellable that disposes an RxJava 3 observer or subscriber held in the given
 * AtomicReference. The kind picks the concrete class to cast to, so kind and reference must match,
 * or the cast throws ClassCastException.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver;
import io.reactivex.rxjava3.internal.observers.LambdaObserver;
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.atomic.AtomicReference;

import rx.functions.Cancellable;

public final class DisposableCanceller implements Cancellable {
    public final int kind;
    /**
     * Typed as AtomicReference because each of the four observer classes used below extends it.
     */
    public final AtomicReference reference;

    public DisposableCanceller(AtomicReference atomicReference, int i) {
        this.kind = i;
        this.reference = atomicReference;
    }

    @Override // rx.functions.Cancellable
    public final void cancel() {
        switch (this.kind) {
            case 0:
                DisposableHelper.dispose((ConsumerSingleObserver) this.reference);
                return;
            case 1:
                DisposableHelper.dispose((LambdaObserver) this.reference);
                return;
            case 2:
                // LambdaSubscriber holds a Reactive Streams Subscription rather than a Disposable,
                // so this branch cancels through SubscriptionHelper.
                SubscriptionHelper.cancel((LambdaSubscriber) this.reference);
                return;
            // Kind 3 and any other unlisted value land here.
            default:
                DisposableHelper.dispose((CallbackCompletableObserver) this.reference);
                return;
        }
    }
}
