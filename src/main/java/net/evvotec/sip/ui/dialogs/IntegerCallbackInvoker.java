/*
 * Defers a call to a one-argument callback. invoke boxes the stored int, passes it to the callback
 * and returns Unit, so a fixed value can be bound to a no-argument action.
 */
package net.evvotec.sip.ui.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IntegerCallbackInvoker implements Function0 {
    public final Function1 callback;
    public final int value;

    /**
     * The constructor takes the value first and the callback second.
     */
    public IntegerCallbackInvoker(int value, Function1 function1) {
        this.callback = function1;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        Function1 function1 = this.callback;
        Integer num = this.value;
        function1.invoke(num);
        return Unit.INSTANCE;
    }
}
