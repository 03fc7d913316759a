/*
 * RxJava 3 Cancellable that unsubscribes a captured RxJava 1 Subscription through
 * RxExtensions.unsubscribeQuietly. Kinds 0, 1 and 2 behave the same. Each kind is used by a
 * different bridge in this package.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.functions.Cancellable;

import rx.Subscription;
import rx.subscriptions.MultipleAssignmentSubscription;

public final class SubscriptionCanceller implements Cancellable {
    public final int kind;
    public final Subscription subscription;

    public SubscriptionCanceller(Subscription subscription, int i) {
        this.kind = i;
        this.subscription = subscription;
    }

    @Override // io.reactivex.rxjava3.functions.Cancellable
    public final void cancel() {
        int i = this.kind;
        Subscription subscription = this.subscription;
        switch (i) {
            case 0:
                RxExtensions.unsubscribeQuietly(subscription);
                return;
            case 1:
                RxExtensions.unsubscribeQuietly(subscription);
                return;
            case 2:
                RxExtensions.unsubscribeQuietly(subscription);
                return;
            // Kind 3 and above cast the subscription to MultipleAssignmentSubscription, so passing
            // any other Subscription type with such a kind throws ClassCastException.
            default:
                RxExtensions.unsubscribeQuietly((MultipleAssignmentSubscription) subscription);
                return;
        }
    }
}
