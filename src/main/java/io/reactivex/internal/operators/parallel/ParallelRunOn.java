/*
 * Defines per-rail subscribers for a parallel flowable operator: an abstract base that is at once
 * subscriber, subscription and Runnable, plus two concrete subclasses adding onSubscribe and run.
 * The base keeps an upstream subscription, a cancel flag, a terminal flag and a stored error. It
 * uses its AtomicInteger value as a counter that guards entry after requests and terminal events.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    public abstract static class BaseRunOnSubscriber<T>
            extends AtomicInteger
            implements FlowableSubscriber<T>, Subscription, Runnable {

        /** Upstream subscription. */
        public Subscription f;

        /** Set once cancel() has been called. */
        public volatile boolean X;

        /** Set once a terminal event has arrived. */
        public volatile boolean s;
        /** Error received from upstream. */
        public Throwable A;

        public int Y;

        @Override
        public final void request(long n) {
            // Non-positive request amounts fail validate and are ignored here.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.a(null, n);
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }

        @Override
        public final void cancel() {
            // The flag makes cancel idempotent: only the first call reaches the upstream cancel.
            if (!this.X) {
                this.X = true;
                this.f.cancel();
                throw null;
            }
        }

        @Override
        public final void onNext(T t) {
            // After a terminal event, further items are ignored.
            if (!this.s) {
                throw null;
            }
        }

        @Override
        public final void onError(Throwable t) {
            // Errors after termination go to RxJavaPlugins.onError, since downstream must see at
            // most one terminal signal.
            if (this.s) {
                RxJavaPlugins.onError(t);
                return;
            }
            // A is written before the volatile s, so readers that observe s also observe the
            // error.
            A = t;
            s = true;

            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override
        public final void onComplete() {
            // A later onComplete, or one after onError, changes nothing.
            if (!this.s) {
                s = true;
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }
    }

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
    }

    public static final class RunOnSubscriber<T>
            extends BaseRunOnSubscriber<T> {
        @Override
        public final void onSubscribe(final Subscription s) {
            // Only the first subscription is accepted and kept in f.
            if (SubscriptionHelper.validate(this.f, s)) {
                this.f = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }

    public static final class RunOnConditionalSubscriber<T>
            extends BaseRunOnSubscriber<T> {
        @Override
        public final void onSubscribe(final Subscription s) {
            if (SubscriptionHelper.validate(this.f, s)) {
                this.f = s;
                throw null;
            }
        }

        @Override
        public final void run() {
            throw null;
        }
    }
}
