/*
 * Yields an FmFm rule through a Single, sometimes first writing the rule's timeout into the ring
 * settings and clearing it on the rule. The rule object is changed in place and emitted once the
 * settings save completes.
 */
package net.evvotec.sip.domain.interactors.profile.fmfm;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import net.evvotec.sip.domain.model.settings.FmFmRingSettings;
import net.evvotec.sip.domain.model.settings.FmFmSettings;

public final class SingleRingRuleSupplier implements Supplier<Single<FmFmSettings.Rule>> {
    public final FmFmEditRuleInteractor interactor;
    public final Integer ringTarget;
    public final FmFmSettings.Rule rule;
    public final FmFmSettings settings;

    public SingleRingRuleSupplier(FmFmSettings.Rule rule, FmFmEditRuleInteractor interactor, FmFmSettings settings, Integer ringTarget) {
        this.rule = rule;
        this.interactor = interactor;
        this.settings = settings;
        this.ringTarget = ringTarget;
    }

    @Override
    public final Single<FmFmSettings.Rule> get() {
        // A rule with no timeout has nothing to hand over, so it is emitted unchanged.
        Long l = this.rule.getTimeout();
        if (l == null) {
            return Single.just(this.rule);
        }
        int size = this.settings.getRules().size();
        // A null ringTarget adds one to the count. With ringTarget null and no stored rules, 0 + 1
        // = 1 matches; with ringTarget set and one stored rule, 1 + 0 = 1 also matches.
        int i = this.ringTarget != null ? 1 : 0;
        FmFmRingSettings ringSettings = this.settings.getRingSettings();
        // A lone rule ringing simultaneously hands its timeout over to the ring settings
        if (size + (i ^ 1) == 1 && ringSettings.getRingOrder() == FmFmRingSettings.RingOrder.SIMULTANEOUS) {
            // The timeout is cleared before the save runs, so if the save errors the Single fails
            // while the rule already holds null. The ring order is carried over unchanged.
            this.rule.setTimeout(null);
            long timeout = l;
            FmFmRingSettings updated = new FmFmRingSettings(ringSettings.getRingOrder(), timeout);
            return this.interactor.getSettingsRepository().saveRingSettings(updated).toSingleDefault(this.rule);
        }
        return Single.just(this.rule);
    }
}
