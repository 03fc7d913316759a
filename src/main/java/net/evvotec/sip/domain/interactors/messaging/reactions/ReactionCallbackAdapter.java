/*
 * Adapts a Kotlin Function1 to RxJava 1. call returns the function's result cast according to
 * kind: Boolean for 0, 4 and 5, Observable for 1, Completable for 2, 6, 7 and 8, and Single for
 * any other kind, including 3. The method c runs the function only for its side effect and
 * discards the result.
 */
package net.evvotec.sip.domain.interactors.messaging.reactions;

import kotlin.jvm.functions.Function1;

import rx.Completable;
import rx.Observable;
import rx.Single;
import rx.functions.Action1;
import rx.functions.Func1;

public final class ReactionCallbackAdapter implements Func1 {
    /**
     * If the function returns a type that does not match its kind, call fails with
     * ClassCastException at the cast.
     */
    public final int kind;
    public final Function1 function;

    // The action form, passed where an rx Action1 is taken (as a method reference).
    public void c(Object obj) {
        // Both branches make the same call, so kind has no effect on c.
        if (this.kind != 3) {
            this.function.invoke(obj);
        } else {
            this.function.invoke(obj);
        }
    }

    @Override // rx.functions.Func1
    public Object call(Object obj) {
        switch (this.kind) {
            case 0:
                return (Boolean) this.function.invoke(obj);
            case 1:
                return (Observable) this.function.invoke(obj);
            case 2:
                return (Completable) this.function.invoke(obj);
            case 4:
                return (Boolean) this.function.invoke(obj);
            case 5:
                return (Boolean) this.function.invoke(obj);
            case 6:
                return (Completable) this.function.invoke(obj);
            case 7:
                return (Completable) this.function.invoke(obj);
            case 8:
                return (Completable) this.function.invoke(obj);
            default:
                return (Single) this.function.invoke(obj);
        }
    }

    public ReactionCallbackAdapter(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }
}
