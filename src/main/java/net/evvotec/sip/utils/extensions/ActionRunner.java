/*
 * Adapts either an RxJava 1 CompletableEmitter or a Kotlin no-argument function to an RxJava 3
 * Action, with the integer mode fixed at construction choosing which.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.functions.Action;


import rx.CompletableEmitter;

public final class ActionRunner implements Action {
    public final int mode;
    public final Object target;

    public ActionRunner(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        // Mode 0 completes the emitter; every other value invokes the target as a function.
        switch (this.mode) {
            case 0:
                ((CompletableEmitter) this.target).onCompleted();
                return;
            default:
                ((kotlin.jvm.functions.Function0) this.target).invoke();
                return;
        }
    }
}
