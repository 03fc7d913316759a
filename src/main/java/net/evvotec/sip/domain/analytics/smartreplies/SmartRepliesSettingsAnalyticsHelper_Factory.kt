/*
 * Dagger factory for SmartRepliesSettingsAnalyticsHelper. Its get method takes an IAnalytics from
 * analyticsProvider and passes it to the helper's constructor.
 */
package net.evvotec.sip.domain.analytics.smartreplies

import com.daldevo.uanalytics.IAnalytics

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
class SmartRepliesSettingsAnalyticsHelper_Factory(
    @JvmField val analyticsProvider: Provider<IAnalytics>
) : Factory<SmartRepliesSettingsAnalyticsHelper> {

    /**
     * Keeps no instance, so each call builds a new helper from whatever analyticsProvider returns
     * at that moment.
     */
    override fun get(): SmartRepliesSettingsAnalyticsHelper {
        val analytics = analyticsProvider.get()
        return SmartRepliesSettingsAnalyticsHelper(analytics)
    }
}
