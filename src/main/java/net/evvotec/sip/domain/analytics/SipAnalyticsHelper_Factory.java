/*
 * Builds a SipAnalyticsHelper on each get call from the analytics logger and the analytics
 * parameter storage. It takes the same two inputs as ChatAnalyticsHelper_Factory but produces a
 * different helper type.
 */
package net.evvotec.sip.domain.analytics;

import com.daldevo.uanalytics.IAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SipAnalyticsHelper_Factory implements Factory<SipAnalyticsHelper> {
  /**
   * The providers are read only in get, so create does no work beyond storing them.
   */
  private final Provider<IAnalytics> analyticsProvider;

  private final Provider<IAnalyticsParametersStorage> parametersStorageProvider;

  public SipAnalyticsHelper_Factory(Provider<IAnalytics> analyticsProvider, Provider<IAnalyticsParametersStorage> parametersStorageProvider) {
    this.analyticsProvider = analyticsProvider;
    this.parametersStorageProvider = parametersStorageProvider;
  }

  @Override
  public SipAnalyticsHelper get() {
    return newInstance(analyticsProvider.get(), parametersStorageProvider.get());
  }

  public static SipAnalyticsHelper_Factory create(Provider<IAnalytics> analyticsProvider, Provider<IAnalyticsParametersStorage> parametersStorageProvider) {
    return new SipAnalyticsHelper_Factory(analyticsProvider, parametersStorageProvider);
  }

  /**
   * Bypasses the providers and builds the helper from values the caller already holds.
   */
  public static SipAnalyticsHelper newInstance(IAnalytics analytics, IAnalyticsParametersStorage parametersStorage) {
    return new SipAnalyticsHelper(analytics, parametersStorage);
  }
}
