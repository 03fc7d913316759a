/*
 * Builds a SmartRepliesAnalyticsHelper around the IAnalytics instance its provider returns,
 * creating a fresh helper on every get() call.
 */
package net.evvotec.sip.di.application.user.chat.smartreplies

import com.daldevo.uanalytics.IAnalytics
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.domain.analytics.smartreplies.SmartRepliesAnalyticsHelper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class SmartRepliesChatModule_ProvideSmartRepliesAnalyticsHelperFactory(
    module: SmartRepliesChatModule,
    @JvmField val analyticsProvider: Provider<IAnalytics>
) : Factory<SmartRepliesAnalyticsHelper> {

    override fun get(): SmartRepliesAnalyticsHelper {
        // The analytics dependency is resolved only when get() runs, not when the factory is
        // built.
        val analytics: IAnalytics = analyticsProvider.get()
        return SmartRepliesAnalyticsHelper(analytics)
    }
}
