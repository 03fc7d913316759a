/*
 * Supplies a value on demand, chosen by kind: kind 0 reads the current presence from an
 * IPresenceRepository target, and any other kind reads the Pendo flag of a MainInteractor's
 * analytics.
 */
package net.evvotec.sip.domain.interactors.main;

import com.daldevo.uanalytics.AnalyticsType;
import com.daldevo.uanalytics.IAnalytics;

import java.util.concurrent.Callable;

import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;

public final class PresenceCallable implements Callable {
    public final int kind;
    public final Object target;

    public PresenceCallable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call() {
        Object target = this.target;
        switch (kind) {
            case 0:
                // The target's type must match the kind, or the cast fails when call runs.
                return ((IPresenceRepository) target).getCurrentPresence();
            default:
                IAnalytics analytics = ((MainInteractor) target).analytics;
                AnalyticsType type = AnalyticsType.FIREBASE;
                return analytics.isPendoEnabled();
        }
    }
}
