/*
 * Deferred action that calls a one-argument callback with an empty string and returns Unit.
 */
package net.evvotec.sip.ui.component.adapters.contactcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EmptyStringAction implements Function0 {
    public final int variant;
    public final Function1 action;

    public EmptyStringAction(int variant, Function1 function1) {
        this.variant = variant;
        this.action = function1;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so the variant has no effect on what the callback
        // receives.
        switch (this.variant) {
            case 0:
                this.action.invoke("");
                return Unit.INSTANCE;
            default:
                this.action.invoke("");
                return Unit.INSTANCE;
        }
    }
}
