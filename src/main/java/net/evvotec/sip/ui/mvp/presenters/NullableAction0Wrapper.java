/*
 * RxJava 1 Action0 around an optional Kotlin Function0. call() invokes the function when one was
 * supplied and does nothing when it is null. Both type values behave identically.
 */
package net.evvotec.sip.ui.mvp.presenters;

import kotlin.jvm.functions.Function0;

import rx.functions.Action0;

public final class NullableAction0Wrapper implements Action0 {

    public final int type;
    /**
     * May be null; a null callback makes call() a no-op instead of throwing.
     */
    public final Function0 callback;

    public NullableAction0Wrapper(int type, Function0 function0) {
        this.type = type;
        this.callback = function0;
    }

    @Override // rx.functions.Action0
    public final void call() {
        switch (this.type) {
            case 0: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
            default: {
                Function0 function0 = this.callback;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            }
        }
    }
}
