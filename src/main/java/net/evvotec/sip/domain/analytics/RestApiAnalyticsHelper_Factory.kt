/*
 * Dagger factory for RestApiAnalyticsHelper: create wraps an IAnalytics provider, and every get()
 * call asks the provider for an analytics instance and builds a new helper through newInstance,
 * with no further setup.
 */
package net.evvotec.sip.domain.analytics

import com.daldevo.uanalytics.IAnalytics
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    names = ["unchecked", "rawtypes", "KotlinInternal", "KotlinInternalInJava"]
)
class RestApiAnalyticsHelper_Factory(
    private val analyticsProvider: Provider<IAnalytics>
) : Factory<RestApiAnalyticsHelper> {
    /**
     * No caching happens here, so two get() calls return two distinct helpers.
     */
    override fun get(): RestApiAnalyticsHelper = newInstance(analyticsProvider.get())

    companion object {
        @JvmStatic
        fun create(analyticsProvider: Provider<IAnalytics>): RestApiAnalyticsHelper_Factory = RestApiAnalyticsHelper_Factory(analyticsProvider)

        @JvmStatic
        fun newInstance(analytics: IAnalytics): RestApiAnalyticsHelper =
            RestApiAnalyticsHelper(analytics)
    }
}
