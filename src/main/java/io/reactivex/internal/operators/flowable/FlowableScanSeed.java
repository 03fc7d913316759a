/*
 * Defines a flowable operator whose subscriber keeps the upstream subscription, a terminal flag
 * and a stored error, and uses its AtomicInteger value as a counter guarding entry after terminal
 * events and cancellation. Terminal events are accepted once; a repeated error is routed to
 * RxJavaPlugins.onError. A failure while handling an item cancels upstream and becomes the
 * terminal error.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {
    @Override
    public final void subscribeActual(Subscriber subscriber) {
        try {
            throw null;
        } catch (Throwable th) {
            Exceptions.a(th);
            // Reactive Streams requires onSubscribe before any other signal, so an empty
            // subscription is handed over before the error is delivered.
            subscriber.onSubscribe(EmptySubscription.INSTANCE);
            subscriber.onError(th);
            return;
        }
    }

    protected FlowableScanSeed() {
        super(null);
    }

    public static final class ScanSeedSubscriber<T, R> extends AtomicInteger implements FlowableSubscriber<T>, Subscription {
        /** Upstream subscription. */
        public Subscription A;
        /** Set once a terminal event has arrived. */
        public volatile boolean f;
        /** Error received from upstream. */
        public Throwable s;

        public final void a() {
            // getAndIncrement returns 0 only for the caller that finds the counter idle, so only
            // that caller enters this branch.
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void cancel() {
            this.A.cancel();
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void request(long j) {
            // validate rejects non-positive amounts, so zero or negative requests skip the branch.
            if (SubscriptionHelper.validate(j)) {
                BackpressureHelper.a(null, j);
                throw null;
            }
        }

        @Override
        public final void onSubscribe(Subscription subscription) {
            // Accepts only the first subscription; a second one fails validation and is not
            // stored.
            if (SubscriptionHelper.validate(this.A, subscription)) {
                this.A = subscription;
                throw null;
            }
        }

        @Override
        public final void onNext(Object obj) {
            if (!this.f) {
                try {
                    throw null;
                } catch (Throwable th) {
                    Exceptions.a(th);
                    // Upstream is cancelled before reporting, so the failure becomes this
                    // subscriber's terminal error.
                    this.A.cancel();
                    onError(th);
                }
            }
        }

        @Override
        public final void onError(Throwable th) {
            // A second terminal error cannot be delivered downstream, so it goes to the global
            // RxJavaPlugins handler instead.
            if (this.f) {
                RxJavaPlugins.onError(th);
                return;
            }
            // The error is stored before the volatile flag is written, so a thread that sees f set
            // also sees s.
            this.s = th;
            this.f = true;
            a();
        }

        @Override
        public final void onComplete() {
            // Completion after an earlier error or completion is ignored, keeping a single
            // terminal event.
            if (!this.f) {
                this.f = true;
                a();
            }
        }
    }
}
