/*
 * Dagger factory for MessagingAnalyticsHelper. Each get() call pulls an IAnalytics from the
 * provider, builds a new helper and sets its sendTraceId to -1. create wraps a provider in a
 * factory.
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
class MessagingAnalyticsHelper_Factory(
    private val analyticsProvider: Provider<IAnalytics>
) : Factory<MessagingAnalyticsHelper> {
    override fun get(): MessagingAnalyticsHelper = newInstance(analyticsProvider.get()).apply {
        sendTraceId = -1
    }

    companion object {
        @JvmStatic
        fun create(analyticsProvider: Provider<IAnalytics>): MessagingAnalyticsHelper_Factory = MessagingAnalyticsHelper_Factory(analyticsProvider)

        /**
         * Unlike get(), this applies no post-construction step, so the helper keeps the -1 set by
         * its own initializer.
         */
        @JvmStatic
        fun newInstance(analytics: IAnalytics): MessagingAnalyticsHelper = MessagingAnalyticsHelper(analytics)
    }
}
