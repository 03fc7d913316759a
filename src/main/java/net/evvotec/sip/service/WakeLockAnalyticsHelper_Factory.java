/*
 * Dagger factory that builds a WakeLockAnalyticsHelper from an analytics provider and an app state
 * repository provider.
 */
package net.evvotec.sip.service;

import com.daldevo.uanalytics.IAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.app.IAppStateRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WakeLockAnalyticsHelper_Factory implements Factory<WakeLockAnalyticsHelper> {
    public final Provider<IAnalytics> analyticsProvider;
    public final Provider<IAppStateRepository> repositoryProvider;

    public WakeLockAnalyticsHelper_Factory(Provider<IAnalytics> analyticsProvider, Provider<IAppStateRepository> repositoryProvider) {
        this.analyticsProvider = analyticsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override // javax.inject.Provider
    public final WakeLockAnalyticsHelper get() {
        // No instance is cached here. Each get() asks both providers again and constructs a new
        // helper, so any scoping must come from the providers or the component.
        return new WakeLockAnalyticsHelper(this.analyticsProvider.get(), this.repositoryProvider.get());
    }
}
