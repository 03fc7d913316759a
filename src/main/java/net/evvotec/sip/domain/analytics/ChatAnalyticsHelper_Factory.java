/*
 * Builds a ChatAnalyticsHelper on each get call from the analytics logger and the analytics
 * parameter storage returned by its two providers. The static newInstance takes the same two
 * values for callers outside the graph.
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
public final class ChatAnalyticsHelper_Factory implements Factory<ChatAnalyticsHelper> {
  /**
   * Both providers are read only in get, in declaration order: analytics first, then storage.
   */
  private final Provider<IAnalytics> analyticsProvider;

  private final Provider<IAnalyticsParametersStorage> parametersStorageProvider;

  public ChatAnalyticsHelper_Factory(Provider<IAnalytics> analyticsProvider, Provider<IAnalyticsParametersStorage> parametersStorageProvider) {
    this.analyticsProvider = analyticsProvider;
    this.parametersStorageProvider = parametersStorageProvider;
  }

  @Override
  public ChatAnalyticsHelper get() {
    return newInstance(analyticsProvider.get(), parametersStorageProvider.get());
  }

  public static ChatAnalyticsHelper_Factory create(Provider<IAnalytics> analyticsProvider, Provider<IAnalyticsParametersStorage> parametersStorageProvider) {
    return new ChatAnalyticsHelper_Factory(analyticsProvider, parametersStorageProvider);
  }

  /**
   * The argument order matches the helper's constructor: analytics logger first, then parameter
   * storage.
   */
  public static ChatAnalyticsHelper newInstance(IAnalytics analytics, IAnalyticsParametersStorage parametersStorage) {
    return new ChatAnalyticsHelper(analytics, parametersStorage);
  }
}
