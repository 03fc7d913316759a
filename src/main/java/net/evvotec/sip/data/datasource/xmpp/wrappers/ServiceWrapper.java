package net.evvotec.sip.data.datasource.xmpp.wrappers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.ui.service.BaseForegroundService;

/**
 * Type 2 shows a foreground service's default notification through its initForeground. Any other
 * type throws IllegalStateException.
 */
public final class ServiceWrapper implements Function0<Unit> {
    public final Object target;
    public final int type;

    public ServiceWrapper(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public Unit invoke() {
        switch (type) {
            case 2:
                ((BaseForegroundService) target).initForeground();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown type " + type);
        }
    }
}
