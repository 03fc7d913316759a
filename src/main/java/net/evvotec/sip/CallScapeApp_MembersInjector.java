/*
 * Fills the twelve injected fields of an existing CallScapeApp. Either create or the constructor
 * stores one Provider per field. injectMembers then takes a value from each Provider and passes it
 * to a static setter that writes the public field directly. The Android framework creates
 * application objects itself, so dependencies arrive by field injection after construction.
 * CallScapeApp's platformLogger is not handled here because its own constructor builds it.
 */
package net.evvotec.sip;

import com.daldevo.devicedumper.DeviceDumper;
import com.daldevo.uanalytics.IAnalytics;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import net.evvotec.sip.domain.interactors.logger.LoggerConfigInteractor;
import net.evvotec.sip.domain.repository.app.IAppStateRepository;
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationChannelsRepository;
import net.evvotec.sip.domain.repository.settings.theme.IThemeInteractor;
import net.evvotec.sip.utils.io.AudioStreamManager;
import net.evvotec.sip.utils.log.ILogWorkerObserver;
import net.evvotec.sip.utils.log.LoggerProvider;
import net.evvotec.sip.utils.log.UncaughtExceptionLogger;

/**
 * None of CallScapeApp's injected fields carries a qualifier annotation, so the empty
 * QualifierMetadata means each binding is looked up by type alone.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallScapeApp_MembersInjector implements MembersInjector<CallScapeApp> {
  /**
   * Each Provider is set once and never replaced. Its get() may return a fresh or a shared object,
   * depending on how that type is bound.
   */
  private final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  private final Provider<IAnalytics> analyticsProvider;

  private final Provider<IAppStateRepository> appStateRepositoryProvider;

  private final Provider<AudioStreamManager> audioStreamManagerProvider;

  private final Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider;

  private final Provider<DeviceDumper> deviceDumperProvider;

  private final Provider<LoggerConfigInteractor> loggerConfigInteractorProvider;

  private final Provider<LoggerProvider> loggerProviderProvider;

  private final Provider<ILogWorkerObserver> logWorkerObserverProvider;

  private final Provider<INotificationChannelsRepository> notificationChannelsRepositoryProvider;

  private final Provider<IThemeInteractor> themeInteractorProvider;

  private final Provider<UncaughtExceptionLogger> uncaughtExceptionLoggerProvider;

  /**
   * Parameters follow the field order used by create. All twelve types differ, so a misordered
   * call does not compile.
   */
  public CallScapeApp_MembersInjector(Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IAnalytics> analyticsProvider, Provider<IAppStateRepository> appStateRepositoryProvider, Provider<AudioStreamManager> audioStreamManagerProvider, Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider, Provider<DeviceDumper> deviceDumperProvider, Provider<LoggerConfigInteractor> loggerConfigInteractorProvider, Provider<LoggerProvider> loggerProviderProvider, Provider<ILogWorkerObserver> logWorkerObserverProvider, Provider<INotificationChannelsRepository> notificationChannelsRepositoryProvider, Provider<IThemeInteractor> themeInteractorProvider, Provider<UncaughtExceptionLogger> uncaughtExceptionLoggerProvider) {
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.appStateRepositoryProvider = appStateRepositoryProvider;
    this.audioStreamManagerProvider = audioStreamManagerProvider;
    this.crashlyticsRepositoryProvider = crashlyticsRepositoryProvider;
    this.deviceDumperProvider = deviceDumperProvider;
    this.loggerConfigInteractorProvider = loggerConfigInteractorProvider;
    this.loggerProviderProvider = loggerProviderProvider;
    this.logWorkerObserverProvider = logWorkerObserverProvider;
    this.notificationChannelsRepositoryProvider = notificationChannelsRepositoryProvider;
    this.themeInteractorProvider = themeInteractorProvider;
    this.uncaughtExceptionLoggerProvider = uncaughtExceptionLoggerProvider;
  }

  /**
   * Builds the same injector as the constructor but returns it as MembersInjector, so callers
   * depend only on the interface.
   */
  public static MembersInjector<CallScapeApp> create(Provider<IAppConfigRepository> appConfigRepositoryProvider, Provider<IAnalytics> analyticsProvider, Provider<IAppStateRepository> appStateRepositoryProvider, Provider<AudioStreamManager> audioStreamManagerProvider, Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider, Provider<DeviceDumper> deviceDumperProvider, Provider<LoggerConfigInteractor> loggerConfigInteractorProvider, Provider<LoggerProvider> loggerProviderProvider, Provider<ILogWorkerObserver> logWorkerObserverProvider, Provider<INotificationChannelsRepository> notificationChannelsRepositoryProvider, Provider<IThemeInteractor> themeInteractorProvider, Provider<UncaughtExceptionLogger> uncaughtExceptionLoggerProvider) {
    return new CallScapeApp_MembersInjector(appConfigRepositoryProvider, analyticsProvider, appStateRepositoryProvider, audioStreamManagerProvider, crashlyticsRepositoryProvider, deviceDumperProvider, loggerConfigInteractorProvider, loggerProviderProvider, logWorkerObserverProvider, notificationChannelsRepositoryProvider, themeInteractorProvider, uncaughtExceptionLoggerProvider);
  }

  /**
   * Assigns appConfigRepository first and uncaughtExceptionLogger last. If a Provider throws, the
   * earlier fields are already set and the later ones stay null on a fresh application object. No
   * setup runs here; onCreate reads the fields only after this method returns.
   */
  @Override
  public void injectMembers(CallScapeApp instance) {
    injectAppConfigRepository(instance, appConfigRepositoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectAppStateRepository(instance, appStateRepositoryProvider.get());
    injectAudioStreamManager(instance, audioStreamManagerProvider.get());
    injectCrashlyticsRepository(instance, crashlyticsRepositoryProvider.get());
    injectDeviceDumper(instance, deviceDumperProvider.get());
    injectLoggerConfigInteractor(instance, loggerConfigInteractorProvider.get());
    injectLoggerProvider(instance, loggerProviderProvider.get());
    injectLogWorkerObserver(instance, logWorkerObserverProvider.get());
    injectNotificationChannelsRepository(instance, notificationChannelsRepositoryProvider.get());
    injectThemeInteractor(instance, themeInteractorProvider.get());
    injectUncaughtExceptionLogger(instance, uncaughtExceptionLoggerProvider.get());
  }

  /**
   * Each setter assigns without checks. A null passed in leaves that field null, and
   * CallScapeApp.onCreate throws when it reaches that field.
   */
  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.appConfigRepository")
  public static void injectAppConfigRepository(CallScapeApp instance, IAppConfigRepository appConfigRepository) {
    instance.appConfigRepository = appConfigRepository;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.analytics")
  public static void injectAnalytics(CallScapeApp instance, IAnalytics analytics) {
    instance.analytics = analytics;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.appStateRepository")
  public static void injectAppStateRepository(CallScapeApp instance, IAppStateRepository appStateRepository) {
    instance.appStateRepository = appStateRepository;
  }

  /**
   * This is the instance onCreate copies into the static sharedAudioStreamManager; setting it
   * again after onCreate leaves that static copy unchanged.
   */
  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.audioStreamManager")
  public static void injectAudioStreamManager(CallScapeApp instance, AudioStreamManager audioStreamManager) {
    instance.audioStreamManager = audioStreamManager;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.crashlyticsRepository")
  public static void injectCrashlyticsRepository(CallScapeApp instance, ICrashlyticsRepository crashlyticsRepository) {
    instance.crashlyticsRepository = crashlyticsRepository;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.deviceDumper")
  public static void injectDeviceDumper(CallScapeApp instance, DeviceDumper deviceDumper) {
    instance.deviceDumper = deviceDumper;
  }

  /**
   * onCreate reads loggerConfigInteractor, loggerProvider, logWorkerObserver and
   * uncaughtExceptionLogger only outside Robolectric, so under Robolectric a null in these four is
   * not dereferenced there.
   */
  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.loggerConfigInteractor")
  public static void injectLoggerConfigInteractor(CallScapeApp instance, LoggerConfigInteractor loggerConfigInteractor) {
    instance.loggerConfigInteractor = loggerConfigInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.loggerProvider")
  public static void injectLoggerProvider(CallScapeApp instance, LoggerProvider loggerProvider) {
    instance.loggerProvider = loggerProvider;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.logWorkerObserver")
  public static void injectLogWorkerObserver(CallScapeApp instance, ILogWorkerObserver logWorkerObserver) {
    instance.logWorkerObserver = logWorkerObserver;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.notificationChannelsRepository")
  public static void injectNotificationChannelsRepository(CallScapeApp instance, INotificationChannelsRepository notificationChannelsRepository) {
    instance.notificationChannelsRepository = notificationChannelsRepository;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.themeInteractor")
  public static void injectThemeInteractor(CallScapeApp instance, IThemeInteractor themeInteractor) {
    instance.themeInteractor = themeInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.CallScapeApp.uncaughtExceptionLogger")
  public static void injectUncaughtExceptionLogger(CallScapeApp instance, UncaughtExceptionLogger uncaughtExceptionLogger) {
    instance.uncaughtExceptionLogger = uncaughtExceptionLogger;
  }
}
