/*
 * Supplies one of two objects for a simple call connection service, picked by the mode fixed at
 * construction. Mode 0 builds a foreground service delegate that calls back into the service's
 * showDefaultNotification. Any other mode builds a calls component from the user component, but
 * only while a user session is active.
 */
package net.evvotec.sip.service.call;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.di.application.user.calls.CallsModule;
import net.evvotec.sip.service.ForegroundServiceDelegate;

@SuppressWarnings("ALL")
public final class SimpleCallServiceProvider implements Function0 {
    public final int mode;
    public final SimpleCallConnectionService service;

    public SimpleCallServiceProvider(SimpleCallConnectionService simpleCallConnectionService, int i) {
        this.mode = i;
        this.service = simpleCallConnectionService;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        SimpleCallConnectionService simpleCallConnectionService = this.service;
        switch (this.mode) {
            case 0:
                int i = SimpleCallConnectionService.defaultValue;
                return new ForegroundServiceDelegate(simpleCallConnectionService,
                        new SimpleCallConnectionService$foregroundServiceDelegate$2$1(0, simpleCallConnectionService, SimpleCallConnectionService.class,
                                "showDefaultNotification", "showDefaultNotification()V", 0));
            default:
                int i2 = SimpleCallConnectionService.defaultValue;
                Lazy lazy = simpleCallConnectionService.lazyHelper;
                // getValue is called twice on the same Lazy, which returns the same manager. When
                // checkSession fails, the caller gets null and must handle it.
                if (((UserSessionManager) lazy.getValue()).checkSession()) {
                    // A new CallsModule is passed on every call, so each invocation asks for a
                    // separate calls component.
                    return ((UserSessionManager) lazy.getValue()).getUserComponent().createCallsComponent(new CallsModule());
                }
                return null;
        }
    }
}
