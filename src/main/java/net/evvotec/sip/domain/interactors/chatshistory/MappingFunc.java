/*
 * Adapts a Kotlin Function1 to an old-style RxJava Func1, with kind recording the expected result
 * type: Boolean, Single or Observable.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import kotlin.jvm.functions.Function1;

import rx.Observable;
import rx.Single;
import rx.functions.Func1;

public final class MappingFunc implements Func1 {
    public final int kind;
    public final Function1 function;

    public MappingFunc(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override
    public final Object call(Object obj) {
        // Each case only casts the function's result, so a result of the wrong type throws
        // ClassCastException. Kinds 2, 3, 4 and the default all expect an Observable.
        switch (this.kind) {
            case 0:
                return (Boolean) this.function.invoke(obj);
            case 1:
                return (Single) this.function.invoke(obj);
            case 2:
                return (Observable) this.function.invoke(obj);
            case 3:
                return (Observable) this.function.invoke(obj);
            case 4:
                return (Observable) this.function.invoke(obj);
            default:
                return (Observable) this.function.invoke(obj);
        }
    }

    public MappingFunc() {
        this.kind = 0;
        // This is an identity function, so the instance returns its input unchanged. Because it is
        // kind 0, that input must be a Boolean.
        this.function = isAuthenticated -> isAuthenticated;
    }
}
