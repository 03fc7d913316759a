/*
 * Dagger-generated factory that builds a new RestApiAnalyticsInterceptor on each get() call, first
 * asking the stored helper factory for a RestApiAnalyticsHelper and passing it to the constructor.
 */
package net.evvotec.sip.utils.http;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.analytics.RestApiAnalyticsHelper;
import net.evvotec.sip.domain.analytics.RestApiAnalyticsHelper_Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiAnalyticsInterceptor_Factory implements Factory<RestApiAnalyticsInterceptor> {
    /**
     * Kept for the factory's lifetime and queried once per get() call, not once at construction.
     */
    public final RestApiAnalyticsHelper_Factory analyticsProvider;

    public RestApiAnalyticsInterceptor_Factory(RestApiAnalyticsHelper_Factory restApiAnalyticsHelper_Factory) {
        this.analyticsProvider = restApiAnalyticsHelper_Factory;
    }

    @Override
    public RestApiAnalyticsInterceptor get() {
        return new RestApiAnalyticsInterceptor((RestApiAnalyticsHelper) this.analyticsProvider.get());
    }
}
