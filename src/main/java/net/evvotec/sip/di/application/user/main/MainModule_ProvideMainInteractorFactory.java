/*
 * Builds the main interactor for the user session from eighteen collaborators, returning it as
 * IMainInteractor while constructing the concrete MainInteractor. The constructor and create only
 * store a module and eighteen providers, and nothing is resolved at that point. Each get call asks
 * every provider for its value, in parameter order, and passes the results to
 * provideMainInteractor. That method calls the MainInteractor constructor and wraps the result in
 * a not-null check. No instance is kept here, so each call to get yields a new interactor.
 */
package net.evvotec.sip.di.application.user.main;

import androidx.work.WorkManager;
import com.daldevo.uanalytics.IAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.domain.analytics.MainAnalyticsHelper;
import net.evvotec.sip.domain.interactors.main.IMainInteractor;
import net.evvotec.sip.domain.interactors.main.MainInteractor;
import net.evvotec.sip.domain.repository.administration.IAppAdministrationRepository;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository;
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.domain.repository.features.IFeaturesRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;
import net.evvotec.sip.domain.repository.settings.theme.IThemeRepository;
import net.evvotec.sip.domain.usecase.CreateSmsJidUseCase;
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager;


/**
 * ScopeMetadata is given no value, so no scope is recorded for this binding, and this class keeps
 * no field for a built interactor between calls.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideMainInteractorFactory implements Factory<IMainInteractor> {
  /**
   * Kept so it can be handed to provideMainInteractor on each get, where it arrives as the
   * instance parameter.
   */
  private final MainModule module;

  /**
   * Each field from here on holds a provider rather than the dependency itself, so the dependency
   * is looked up only when get runs, not when the factory is built.
   */
  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<IRemoteConfig> remoteConfigProvider;

  private final Provider<IAccountRepository> accountRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<MobileContactsSyncManager> mobileContactsSyncManagerProvider;

  private final Provider<IAppAdministrationRepository> appAdministrationRepositoryProvider;

  private final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;

  private final Provider<IClientInstanceRepository> clientInstanceRepositoryProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<IConfigurationRepository> configurationRepositoryProvider;

  private final Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider;

  private final Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider;

  private final Provider<MainAnalyticsHelper> analyticsHelperProvider;

  /**
   * IAnalytics and MainAnalyticsHelper are separate bindings with separate providers, and both are
   * passed to MainInteractor.
   */
  private final Provider<IAnalytics> analyticsProvider;

  /**
   * WorkManager is the AndroidX background-work scheduler; like the other dependencies, it is
   * passed through unchanged.
   */
  private final Provider<WorkManager> workManagerProvider;

  private final Provider<INetworkRepository> networkRepositoryProvider;

  private final Provider<IFeaturesRepository> featuresRepositoryProvider;

  private final Provider<IThemeRepository> themeRepositoryProvider;

  /**
   * Stores references only and calls no provider, so building the factory does not depend on any
   * dependency being producible yet. The parameter order here is mirrored by create, get and
   * provideMainInteractor. All eighteen provider types differ, so reordering one of them in only
   * one place gives a compile error rather than a silent swap.
   */
  public MainModule_ProvideMainInteractorFactory(MainModule module, Provider<IGlobalStorage> globalStorageProvider, Provider<IRemoteConfig> remoteConfigProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<MobileContactsSyncManager> mobileContactsSyncManagerProvider, Provider<IAppAdministrationRepository> appAdministrationRepositoryProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider, Provider<IClientInstanceRepository> clientInstanceRepositoryProvider, Provider<UserSessionManager> userSessionManagerProvider, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider, Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider, Provider<MainAnalyticsHelper> analyticsHelperProvider, Provider<IAnalytics> analyticsProvider, Provider<WorkManager> workManagerProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<IThemeRepository> themeRepositoryProvider) {
    // Arguments are not checked for null; a null provider would surface only later, as a
    // NullPointerException when get calls it.
    this.module = module;
    this.globalStorageProvider = globalStorageProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.mobileContactsSyncManagerProvider = mobileContactsSyncManagerProvider;
    this.appAdministrationRepositoryProvider = appAdministrationRepositoryProvider;
    this.systemSettingsRepositoryProvider = systemSettingsRepositoryProvider;
    this.clientInstanceRepositoryProvider = clientInstanceRepositoryProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.configurationRepositoryProvider = configurationRepositoryProvider;
    this.crashlyticsRepositoryProvider = crashlyticsRepositoryProvider;
    this.createSmsJidUseCaseProvider = createSmsJidUseCaseProvider;
    this.analyticsHelperProvider = analyticsHelperProvider;
    this.analyticsProvider = analyticsProvider;
    this.workManagerProvider = workManagerProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
    this.themeRepositoryProvider = themeRepositoryProvider;
  }

  @Override
  public IMainInteractor get() {
    // Java evaluates arguments left to right, so the providers are queried in this order, from
    // global storage first to theme last. If one of them throws, the later ones are not queried,
    // no interactor is built, and the exception leaves get. Every call queries all eighteen again.
    return provideMainInteractor(module, globalStorageProvider.get(), remoteConfigProvider.get(), accountRepositoryProvider.get(), contactRepositoryProvider.get(), mobileContactsSyncManagerProvider.get(), appAdministrationRepositoryProvider.get(), systemSettingsRepositoryProvider.get(), clientInstanceRepositoryProvider.get(), userSessionManagerProvider.get(), configurationRepositoryProvider.get(), crashlyticsRepositoryProvider.get(), createSmsJidUseCaseProvider.get(), analyticsHelperProvider.get(), analyticsProvider.get(), workManagerProvider.get(), networkRepositoryProvider.get(), featuresRepositoryProvider.get(), themeRepositoryProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same nineteen arguments in the same
   * order; it adds no checks and no caching.
   */
  public static MainModule_ProvideMainInteractorFactory create(MainModule module, Provider<IGlobalStorage> globalStorageProvider, Provider<IRemoteConfig> remoteConfigProvider, Provider<IAccountRepository> accountRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<MobileContactsSyncManager> mobileContactsSyncManagerProvider, Provider<IAppAdministrationRepository> appAdministrationRepositoryProvider, Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider, Provider<IClientInstanceRepository> clientInstanceRepositoryProvider, Provider<UserSessionManager> userSessionManagerProvider, Provider<IConfigurationRepository> configurationRepositoryProvider, Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider, Provider<CreateSmsJidUseCase> createSmsJidUseCaseProvider, Provider<MainAnalyticsHelper> analyticsHelperProvider, Provider<IAnalytics> analyticsProvider, Provider<WorkManager> workManagerProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<IFeaturesRepository> featuresRepositoryProvider, Provider<IThemeRepository> themeRepositoryProvider) {
    return new MainModule_ProvideMainInteractorFactory(module, globalStorageProvider, remoteConfigProvider, accountRepositoryProvider, contactRepositoryProvider, mobileContactsSyncManagerProvider, appAdministrationRepositoryProvider, systemSettingsRepositoryProvider, clientInstanceRepositoryProvider, userSessionManagerProvider, configurationRepositoryProvider, crashlyticsRepositoryProvider, createSmsJidUseCaseProvider, analyticsHelperProvider, analyticsProvider, workManagerProvider, networkRepositoryProvider, featuresRepositoryProvider, themeRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the eighteen resolved dependencies build the interactor
   * without providers. get delegates here, so both paths construct it the same way.
   */
  public static IMainInteractor provideMainInteractor(MainModule instance, IGlobalStorage globalStorage, IRemoteConfig remoteConfig, IAccountRepository accountRepository, IContactRepository contactRepository, MobileContactsSyncManager mobileContactsSyncManager, IAppAdministrationRepository appAdministrationRepository, ISystemSettingsRepository systemSettingsRepository, IClientInstanceRepository clientInstanceRepository, UserSessionManager userSessionManager, IConfigurationRepository configurationRepository, ICrashlyticsRepository crashlyticsRepository, CreateSmsJidUseCase createSmsJidUseCase, MainAnalyticsHelper analyticsHelper, IAnalytics analytics, WorkManager workManager, INetworkRepository networkRepository, IFeaturesRepository featuresRepository, IThemeRepository themeRepository) {
    // checkNotNullFromProvides returns its argument unchanged when it is non-null and throws
    // NullPointerException otherwise, which keeps the non-null contract of a provides method. The
    // arguments must follow the parameter order of the MainInteractor constructor.
    return Preconditions.checkNotNullFromProvides(new MainInteractor(globalStorage, remoteConfig, accountRepository, contactRepository, mobileContactsSyncManager, appAdministrationRepository, systemSettingsRepository, clientInstanceRepository, userSessionManager, configurationRepository, crashlyticsRepository, createSmsJidUseCase, analyticsHelper, analytics, workManager, networkRepository, featuresRepository, themeRepository));
  }
}
