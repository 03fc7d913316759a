/*
 * Dagger factory that builds a new MeetingModuleAnalytics on every get() call, passing in the
 * IAnalytics instance its provider returns. It holds no instance between calls.
 */
package net.evvotec.sip.utils.analytics;

import com.daldevo.uanalytics.IAnalytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MeetingModuleAnalytics_Factory implements Factory<MeetingModuleAnalytics> {
    public final Provider analyticsProvider;

    public MeetingModuleAnalytics_Factory(Provider provider) {
        this.analyticsProvider = provider;
    }

    @Override
    public final MeetingModuleAnalytics get() {
        // The value is cast to IAnalytics because the provider is raw-typed. Any other type fails
        // with a ClassCastException.
        return new MeetingModuleAnalytics((IAnalytics) this.analyticsProvider.get());
    }
}
