/*
 * Dagger factory for SearchOverChannelsAnalyticsHelper. Every get() pulls an IAnalytics from the
 * provider, builds a new helper through newInstance and sets its currentTrace to EMPTY, so the
 * lateinit field is ready to read. newInstance on its own skips that step, and create just wraps a
 * provider.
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
class SearchOverChannelsAnalyticsHelper_Factory(
    private val analyticsProvider: Provider<IAnalytics>
) : Factory<SearchOverChannelsAnalyticsHelper> {
    /**
     * Without this assignment, an early flushTrace call or events read on the new helper would
     * throw, because currentTrace is lateinit.
     */
    override fun get(): SearchOverChannelsAnalyticsHelper = newInstance(analyticsProvider.get()).apply {
        currentTrace = SearchOverChannelsAnalyticsHelper.SearchOverChannelsTrace.EMPTY
    }

    companion object {
        @JvmStatic
        fun create(analyticsProvider: Provider<IAnalytics>): SearchOverChannelsAnalyticsHelper_Factory = SearchOverChannelsAnalyticsHelper_Factory(analyticsProvider)

        @JvmStatic
        fun newInstance(analytics: IAnalytics): SearchOverChannelsAnalyticsHelper =
            SearchOverChannelsAnalyticsHelper(analytics)
    }
}
