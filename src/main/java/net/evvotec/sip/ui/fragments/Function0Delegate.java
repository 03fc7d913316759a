/*
 * Wraps another Function0, runs it when invoked and returns Unit instead of the wrapped result.
 * Every type value, 0 through 3 and the default alike, takes the same path, so the stored type
 * does not change behaviour.
 */
package net.evvotec.sip.ui.fragments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class Function0Delegate implements Function0 {
    public final int type;
    public final Function0 action;

    public Function0Delegate(int i, Function0 action) {
        this.type = i;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
