/*
 * Kotlin Function1 that forwards its argument to an optional inner Function1 and returns Unit,
 * discarding whatever the inner function returns. A null inner function turns invoke into a no-op.
 */
package net.evvotec.sip.ui.mvp.presenters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class NullableFunction1Wrapper implements Function1 {

    public final int type;
    public final Function1 callback;

    public NullableFunction1Wrapper(int type, Function1 function1) {
        this.type = type;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(obj);
                    break;
                }
                break;
            }
            default: {
                Function1 function1 = this.callback;
                if (function1 != null) {
                    function1.invoke(obj);
                    break;
                }
                break;
            }
        }
        // Unit is returned both after the call and on the no-op path, so callers cannot tell
        // whether the callback ran; both type values reach this same return.
        return Unit.INSTANCE;
    }
}
