/*
 * Supplies FcmAnalyticsHelper to Dagger by pairing the analytics logger with two settings sources:
 * notification system settings and general system settings. Each get call reads all three
 * providers in order and passes the results straight to the helper's constructor, so every call
 * yields a new helper. create builds the factory from providers, and newInstance builds the helper
 * from values the caller already holds.
 */
package net.evvotec.sip.domain.analytics;

import com.daldevo.uanalytics.IAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.repository.notifications.INotificationsSystemSettingsRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FcmAnalyticsHelper_Factory implements Factory<FcmAnalyticsHelper> {
  private final Provider<IAnalytics> analyticsProvider;

  /**
   * The two settings providers have different interface types, so swapping them in a call would
   * not compile; the order must still match the helper's constructor.
   */
  private final Provider<INotificationsSystemSettingsRepository> notificationsSettingsRepositoryProvider;

  private final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;

  public FcmAnalyticsHelper_Factory(Provider<IAnalytics> analyticsProvider, Provider<INotificationsSystemSettingsRepository> notificationsSettingsRepositoryProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.notificationsSettingsRepositoryProvider = notificationsSettingsRepositoryProvider;
    this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
  }

  @Override
  public FcmAnalyticsHelper get() {
    // Arguments are evaluated left to right, so if the analytics provider throws, neither settings
    // provider is called.
    return newInstance(analyticsProvider.get(), notificationsSettingsRepositoryProvider.get(), systemSettingsRepositoryProvider.get());
  }

  public static FcmAnalyticsHelper_Factory create(Provider<IAnalytics> analyticsProvider, Provider<INotificationsSystemSettingsRepository> notificationsSettingsRepositoryProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider) {
    return new FcmAnalyticsHelper_Factory(analyticsProvider, notificationsSettingsRepositoryProvider, systemSettingsRepositoryProvider);
  }

  public static FcmAnalyticsHelper newInstance(IAnalytics analytics, INotificationsSystemSettingsRepository notificationsSettingsRepository, ISystemSettingsRepository systemSettingsRepository) {
    return new FcmAnalyticsHelper(analytics, notificationsSettingsRepository, systemSettingsRepository);
  }
}
