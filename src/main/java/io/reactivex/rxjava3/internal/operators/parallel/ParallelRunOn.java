/*
 * Defines the callback type and the per-rail subscriber classes for a parallel operator that hooks
 * into scheduler worker support. Each subscriber is at once the Subscriber of its upstream, the
 * Subscription handed downstream and a Runnable task. All of them share their state through the
 * abstract base.
 */
package io.reactivex.rxjava3.internal.operators.parallel;

import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.rxjava3.internal.subscriptions.SubscriptionHelper;
import io.reactivex.rxjava3.internal.util.BackpressureHelper;
import io.reactivex.rxjava3.parallel.ParallelFlowable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

    public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {
    }

    public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {
        @Override // io.reactivex.rxjava3.core.FlowableSubscriber, org.reactivestreams.Subscriber
        public final void onSubscribe(Subscription subscription) {
            // f is assigned only after validate accepts the new subscription against the current
            // one.
            if (SubscriptionHelper.validate(this.f, subscription)) {
                this.f = subscription;
                throw null;
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            throw null;
        }
    }

    public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {
        @Override // io.reactivex.rxjava3.core.FlowableSubscriber, org.reactivestreams.Subscriber
        public final void onSubscribe(Subscription subscription) {
            if (SubscriptionHelper.validate(this.f, subscription)) {
                this.f = subscription;
                throw null;
            }
        }

        @Override // java.lang.Runnable
        public final void run() {
            throw null;
        }
    }

    /**
     * Extends AtomicInteger to count pending work. getAndIncrement() returns 0 only for the caller
     * that finds no work in progress, and only that caller goes on, so onComplete, onError and
     * request racing on different threads do not all proceed.
     */
    public static abstract class BaseRunOnSubscriber<T> extends AtomicInteger implements FlowableSubscriber<T>, Subscription, Runnable {
        /**
         * Set by cancel, so a later cancel returns early instead of cancelling upstream again.
         */
        public volatile boolean X;
        /**
         * Terminal flag set by onComplete or onError. Once it is set, onNext is ignored and a
         * further onError goes to RxJavaPlugins.b.
         */
        public volatile boolean s;
        public Throwable A;
        public int Y;
        public Subscription f;

        @Override // org.reactivestreams.Subscription
        public final void cancel() {
            if (this.X) {
                return;
            }
            this.X = true;
            this.f.cancel();
            throw null;
        }

        @Override // org.reactivestreams.Subscriber
        public final void onComplete() {
            if (this.s) {
                return;
            }
            this.s = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override // org.reactivestreams.Subscriber
        public final void onError(Throwable th) {
            if (this.s) {
                RxJavaPlugins.b(th);
                return;
            }
            // The error is stored before the volatile s is set, so a thread that reads s as true
            // also sees A.
            this.A = th;
            this.s = true;
            if (getAndIncrement() == 0) {
                throw null;
            }
        }

        @Override // org.reactivestreams.Subscriber
        public final void onNext(Object obj) {
            if (this.s) {
                return;
            }
            throw null;
        }

        @Override // org.reactivestreams.Subscription
        public final void request(long j) {
            // validate(long) lets only positive request amounts through.
            if (SubscriptionHelper.validate(j)) {
                BackpressureHelper.a(null, j);
                if (getAndIncrement() == 0) {
                    throw null;
                }
            }
        }
    }
}
