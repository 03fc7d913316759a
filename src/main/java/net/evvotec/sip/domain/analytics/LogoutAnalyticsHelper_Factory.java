/*
 * Supplies a new LogoutAnalyticsHelper on each get call, built around the analytics logger that
 * its single provider returns at that time.
 */
package net.evvotec.sip.domain.analytics;

import com.daldevo.uanalytics.IAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogoutAnalyticsHelper_Factory implements Factory<LogoutAnalyticsHelper> {
  private final Provider<IAnalytics> analyticsProvider;

  public LogoutAnalyticsHelper_Factory(Provider<IAnalytics> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LogoutAnalyticsHelper get() {
    return newInstance(analyticsProvider.get());
  }

  /**
   * create only stores the provider; nothing is resolved until get.
   */
  public static LogoutAnalyticsHelper_Factory create(Provider<IAnalytics> analyticsProvider) {
    return new LogoutAnalyticsHelper_Factory(analyticsProvider);
  }

  /**
   * Constructs the helper directly from an analytics logger the caller already holds.
   */
  public static LogoutAnalyticsHelper newInstance(IAnalytics analytics) {
    return new LogoutAnalyticsHelper(analytics);
  }
}
