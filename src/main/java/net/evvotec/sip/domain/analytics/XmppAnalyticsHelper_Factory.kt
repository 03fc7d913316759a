/*
 * Supplies a new XmppAnalyticsHelper on each get, built from the provider's IAnalytics with all
 * three trace ids set to -1, the same values the fields start with.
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
class XmppAnalyticsHelper_Factory(
  val analyticsProvider: Provider<IAnalytics>
) : Factory<XmppAnalyticsHelper> {
  override fun `get`(): XmppAnalyticsHelper = XmppAnalyticsHelper(analyticsProvider.get()).apply {
      messageTraceId = -1
      iqTraceId = -1
      pendingTraceId = -1
    }
}
