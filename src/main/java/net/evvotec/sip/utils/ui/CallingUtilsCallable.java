/*
 * Callable that calls prepare on the CallingUtils call controller and returns Unit, so the
 * preparation can run wherever a value-returning task is expected.
 */
package net.evvotec.sip.utils.ui;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class CallingUtilsCallable implements Callable {
    public final CallingUtils utils;

    public CallingUtilsCallable(CallingUtils callingUtils) {
        this.utils = callingUtils;
    }

    @Override
    public final Object call() {
        this.utils.callController.prepare();
        return Unit.INSTANCE;
    }
}
