/*
 * RxJava 3 Action that completes a captured RxJava 1 Emitter. Both kinds call onCompleted in the
 * same way, so the kind does not change the result.
 */
package net.evvotec.sip.utils.extensions;

import io.reactivex.rxjava3.functions.Action;

import rx.Emitter;

public final class EmitterRunner implements Action {
    public final int kind;
    public final Emitter emitter;

    public EmitterRunner(Emitter emitter, int i) {
        this.kind = i;
        this.emitter = emitter;
    }

    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        switch (this.kind) {
            case 0:
                this.emitter.onCompleted();
                return;
            default:
                this.emitter.onCompleted();
                return;
        }
    }
}
