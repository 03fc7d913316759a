/*
 * Builds a ChatsAnalyticsHelper on each get call from an analytics logger and the app state
 * repository. Both are fetched from their providers at call time, so each helper gets whatever
 * instances the graph hands out at that point.
 */
package net.evvotec.sip.domain.analytics;

import com.daldevo.uanalytics.IAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatsAnalyticsHelper_Factory implements Factory<ChatsAnalyticsHelper> {
  /**
   * Left unread until get; the factory holds no helper and caches nothing.
   */
  private final Provider<IAnalytics> analyticsProvider;

  private final Provider<IAppStateRepository> appStateRepositoryProvider;

  public ChatsAnalyticsHelper_Factory(Provider<IAnalytics> analyticsProvider, Provider<IAppStateRepository> appStateRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
  }

  @Override
  public ChatsAnalyticsHelper get() {
    return newInstance(analyticsProvider.get(), appStateRepositoryProvider.get());
  }

  public static ChatsAnalyticsHelper_Factory create(Provider<IAnalytics> analyticsProvider, Provider<IAppStateRepository> appStateRepositoryProvider) {
    return new ChatsAnalyticsHelper_Factory(analyticsProvider, appStateRepositoryProvider);
  }

  /**
   * Direct constructor path that skips the providers, taking the logger first and the app state
   * repository second.
   */
  public static ChatsAnalyticsHelper newInstance(IAnalytics analytics, IAppStateRepository appStateRepository) {
    return new ChatsAnalyticsHelper(analytics, appStateRepository);
  }
}
