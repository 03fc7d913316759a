package net.evvotec.sip.domain.interactors.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One no-argument clean-up call of the logout list, run as a Function0 like the
 * LogoutStepInvoker steps. It returns Unit.
 */
public final class LogoutCleanupStep implements Function0<Object> {
    public final Runnable step;

    public LogoutCleanupStep(Runnable step) {
        this.step = step;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.step.run();
        return Unit.INSTANCE;
    }
}
