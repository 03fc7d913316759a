/*
 * Dagger factory that builds a CallAudioAnalyticsHelper from an injected IAnalytics provider,
 * keeping the provider rather than an analytics instance.
 */
package net.evvotec.sip.domain.analytics.call;

import com.daldevo.uanalytics.IAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallAudioAnalyticsHelper_Factory implements Factory<CallAudioAnalyticsHelper> {

    public final Provider<IAnalytics> analyticsProvider;

    public CallAudioAnalyticsHelper_Factory(Provider<IAnalytics> provider) {
        this.analyticsProvider = provider;
    }

    @Override
    public CallAudioAnalyticsHelper get() {
        // Each get() builds a new helper and asks the provider for IAnalytics at that moment, not
        // when the factory was made.
        return new CallAudioAnalyticsHelper(this.analyticsProvider.get());
    }
}
