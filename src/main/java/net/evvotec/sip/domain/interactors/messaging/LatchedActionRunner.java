/*
 * RxJava 1 Action0 that runs an RxJava 3 Action and reports the outcome through a shared
 * CountDownLatch, BehaviorSubject, failure flag and CompletableEmitter. A waiting thread can then
 * learn when the action finished and whether it failed.
 */
package net.evvotec.sip.domain.interactors.messaging;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.CompletableEmitter;
import rx.functions.Action0;

public final class LatchedActionRunner implements Action0 {

    public final Action action;
    public final CountDownLatch latch;
    public final BehaviorSubject subject;
    public final AtomicBoolean failed;
    public final CompletableEmitter emitter;

    public LatchedActionRunner(Action action, CountDownLatch countDownLatch, BehaviorSubject behaviorSubject, AtomicBoolean atomicBoolean, CompletableEmitter completableEmitter) {
        this.action = action;
        this.latch = countDownLatch;
        this.subject = behaviorSubject;
        this.failed = atomicBoolean;
        this.emitter = completableEmitter;
    }

    @Override
    public final void call() {
        // Runs the action and releases the latch; on failure marks it and reports the error
        try {
            this.action.run();
            this.latch.countDown();
            this.subject.onNext(Boolean.TRUE);
        } catch (Throwable th) {
            // The flag and the error are set before countDown, so a thread returning from
            // latch.await sees failed as true. On success the emitter is not touched, and the
            // subject gets TRUE only after the countdown.
            this.failed.set(true);
            this.emitter.onError(th);
            this.latch.countDown();
        }
    }
}
