/*
 * Builds the LogoutHelper that is injected wherever ILogoutHelper is requested. At construction
 * the factory stores one provider per LogoutHelper constructor argument and calls none of them.
 * All nine are resolved only when get() runs, and their values go in constructor order to the
 * static provideLogoutHelper, which creates the helper and rejects a null result. Since nothing is
 * resolved early, creating the factory has no effect on storage, analytics or messaging.
 */
package net.evvotec.sip.di.application;

import com.daldevo.uanalytics.IAnalytics;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.preferences.IContactCenterPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ILoginPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ITeleAgentPrefs;
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper;
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository;
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager;
import net.evvotec.sip.utils.ILogoutHelper;
import net.evvotec.sip.utils.LogoutHelper;


/**
 * No scope or qualifier is recorded for this binding, and no instance is kept here. Two injection
 * sites that ask for ILogoutHelper therefore receive two distinct LogoutHelper objects, each wired
 * to whatever the nine providers return at that moment.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideLogoutHelperFactory implements Factory<ILogoutHelper> {
  private final UtilsModule module;

  private final Provider<IGlobalStorage> globalStorageProvider;

  private final Provider<IClientInstanceStorage> clientInstanceStorageProvider;

  private final Provider<ILoginPrefs> loginPrefsProvider;

  private final Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider;

  private final Provider<IAnalytics> analyticsProvider;

  private final Provider<LogoutAnalyticsHelper> logoutAnalyticsHelperProvider;

  private final Provider<IMessagingDispatcherManager> messagingDispatcherManagerProvider;

  private final Provider<ITeleAgentPrefs> teleAgentPrefsProvider;

  private final Provider<IContactCenterPrefs> contactCenterPrefsProvider;

  /**
   * The parameter order here, in create() and in provideLogoutHelper must stay aligned. Adding a
   * dependency to LogoutHelper means adding a field, a constructor parameter, a create() parameter
   * and a provider read in get().
   */
  public UtilsModule_ProvideLogoutHelperFactory(UtilsModule module, Provider<IGlobalStorage> globalStorageProvider, Provider<IClientInstanceStorage> clientInstanceStorageProvider, Provider<ILoginPrefs> loginPrefsProvider, Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider, Provider<IAnalytics> analyticsProvider, Provider<LogoutAnalyticsHelper> logoutAnalyticsHelperProvider, Provider<IMessagingDispatcherManager> messagingDispatcherManagerProvider, Provider<ITeleAgentPrefs> teleAgentPrefsProvider, Provider<IContactCenterPrefs> contactCenterPrefsProvider) {
    this.module = module;
    this.globalStorageProvider = globalStorageProvider;
    this.clientInstanceStorageProvider = clientInstanceStorageProvider;
    this.loginPrefsProvider = loginPrefsProvider;
    this.crashlyticsRepositoryProvider = crashlyticsRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.logoutAnalyticsHelperProvider = logoutAnalyticsHelperProvider;
    this.messagingDispatcherManagerProvider = messagingDispatcherManagerProvider;
    this.teleAgentPrefsProvider = teleAgentPrefsProvider;
    this.contactCenterPrefsProvider = contactCenterPrefsProvider;
  }

  @Override
  public ILogoutHelper get() {
    // Each provider is read once per call, left to right. An exception from any of them stops the
    // call before LogoutHelper is built, and the providers after it are not read.
    return provideLogoutHelper(module, globalStorageProvider.get(), clientInstanceStorageProvider.get(), loginPrefsProvider.get(), crashlyticsRepositoryProvider.get(), analyticsProvider.get(), logoutAnalyticsHelperProvider.get(), messagingDispatcherManagerProvider.get(), teleAgentPrefsProvider.get(), contactCenterPrefsProvider.get());
  }

  /**
   * create() does nothing beyond calling the constructor with the same arguments, so either one
   * can be used to wire the factory.
   */
  public static UtilsModule_ProvideLogoutHelperFactory create(UtilsModule module, Provider<IGlobalStorage> globalStorageProvider, Provider<IClientInstanceStorage> clientInstanceStorageProvider, Provider<ILoginPrefs> loginPrefsProvider, Provider<ICrashlyticsRepository> crashlyticsRepositoryProvider, Provider<IAnalytics> analyticsProvider, Provider<LogoutAnalyticsHelper> logoutAnalyticsHelperProvider, Provider<IMessagingDispatcherManager> messagingDispatcherManagerProvider, Provider<ITeleAgentPrefs> teleAgentPrefsProvider, Provider<IContactCenterPrefs> contactCenterPrefsProvider) {
    return new UtilsModule_ProvideLogoutHelperFactory(module, globalStorageProvider, clientInstanceStorageProvider, loginPrefsProvider, crashlyticsRepositoryProvider, analyticsProvider, logoutAnalyticsHelperProvider, messagingDispatcherManagerProvider, teleAgentPrefsProvider, contactCenterPrefsProvider);
  }

  /**
   * The static form lets callers build a LogoutHelper from ready values without providers.
   * checkNotNullFromProvides throws NullPointerException if construction ever yields null.
   */
  public static ILogoutHelper provideLogoutHelper(UtilsModule instance, IGlobalStorage globalStorage, IClientInstanceStorage clientInstanceStorage, ILoginPrefs loginPrefs, ICrashlyticsRepository crashlyticsRepository, IAnalytics analytics, LogoutAnalyticsHelper logoutAnalyticsHelper, IMessagingDispatcherManager messagingDispatcherManager, ITeleAgentPrefs teleAgentPrefs, IContactCenterPrefs contactCenterPrefs) {
    return Preconditions.checkNotNullFromProvides(new LogoutHelper(globalStorage, clientInstanceStorage, loginPrefs, crashlyticsRepository, analytics, logoutAnalyticsHelper, messagingDispatcherManager, teleAgentPrefs, contactCenterPrefs));
  }
}
