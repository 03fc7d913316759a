/*
 * Dagger factory that returns a new DefaultSipStatisticsTimerProvider on every get() call and
 * needs no injected dependencies.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.sip.DefaultSipStatisticsTimerProvider;
import net.evvotec.sip.sip.SipStatisticsTimerProvider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SipManagerModule_ProvideSipStatisticsTimerProviderFactory implements Factory<SipStatisticsTimerProvider> {
    public final SipManagerModule module;

    public SipManagerModule_ProvideSipStatisticsTimerProviderFactory(SipManagerModule module) {
        this.module = module;
    }

    @Override
    public SipStatisticsTimerProvider get() {
        // No instance is cached here, so each call yields its own timer provider unless the
        // binding is scoped.
        return new DefaultSipStatisticsTimerProvider();
    }
}
