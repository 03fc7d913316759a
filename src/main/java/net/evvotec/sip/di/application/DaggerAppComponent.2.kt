package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.SetFactory

import javax.inject.Provider
import net.evvotec.anymeeting.meeting.api.AMFirebaseRemoteConfigModule
import net.evvotec.anymeeting.meeting.api.AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory
import net.evvotec.sip.analytics.AnalyticsParametersStorage_Factory
import net.evvotec.sip.broadcast.BatteryChangedBroadcastReceiver_Factory
import net.evvotec.sip.data.datasource.storages.AgreementStorage_Factory
import net.evvotec.sip.data.datasource.storages.CallerIdStorage_Factory
import net.evvotec.sip.data.datasource.storages.CallingNetworkStorage_Factory
import net.evvotec.sip.data.datasource.storages.DefaultDialogsToShowStorage_Factory
import net.evvotec.sip.data.datasource.storages.EmergencySettingsStorage_Factory
import net.evvotec.sip.data.datasource.storages.HuntGroupsStorage_Factory
import net.evvotec.sip.data.datasource.storages.IpsDomainStorage_Factory
import net.evvotec.sip.data.datasource.storages.LoggerStorage_Factory
import net.evvotec.sip.data.datasource.storages.MessagingStorage_Factory
import net.evvotec.sip.data.datasource.storages.PermissionsStorage_Factory
import net.evvotec.sip.data.datasource.storages.SilentModeStorage_Factory
import net.evvotec.sip.data.datasource.storages.SipSettingsStorage_Factory
import net.evvotec.sip.data.datasource.storages.UserConfigurationStorage_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.AdviserAndWearAppPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.ContactsRefactoringPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.NavigationPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.NewLoggerEnabledPrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefFilesPackageRenamer_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.PrefGroupNamesManager_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SharedPrefsVersionGuard_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SilentModeObsoletePrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.SipLibrariesObsoletePrefsRemover_Factory
import net.evvotec.sip.data.datasource.storages.preferences.versioning.UseWriteLogsToFileSettings2Remover_Factory
import net.evvotec.sip.data.repository.agreement.AgreementRepository_Factory
import net.evvotec.sip.data.repository.app.AppStateRepository_Factory
import net.evvotec.sip.data.repository.crashlytics.CrashlyticsRepository_Factory
import net.evvotec.sip.data.repository.device.BatteryRepository_Factory
import net.evvotec.sip.data.repository.device.NetworkRepository_Factory
import net.evvotec.sip.data.repository.logger.LoggerRepository_Factory
import net.evvotec.sip.data.repository.pendo.PendoRepository_Factory
import net.evvotec.sip.data.repository.settings.EmergencySettingsRepository_Factory
import net.evvotec.sip.data.repository.sip.DefaultSipCallStatisticsRepository_Factory
import net.evvotec.sip.data.repository.sip.DefaultSipCodecRepository_Factory
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.MessagingAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.RestApiAnalyticsHelper_Factory
import net.evvotec.sip.domain.interactors.logger.LoggerConfigInteractor_Factory
import net.evvotec.sip.domain.interactors.logger.LoggerInteractor_Factory
import net.evvotec.sip.domain.model.sip.DefaultSipCallStatisticsMapper_Factory
import net.evvotec.sip.domain.model.sip.DefaultSipCodecMapper_Factory
import net.evvotec.sip.domain.model.sip.DefaultSipTransportTypeMapper_Factory
import net.evvotec.sip.sip.DefaultSipPermissionChecker_Factory
import net.evvotec.sip.sip.usip.DefaultUSipAppLogger_Factory
import net.evvotec.sip.ui.adapters.subscribers.FoundChannelsSubscriber_Factory
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingNavigationHistory_Factory
import net.evvotec.sip.utils.LocaleUtils_Factory
import net.evvotec.sip.utils.analytics.MeetingModuleAnalytics_Factory
import net.evvotec.sip.utils.http.DownloadProgressProxy_Factory
import net.evvotec.sip.utils.http.RestApiAnalyticsInterceptor_Factory
import net.evvotec.sip.utils.http.RestApiErrorInterceptor_Factory
import net.evvotec.sip.utils.log.LogSessionProvider_Factory
import net.evvotec.sip.utils.log.LogWorkerObserver_Factory
import net.evvotec.sip.utils.log.LoggerProvider_Factory
import net.evvotec.sip.utils.regexp.RegexpHelper_Factory
import net.evvotec.sip.utils.time.TimeZoneWrapper_Factory

@DaggerGenerated
class DaggerAppComponent {

    /**
     * Init creates every provider object up front from the modules passed in. What each provider
     * yields on request depends on its factory and on DoubleCheck.b.
     */
    class AppComponentImpl(
        contextModule: ContextModule,
        utilsModule: UtilsModule,
        firebaseRemoteConfigModule: FirebaseRemoteConfigModule,
        uniteRemoteConfigModule: AMFirebaseRemoteConfigModule,
        pushModule: PushModule,
        okHttpInterceptorsModule: OkHttpInterceptorsModule,
        httpClientModule: HttpClientModule,
        restApiModule: RestApiModule,
        refreshTokenRepositoryModule: RefreshTokenRepositoryModule,
        restApiGatewaysModule: RestApiGatewaysModule,
        fireFlowModule: FireFlowModule,
        authModule: AuthModule,
        appResourcesModule: AppResourcesModule,
        developerSettingsModule: DeveloperSettingsModule,
        appConfigModule: AppConfigModule,
        analyticsModule: AnalyticsModule,
        navigationModule: NavigationModule,
        dispatcherManagersModule: DispatcherManagersModule
    ) : AppComponent {
        val appComponentImpl = this
        /**
         * The only module kept as a property. Init reads it back through this.httpClientModule for
         * both the clean builder factory and okHttpClient, while the other modules are only passed
         * to factories during init.
         */
        val httpClientModule: HttpClientModule
        /**
         * Every Provider<*> field is star-projected, so its declared type says nothing about what
         * it yields; only the factory assigned to it in init does.
         */
        lateinit var context: Provider<*>
        lateinit var appStateRepository: Provider<*>
        lateinit var accountManager: Provider<*>
        lateinit var loginDataMapper: Provider<*>
        lateinit var tokenProvider: Provider<*>
        lateinit var accountRepository: Provider<*>
        lateinit var accountRepositoryInterface: Provider<*>
        lateinit var accountInfoRepository: Provider<*>
        lateinit var prefGroupNamesManager: Provider<*>
        lateinit var prefGroupNamesHolder: Provider<*>
        lateinit var obsoletePrefGroupNamesHolder: Provider<*>
        lateinit var prefFilesPackageRenamer: Provider<*>
        lateinit var prefGroupNamesProvider: Provider<*>
        lateinit var obsoletePrefGroupNamesProvider: Provider<*>
        lateinit var adviserAndWearAppPrefsRemover: Provider<*>
        lateinit var contactsRefactoringPrefsRemover: Provider<*>
        lateinit var navigationPrefsRemover: Provider<*>
        lateinit var useWriteLogsToFileSettings2Remover: Provider<*>
        lateinit var newLoggerEnabledPrefsRemover: Provider<*>
        lateinit var silentModeObsoletePrefsRemover: Provider<*>
        lateinit var sipLibrariesObsoletePrefsRemover: Provider<*>
        lateinit var sharedPrefsVersionGuard: Provider<*>
        lateinit var sipAnalyticsMapper: Provider<*>
        lateinit var sharedPrefs: Provider<*>
        lateinit var globalCache: Provider<*>
        lateinit var mobileContactsSyncDetailsStorage: Provider<*>
        lateinit var accountPrefs: Provider<*>
        lateinit var configurationStorage: Provider<*>
        lateinit var filesUtil: Provider<*>
        lateinit var localeUtils: Provider<*>
        lateinit var globalStorage: Provider<*>
        lateinit var loginPrefs: Provider<*>
        lateinit var appComponentImplProvider: Provider<*>
        lateinit var userSessionManager: Provider<*>
        lateinit var clientInstanceStorage: Provider<*>
        lateinit var appResources: Provider<*>
        lateinit var analytics: Provider<*>
        lateinit var firebaseMessaging: Provider<*>
        lateinit var firebaseInstallations: Provider<*>
        lateinit var pushTokenRepository: Provider<*>
        lateinit var agreementRepository: Provider<*>
        lateinit var emergencySettingsRepository: Provider<*>
        lateinit var silentModePrefs: Provider<*>
        lateinit var silentModeStorage: Provider<*>
        lateinit var callingNetworkPrefs: Provider<*>
        lateinit var permissionsStorage: Provider<*>
        lateinit var permissionsManager: Provider<*>
        /**
         * Fields typed as a concrete factory are stored as the factory itself and are never passed
         * through DoubleCheck.b, unlike the Provider<*> fields. These are this one,
         * uniteRemoteConfigDefaults, logoutAnalyticsHelper, cleanOkHttpClientBuilderFactory,
         * loggerRepository, ipsDomainStorage, callerIdStorage, huntGroupsStorage and
         * callingNetworkStorage.
         */
        lateinit var remoteConfigDefaults: FirebaseRemoteConfigModule_ProvideRemoteConfigDefaultsFactory
        lateinit var uniteRemoteConfigDefaults: AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory
        lateinit var defaultsMap: Provider<*>
        lateinit var firebaseRemoteConfig: Provider<*>
        lateinit var firebaseRemoteConfigMapper: Provider<*>
        lateinit var remoteConfig: Provider<*>
        lateinit var appConfigRepository: Provider<*>
        lateinit var messagingDispatcherManager: Provider<*>
        lateinit var firebaseCrashlytics: Provider<*>
        lateinit var crashlyticsRepository: Provider<*>
        lateinit var pendoRepository: Provider<*>
        lateinit var logoutAnalyticsHelper: LogoutAnalyticsHelper_Factory
        lateinit var logoutHelper: Provider<*>
        lateinit var defaultDialogsToShowStorage: Provider<*>
        lateinit var rxJava2CallAdapterFactory: Provider<*>
        lateinit var gson: Provider<*>
        lateinit var converterFactory: Provider<*>
        lateinit var rxJava2RetrofitBuilder: Provider<*>
        lateinit var cleanOkHttpClientBuilderFactory: HttpClientModule_ProvideCleanOkHttpClientBuilderFactory
        lateinit var rxJava2RestApiCleanServiceGenerator: Provider<*>
        lateinit var splunkApi: Provider<*>
        lateinit var loggerStorage: Provider<*>
        lateinit var logSessionProvider: Provider<*>
        lateinit var loggerRepository: LoggerRepository_Factory
        lateinit var logWorkerObserver: Provider<*>
        lateinit var audioManager: Provider<*>
        lateinit var audioStreamManager: Provider<*>
        lateinit var device: Provider<*>
        lateinit var deviceDumper: Provider<*>
        lateinit var workManager: Provider<*>
        lateinit var googleApiAvailability: Provider<*>
        lateinit var systemSettingsRepository: Provider<*>
        lateinit var apiUserProfileBaseUrl: Provider<*>
        lateinit var apiBaseUrl: Provider<*>
        lateinit var callAdapterFactory: Provider<*>
        lateinit var retrofitBuilder: Provider<*>
        lateinit var requestHeadersManageInterceptor: Provider<*>
        lateinit var restApiErrorInterceptor: Provider<*>
        lateinit var eTagCacheRequestInterceptor: Provider<*>
        lateinit var restApiAnalyticsInterceptor: Provider<*>
        lateinit var httpLoggingInterceptor: Provider<*>
        lateinit var okHttpInterceptors: Provider<*>
        lateinit var okHttpNetworkInterceptors: Provider<*>
        lateinit var okHttpClient: Provider<*>
        lateinit var restApiServiceGenerator: Provider<*>
        lateinit var loginApi: Provider<*>
        lateinit var firebirdBaseUrl: Provider<*>
        lateinit var firebirdApi: Provider<*>
        lateinit var stsBaseUrl: Provider<*>
        lateinit var clientIdAuthenticationInterceptor: Provider<*>
        lateinit var stsApi: Provider<*>
        lateinit var refreshTokenRepository: Provider<*>
        lateinit var stsApiTokenAuthenticationInterceptor: Provider<*>
        lateinit var userProfileApi: Provider<*>
        lateinit var processedCountryCodePrefs: Provider<*>
        lateinit var userConfigurationStorage: Provider<*>
        lateinit var apiV2LegacyBaseUrl: Provider<*>
        lateinit var voiceApiTokenAuthenticationInterceptor: Provider<*>
        lateinit var voiceV2ApiLegacy: Provider<*>
        lateinit var apiV2BaseUrl: Provider<*>
        lateinit var voiceV2Api: Provider<*>
        lateinit var voiceV2Gateway: Provider<*>
        lateinit var sipConfigurationGateway: Provider<*>
        lateinit var networkUtils: Provider<*>
        lateinit var apiBaseUrlLegacy: Provider<*>
        lateinit var apiTokenAuthenticationInterceptor: Provider<*>
        lateinit var configurationApi: Provider<*>
        lateinit var contactsStorageBaseUrl: Provider<*>
        lateinit var rxJava2RestApiServiceGenerator: Provider<*>
        lateinit var contactsStorageApi: Provider<*>
        lateinit var rx2FavoritesApi: Provider<*>
        lateinit var contactsVoiceApi: Provider<*>
        lateinit var spamCallBaseUrl: Provider<*>
        lateinit var callSpamReportingApi: Provider<*>
        lateinit var activeDirectoryContactsApi: Provider<*>
        lateinit var huntGroupFlowApi: Provider<*>
        lateinit var connectivityManager: Provider<*>
        lateinit var networkRepository: Provider<*>
        lateinit var contactsAvatarApi: Provider<*>
        lateinit var analyticsParametersStorage: Provider<*>
        lateinit var time: Provider<*>
        lateinit var fireFlowApi: Provider<*>
        lateinit var batteryManager: Provider<*>
        lateinit var batteryRepository: Provider<*>
        lateinit var micLevelSourceFactory: Provider<*>
        lateinit var silentModeApi: Provider<*>
        lateinit var timeZoneWrapper: Provider<*>
        lateinit var ipsDomainStorage: IpsDomainStorage_Factory
        lateinit var contactsSourceApi: Provider<*>
        lateinit var mobileContactsSyncManager: Provider<*>
        lateinit var foundChannelsSubscriber: Provider<*>
        lateinit var networkChangeHandler: Provider<*>
        lateinit var uSipAppLogger: Provider<*>
        lateinit var uSipDaggerComponent: Provider<*>
        lateinit var sipTransportTypeMapper: Provider<*>
        lateinit var sipCodecMapper: Provider<*>
        lateinit var sipCodecRepository: Provider<*>
        lateinit var sipPermissionChecker: Provider<*>
        lateinit var sipCallStatisticsMapper: Provider<*>
        lateinit var sipCallStatisticsRepository: Provider<*>
        lateinit var regexpHelper: Provider<*>
        lateinit var blockedPhoneNumberApi: Provider<*>
        lateinit var resources: Provider<*>
        lateinit var cicerone: Provider<*>
        lateinit var firebaseDynamicLinks: Provider<*>
        lateinit var meetingAnalytics: Provider<*>
        lateinit var callerIdStorage: CallerIdStorage_Factory
        lateinit var huntGroupsPrefs: Provider<*>
        lateinit var huntGroupsStorage: HuntGroupsStorage_Factory
        lateinit var appAdministrationApi: Provider<*>
        lateinit var controlPanelApi: Provider<*>
        lateinit var clientInstanceApi: Provider<*>
        lateinit var clientInstanceRepository: Provider<*>
        lateinit var voicemailApi: Provider<*>
        lateinit var phoneNumberUtil: Provider<*>
        lateinit var messagingNavigationHistory: Provider<*>
        lateinit var voicemailSettingsApi: Provider<*>
        lateinit var avatarApi: Provider<*>
        lateinit var sipSettingsStorage: Provider<*>
        lateinit var callingNetworkStorage: CallingNetworkStorage_Factory
        lateinit var fmFmSettingsApi: Provider<*>
        lateinit var callThroughApi: Provider<*>
        lateinit var sipStorage: Provider<*>
        lateinit var vibrator: Provider<*>
        lateinit var downloadProgressProxy: Provider<*>
        lateinit var downloadProgressInterceptor: Provider<*>
        lateinit var casApi: Provider<*>
        lateinit var authRepository: Provider<*>

        /**
         * Every assignment below reads only fields assigned above it. A lateinit field read before
         * it is set throws UninitializedPropertyAccessException, so moving a line above the fields
         * it passes along breaks construction. Dependencies run top-down: context first,
         * authRepository last.
         */
        init {
            // Inside init the bare name is the constructor parameter, which shadows the property;
            // this copies it into the property that the lines below read.
            this.httpClientModule = httpClientModule
            // context is the root of the graph; most device-facing providers read it, so it is
            // assigned first.
            context = DoubleCheck.b(ContextModule_ProvideContextFactory(contextModule))
            appStateRepository =
                DoubleCheck.b(AppStateRepository_Factory.create())
            accountManager =
                DoubleCheck.b(AuthModule_ProvideAccountManagerFactory(authModule, context))
            loginDataMapper =
                DoubleCheck.b(AuthModule_ProvideLoginDataMapperFactory(authModule))
            tokenProvider = DoubleCheck.b(
                AuthModule_ProvideTokenProviderFactory(
                    authModule,
                    accountManager,
                    loginDataMapper
                )
            )
            accountRepository = DoubleCheck.b(
                AuthModule_ProvideAccountRepositoryFactory(
                    authModule,
                    accountManager,
                    tokenProvider,
                    loginDataMapper
                )
            )
            accountRepositoryInterface =
                DoubleCheck.b(AuthModule_ProvideIAccountRepositoryFactory(authModule, accountRepository))
            accountInfoRepository =
                DoubleCheck.b(AuthModule_ProvideIAccountInfoRepositoryFactory(authModule, accountRepository))
            prefGroupNamesManager =
                DoubleCheck.b(PrefGroupNamesManager_Factory.create())
            // All four name holders and providers below share the single prefGroupNamesManager
            // provider.
            prefGroupNamesHolder = DoubleCheck.b(
                UtilsModule_ProvidePrefGroupNamesHolderFactory(
                    utilsModule,
                    prefGroupNamesManager
                )
            )
            obsoletePrefGroupNamesHolder = DoubleCheck.b(
                UtilsModule_ProvideObsoletePrefGroupNamesHolderFactory(
                    utilsModule,
                    prefGroupNamesManager
                )
            )
            // The package renamer gets the holders (current and obsolete), while the removers
            // below get the providers. Both pairs come from the same prefGroupNamesManager.
            prefFilesPackageRenamer = DoubleCheck.b(
                PrefFilesPackageRenamer_Factory(
                    context,
                    prefGroupNamesHolder,
                    obsoletePrefGroupNamesHolder
                )
            )
            prefGroupNamesProvider = DoubleCheck.b(
                UtilsModule_ProvidePrefGroupNamesProviderFactory(
                    utilsModule,
                    prefGroupNamesManager
                )
            )
            obsoletePrefGroupNamesProvider = DoubleCheck.b(
                UtilsModule_ProvideObsoletePrefGroupNamesProviderFactory(
                    utilsModule,
                    prefGroupNamesManager
                )
            )
            adviserAndWearAppPrefsRemover = DoubleCheck.b(
                AdviserAndWearAppPrefsRemover_Factory(
                    context,
                    prefGroupNamesProvider,
                    obsoletePrefGroupNamesProvider
                )
            )
            contactsRefactoringPrefsRemover = DoubleCheck.b(
                ContactsRefactoringPrefsRemover_Factory(
                    context,
                    prefGroupNamesProvider
                )
            )
            navigationPrefsRemover = DoubleCheck.b(
                NavigationPrefsRemover_Factory(
                    context,
                    prefGroupNamesProvider
                )
            )
            useWriteLogsToFileSettings2Remover = DoubleCheck.b(
                UseWriteLogsToFileSettings2Remover_Factory(
                    context,
                    prefGroupNamesProvider
                )
            )
            newLoggerEnabledPrefsRemover = DoubleCheck.b(
                NewLoggerEnabledPrefsRemover_Factory(
                    context,
                    prefGroupNamesProvider
                )
            )
            silentModeObsoletePrefsRemover = DoubleCheck.b(
                SilentModeObsoletePrefsRemover_Factory(
                    context,
                    prefGroupNamesProvider
                )
            )
            sipLibrariesObsoletePrefsRemover = DoubleCheck.b(
                SipLibrariesObsoletePrefsRemover_Factory(
                    context,
                    prefGroupNamesProvider
                )
            )
            // The guard receives the renamer and the seven removers in this argument order.
            // sharedPrefs below depends on the guard, so every remover must be assigned before
            // sharedPrefs can be built.
            sharedPrefsVersionGuard = DoubleCheck.b(
                SharedPrefsVersionGuard_Factory(
                    context,
                    prefFilesPackageRenamer,
                    adviserAndWearAppPrefsRemover,
                    contactsRefactoringPrefsRemover,
                    navigationPrefsRemover,
                    useWriteLogsToFileSettings2Remover,
                    newLoggerEnabledPrefsRemover,
                    silentModeObsoletePrefsRemover,
                    sipLibrariesObsoletePrefsRemover
                )
            )
            sipAnalyticsMapper =
                DoubleCheck.b(SipModule_Companion_ProvideSipAnalyticsMapperFactory.InstanceHolder.INSTANCE)
            // Most storages below read sharedPrefs, so all of them sit after this line and after
            // the guard chain above it.
            sharedPrefs = DoubleCheck.b(
                UtilsModule_ProvideSharedPrefsFactory(
                    utilsModule,
                    context,
                    sharedPrefsVersionGuard,
                    prefGroupNamesProvider,
                    sipAnalyticsMapper
                )
            )
            globalCache =
                DoubleCheck.b(UtilsModule_ProvideGlobalCacheFactory(utilsModule))
            mobileContactsSyncDetailsStorage = DoubleCheck.b(
                UtilsModule_ProvideMobileContactsSyncDetailsStorageFactory(
                    utilsModule,
                    sharedPrefs
                )
            )
            accountPrefs =
                DoubleCheck.b(UtilsModule_ProvideAccountPrefsFactory(utilsModule))
            configurationStorage = DoubleCheck.b(
                UtilsModule_ProvideConfigurationStorageFactory(
                    utilsModule,
                    accountPrefs,
                    sharedPrefs
                )
            )
            filesUtil =
                DoubleCheck.b(UtilsModule_ProvideFilesUtilFactory(utilsModule, context))
            localeUtils =
                DoubleCheck.b(LocaleUtils_Factory.create())
            globalStorage = DoubleCheck.b(
                UtilsModule_ProvideGlobalStorageFactory(
                    utilsModule,
                    context,
                    sharedPrefs,
                    globalCache,
                    mobileContactsSyncDetailsStorage,
                    configurationStorage,
                    filesUtil,
                    localeUtils
                )
            )
            loginPrefs =
                DoubleCheck.b(UtilsModule_ProvideLoginPrefsFactory(utilsModule, sharedPrefs))
            // Passes this component out while init is still running. Every field assigned after
            // this line is still unset here, so nothing may read through this provider until
            // construction has finished.
            appComponentImplProvider = AppComponentImplProvider(this)
            // Takes appComponentImplProvider, the only dependency here that points back at the
            // component itself.
            userSessionManager = DoubleCheck.b(
                AuthModule_ProvideUserSessionManagerFactory(
                    authModule,
                    accountRepositoryInterface,
                    accountInfoRepository,
                    globalStorage,
                    loginPrefs,
                    appComponentImplProvider
                )
            )
            clientInstanceStorage =
                DoubleCheck.b(UtilsModule_ProvideClientInstanceStorageFactory(utilsModule, sharedPrefs))
            appResources = DoubleCheck.b(
                AppResourcesModule_ProvideAppResourcesFactory(appResourcesModule, context)
            )
            analytics =
                DoubleCheck.b(AnalyticsModule_ProvideAnalyticsGatewayFactory(analyticsModule))
            firebaseMessaging =
                DoubleCheck.b(PushModule_ProvideFirebaseMessagingFactory(pushModule))
            firebaseInstallations =
                DoubleCheck.b(PushModule_ProvideFirebaseInstallationsFactory(pushModule))
            pushTokenRepository = DoubleCheck.b(
                PushModule_ProvidePushTokenRepositoryFactory(
                    pushModule,
                    firebaseMessaging,
                    firebaseInstallations
                )
            )
            // AgreementStorage_Factory is made inline and kept nowhere else, so
            // agreementRepository's factory is its only user.
            agreementRepository = DoubleCheck.b(
                AgreementRepository_Factory(AgreementStorage_Factory(sharedPrefs))
            )
            emergencySettingsRepository = DoubleCheck.b(
                EmergencySettingsRepository_Factory(
                    EmergencySettingsStorage_Factory(
                        sharedPrefs
                    )
                )
            )
            silentModePrefs =
                DoubleCheck.b(UtilsModule_ProvideSilentModePrefsFactory(utilsModule, sharedPrefs))
            silentModeStorage =
                DoubleCheck.b(SilentModeStorage_Factory(silentModePrefs))
            callingNetworkPrefs =
                DoubleCheck.b(UtilsModule_ProvideCallingNetworkPrefsFactory(utilsModule, sharedPrefs))
            permissionsStorage =
                DoubleCheck.b(PermissionsStorage_Factory(sharedPrefs))
            permissionsManager =
                DoubleCheck.b(UtilsModule_ProvidePermissionsManagerFactory(utilsModule, permissionsStorage))
            // Not wrapped; it only goes into the set of defaults built below and is passed to no
            // consumer directly.
            remoteConfigDefaults =
                FirebaseRemoteConfigModule_ProvideRemoteConfigDefaultsFactory(firebaseRemoteConfigModule, context)
            uniteRemoteConfigDefaults = AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory.create(
                uniteRemoteConfigModule,
                context
            )
            // Collects the remote config defaults of the app and of the meeting module into one set
            val setFactoryCount = SetFactory.c
            val builder = SetFactory.Builder<Any>()
            val builderList = builder.b
            // The set holds exactly these two contributions. Any further source of remote config
            // defaults has to be added to builderList here, because defaultsMap receives nothing
            // but this set.
            builderList.add(remoteConfigDefaults)
            builderList.add(uniteRemoteConfigDefaults)
            val setFactory = SetFactory(
                builder.a,
                builderList
            )
            // defaultsMap is built from the combined set, and firebaseRemoteConfig from
            // defaultsMap, so both defaults factories are in place before the remote config
            // provider exists.
            defaultsMap = DoubleCheck.b(
                FirebaseRemoteConfigModule_ProvideDefaultsMapFactory(
                    firebaseRemoteConfigModule,
                    setFactory
                )
            )
            firebaseRemoteConfig = DoubleCheck.b(
                FirebaseRemoteConfigModule_ProvideFirebaseRemoteConfigFactory(
                    firebaseRemoteConfigModule,
                    defaultsMap
                )
            )
            firebaseRemoteConfigMapper = DoubleCheck.b(
                FirebaseRemoteConfigModule_ProvidesFirebaseRemoteConfigMapperFactory(
                    firebaseRemoteConfigModule
                )
            )
            // remoteConfig feeds MessagingStorage_Factory, appConfigRepository and loggerStorage,
            // so all of them read values through the config built from the merged defaults.
            remoteConfig = DoubleCheck.b(
                FirebaseRemoteConfigModule_ProvidesRemoteConfigFactory(
                    firebaseRemoteConfigModule,
                    firebaseRemoteConfig,
                    firebaseRemoteConfigMapper
                )
            )
            // MessagingStorage_Factory is created inline on sharedPrefs and remoteConfig, and
            // remoteConfig is also passed separately to the repository factory.
            appConfigRepository = DoubleCheck.b(
                AppConfigModule_ProvideAppConfigRepositoryFactory(
                    appConfigModule,
                    MessagingStorage_Factory(sharedPrefs, remoteConfig),
                    remoteConfig
                )
            )
            // Needs userSessionManager, so it must stay after the session manager, and
            // logoutHelper below takes this manager, so it must stay after this line.
            messagingDispatcherManager = DoubleCheck.b(
                DispatcherManagersModule_ProvidesMessagingDispatcherManagerFactory(
                    dispatcherManagersModule,
                    appConfigRepository,
                    userSessionManager,
                    MessagingAnalyticsHelper_Factory(analytics)
                )
            )
            firebaseCrashlytics =
                DoubleCheck.b(UtilsModule_ProvideFirebaseCrashlyticsFactory(utilsModule))
            crashlyticsRepository = DoubleCheck.b(
                CrashlyticsRepository_Factory(
                    firebaseCrashlytics,
                    globalStorage
                )
            )
            pendoRepository = DoubleCheck.b(
                PendoRepository_Factory.create()
            )
            logoutAnalyticsHelper =
                LogoutAnalyticsHelper_Factory(analytics)
            // Gathers the storages and repositories passed to the logout helper; all ten arguments
            // must be assigned above this line.
            logoutHelper = DoubleCheck.b(
                UtilsModule_ProvideLogoutHelperFactory(
                    utilsModule,
                    globalStorage,
                    clientInstanceStorage,
                    permissionsStorage,
                    loginPrefs,
                    crashlyticsRepository,
                    pendoRepository,
                    analytics,
                    logoutAnalyticsHelper,
                    messagingDispatcherManager
                )
            )
            defaultDialogsToShowStorage = DoubleCheck.b(
                DefaultDialogsToShowStorage_Factory(
                    sharedPrefs
                )
            )
            rxJava2CallAdapterFactory =
                DoubleCheck.b(RestApiModule_ProvideRxJava2CallAdapterFactoryFactory(restApiModule))
            gson = DoubleCheck.b(
                UtilsModule_ProvideGsonFactory(utilsModule)
            )
            // gson is shared by converterFactory and fireFlowApi.
            converterFactory = DoubleCheck.b(
                RestApiModule_ProvideConverterFactoryFactory(
                    restApiModule,
                    gson
                )
            )
            rxJava2RetrofitBuilder = DoubleCheck.b(
                RestApiModule_ProvideRxJava2RetrofitBuilderFactory(
                    restApiModule,
                    rxJava2CallAdapterFactory,
                    converterFactory
                )
            )
            // Shared by the clean service generator and casApi, which both receive this same
            // factory object.
            cleanOkHttpClientBuilderFactory =
                HttpClientModule_ProvideCleanOkHttpClientBuilderFactory(this.httpClientModule)
            // This generator gets cleanOkHttpClientBuilderFactory instead of okHttpClient. None of
            // the interceptors in okHttpInterceptors or okHttpNetworkInterceptors are handed to it
            // here, so splunkApi, and loggerRepository on top of it, are built apart from that
            // chain.
            rxJava2RestApiCleanServiceGenerator = DoubleCheck.b(
                RestApiModule_ProvideRxJava2RestApiCleanServiceGeneratorFactory(
                    restApiModule,
                    rxJava2RetrofitBuilder,
                    cleanOkHttpClientBuilderFactory
                )
            )
            splunkApi = DoubleCheck.b(
                RestApiModule_ProvideSplunkApiFactory(
                    restApiModule,
                    rxJava2RestApiCleanServiceGenerator
                )
            )
            loggerStorage =
                DoubleCheck.b(LoggerStorage_Factory(remoteConfig))
            logSessionProvider =
                DoubleCheck.b(LogSessionProvider_Factory.create())
            // A single factory object shared by LoggerInteractor_Factory here and by
            // LoggerProvider_Factory in uSipAppLogger. It is not wrapped, so both receive it as
            // is.
            loggerRepository = LoggerRepository_Factory(
                splunkApi,
                loggerStorage,
                filesUtil,
                globalStorage
            )
            // LoggerInteractor_Factory is created inline and kept in no field; only
            // logWorkerObserver reaches it.
            logWorkerObserver = DoubleCheck.b(
                LogWorkerObserver_Factory(
                    appStateRepository,
                    LoggerInteractor_Factory(
                        context,
                        logSessionProvider,
                        loggerRepository
                    )
                )
            )
            audioManager =
                DoubleCheck.b(UtilsModule_ProvideAudioManagerFactory(utilsModule, context))
            // Like micLevelSourceFactory and sipPermissionChecker, this takes permissionsManager,
            // which is built on permissionsStorage over sharedPrefs.
            audioStreamManager = DoubleCheck.b(
                UtilsModule_ProvideAudioStreamManagerFactory(
                    utilsModule,
                    context,
                    permissionsManager,
                    audioManager
                )
            )
            device =
                DoubleCheck.b(DeviceModule_Companion_ProvideDeviceFactory(context))
            deviceDumper =
                DoubleCheck.b(DeviceModule_Companion_ProvideDeviceDumperFactory(device))
            workManager =
                DoubleCheck.b(UtilsModule_ProvideWorkManagerFactory(utilsModule, context))
            googleApiAvailability =
                DoubleCheck.b(UtilsModule_ProvideGoogleApiAvailabilityFactory(utilsModule))
            systemSettingsRepository = DoubleCheck.b(
                UtilsModule_ProvideSystemSettingsRepositoryFactory(
                    utilsModule,
                    context,
                    globalStorage
                )
            )
            apiUserProfileBaseUrl =
                DoubleCheck.b(RestApiModule_ProvideApiUserProfileBaseUrlFactory(restApiModule))
            apiBaseUrl =
                DoubleCheck.b(RestApiModule_ProvideApiBaseUrlFactory(restApiModule))
            callAdapterFactory =
                DoubleCheck.b(RestApiModule_ProvideCallAdapterFactoryFactory(restApiModule))
            retrofitBuilder = DoubleCheck.b(
                RestApiModule_ProvideRetrofitBuilderFactory(
                    restApiModule,
                    callAdapterFactory,
                    converterFactory
                )
            )
            requestHeadersManageInterceptor =
                DoubleCheck.b(OkHttpInterceptorsModule_ProvideRequestHeadersManageInterceptorFactory(
                    okHttpInterceptorsModule
                ))
            restApiErrorInterceptor =
                DoubleCheck.b(RestApiErrorInterceptor_Factory.create())
            eTagCacheRequestInterceptor =
                DoubleCheck.b(OkHttpInterceptorsModule_ProvideETagCacheRequestInterceptorFactory(
                    okHttpInterceptorsModule,
                    globalStorage
                ))
            restApiAnalyticsInterceptor = DoubleCheck.b(
                RestApiAnalyticsInterceptor_Factory(
                    RestApiAnalyticsHelper_Factory(
                        analytics
                    )
                )
            )
            httpLoggingInterceptor =
                DoubleCheck.b(OkHttpInterceptorsModule_ProvideHttpLoggingInterceptorFactory(okHttpInterceptorsModule))
            // The five interceptors reach the module in this argument order. okHttpClient gets the
            // result together with okHttpNetworkInterceptors, and restApiServiceGenerator and
            // rxJava2RestApiServiceGenerator both build on that client.
            okHttpInterceptors = DoubleCheck.b(
                OkHttpInterceptorsModule_ProvideOkHttpInterceptorsFactory(
                    okHttpInterceptorsModule,
                    requestHeadersManageInterceptor,
                    restApiErrorInterceptor,
                    eTagCacheRequestInterceptor,
                    restApiAnalyticsInterceptor,
                    httpLoggingInterceptor
                )
            )
            okHttpNetworkInterceptors =
                DoubleCheck.b(OkHttpInterceptorsModule_ProvideOkHttpNetworkInterceptorsFactory(okHttpInterceptorsModule))
            okHttpClient = DoubleCheck.b(
                HttpClientModule_ProvideOkHttpClientFactory(
                    this.httpClientModule,
                    okHttpInterceptors,
                    okHttpNetworkInterceptors
                )
            )
            // Two generators share okHttpClient. This one uses retrofitBuilder
            // (callAdapterFactory), while rxJava2RestApiServiceGenerator uses
            // rxJava2RetrofitBuilder; both builders take the same converterFactory. The generator
            // an API takes therefore decides its call adapter.
            restApiServiceGenerator = DoubleCheck.b(
                RestApiModule_ProvideRestApiServiceGeneratorFactory(
                    restApiModule,
                    retrofitBuilder,
                    okHttpClient
                )
            )
            loginApi = DoubleCheck.b(
                RestApiModule_ProvideLoginApiFactory(restApiModule, apiBaseUrl, restApiServiceGenerator)
            )
            firebirdBaseUrl =
                DoubleCheck.b(RestApiModule_ProvideFirebirdBaseUrlFactory(restApiModule))
            firebirdApi = DoubleCheck.b(
                RestApiModule_ProviderFirebirdApiFactory(
                    restApiModule,
                    firebirdBaseUrl,
                    restApiServiceGenerator
                )
            )
            stsBaseUrl =
                DoubleCheck.b(RestApiModule_ProvideStsBaseUrlFactory(restApiModule))
            clientIdAuthenticationInterceptor =
                DoubleCheck.b(RestApiModule_ProvideClientIdAuthenticationInterceptorFactory(restApiModule))
            stsApi = DoubleCheck.b(
                RestApiModule_ProvideStsApiFactory(
                    restApiModule,
                    stsBaseUrl,
                    restApiServiceGenerator,
                    clientIdAuthenticationInterceptor
                )
            )
            // The three APIs given here (loginApi, firebirdApi, stsApi) are built without any
            // token authentication interceptor, and stsApi carries only
            // clientIdAuthenticationInterceptor. The token interceptors are built below from
            // refreshTokenRepository itself, so handing one of them to these APIs would need
            // refreshTokenRepository before it exists.
            refreshTokenRepository = DoubleCheck.b(
                RefreshTokenRepositoryModule_ProvideRefreshTokenRepositoryFactory(
                    refreshTokenRepositoryModule,
                    loginApi,
                    firebirdApi,
                    stsApi,
                    loginDataMapper,
                    systemSettingsRepository,
                    tokenProvider,
                    logoutHelper,
                    sharedPrefs
                )
            )
            // First of three token interceptors (sts, voice, api), all built on the same
            // refreshTokenRepository. Each API below takes exactly one of them, and which one is
            // fixed at its call site.
            stsApiTokenAuthenticationInterceptor = DoubleCheck.b(
                RestApiModule_ProvideStsApiTokenAuthenticationInterceptorFactory(
                    restApiModule,
                    refreshTokenRepository
                )
            )
            userProfileApi = DoubleCheck.b(
                RestApiModule_ProvideUserProfileApiFactory(
                    restApiModule,
                    apiUserProfileBaseUrl,
                    stsApiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                )
            )
            processedCountryCodePrefs =
                DoubleCheck.b(UtilsModule_ProvideProcessedCountryCodePrefsFactory(utilsModule, sharedPrefs))
            userConfigurationStorage = DoubleCheck.b(
                UserConfigurationStorage_Factory(
                    context,
                    sharedPrefs,
                    localeUtils
                )
            )
            apiV2LegacyBaseUrl =
                DoubleCheck.b(RestApiModule_ProvideApiV2LegacyBaseUrlFactory(restApiModule))
            voiceApiTokenAuthenticationInterceptor = DoubleCheck.b(
                RestApiModule_ProvideVoiceApiTokenAuthenticationInterceptorFactory(
                    restApiModule,
                    refreshTokenRepository
                )
            )
            voiceV2ApiLegacy = DoubleCheck.b(
                RestApiModule_ProvideVoiceV2ApiLegacyFactory(
                    restApiModule,
                    apiV2LegacyBaseUrl,
                    voiceApiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                )
            )
            apiV2BaseUrl =
                DoubleCheck.b(RestApiModule_ProvideApiV2BaseUrlFactory(restApiModule))
            voiceV2Api = DoubleCheck.b(
                RestApiModule_ProvideVoiceV2ApiFactory(
                    restApiModule,
                    apiV2BaseUrl,
                    voiceApiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                )
            )
            // Takes both the legacy and the current voice API. sipConfigurationGateway and then
            // authRepository are built on top of this gateway.
            voiceV2Gateway = DoubleCheck.b(
                RestApiGatewaysModule_ProvideVoiceV2GatewayFactory(
                    restApiGatewaysModule,
                    voiceV2ApiLegacy,
                    voiceV2Api
                )
            )
            sipConfigurationGateway = DoubleCheck.b(
                RestApiGatewaysModule_ProvideSipConfigurationGatewayFactory(
                    restApiGatewaysModule,
                    voiceV2Gateway
                )
            )
            networkUtils = DoubleCheck.b(
                UtilsModule_ProvideNetworkUtilsFactory(
                    utilsModule,
                    context,
                    globalStorage
                )
            )
            apiBaseUrlLegacy =
                DoubleCheck.b(RestApiModule_ProvideApiBaseUrlLegacyFactory(restApiModule))
            apiTokenAuthenticationInterceptor =
                DoubleCheck.b(RestApiModule_ProvideApiTokenAuthenticationInterceptorFactory(restApiModule, refreshTokenRepository))
            configurationApi = DoubleCheck.b(
                RestApiModule_ProvideConfigurationApiFactory(
                    restApiModule,
                    apiBaseUrlLegacy,
                    apiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                )
            )
            contactsStorageBaseUrl =
                DoubleCheck.b(RestApiModule_ProvideContactsStorageBaseUrlFactory(restApiModule))
            rxJava2RestApiServiceGenerator = DoubleCheck.b(
                RestApiModule_ProvideRxJava2RestApiServiceGeneratorFactory(
                    restApiModule,
                    rxJava2RetrofitBuilder,
                    okHttpClient
                )
            )
            contactsStorageApi = DoubleCheck.b(
                RestApiModule_ProvideContactsStorageApiFactory(
                    restApiModule,
                    contactsStorageBaseUrl,
                    apiTokenAuthenticationInterceptor,
                    rxJava2RestApiServiceGenerator
                )
            )
            rx2FavoritesApi = DoubleCheck.b(
                RestApiModule_ProvideRx2FavoritesApiFactory(
                    restApiModule,
                    apiUserProfileBaseUrl,
                    apiTokenAuthenticationInterceptor,
                    rxJava2RestApiServiceGenerator
                )
            )
            contactsVoiceApi = DoubleCheck.b(
                RestApiModule_ProvideContactsVoiceApiFactory(
                    restApiModule,
                    apiBaseUrl,
                    voiceApiTokenAuthenticationInterceptor,
                    rxJava2RestApiServiceGenerator
                )
            )
            spamCallBaseUrl =
                DoubleCheck.b(RestApiModule_ProvideSpamCallBaseUrlFactory(restApiModule))
            callSpamReportingApi =
                DoubleCheck.b(RestApiModule_ProvideCallSpamReportingApiFactory(restApiModule, spamCallBaseUrl, stsApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            activeDirectoryContactsApi =
                DoubleCheck.b(
                    RestApiModule_ProvideActiveDirectoryContactsApiFactory(restApiModule,
                        apiBaseUrl,
                        apiTokenAuthenticationInterceptor,
                        rxJava2RestApiServiceGenerator
                    )
                )
            huntGroupFlowApi =
                DoubleCheck.b(RestApiModule_ProvideHuntGroupFlowApiFactory(restApiModule, apiBaseUrl, stsApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            connectivityManager =
                DoubleCheck.b(UtilsModule_ProvideConnectivityManagerFactory(utilsModule, context))
            networkRepository =
                DoubleCheck.b(NetworkRepository_Factory(connectivityManager))
            contactsAvatarApi =
                DoubleCheck.b(
                    RestApiModule_ProvideContactsAvatarApiFactory(restApiModule,
                        apiBaseUrl,
                        apiTokenAuthenticationInterceptor,
                        restApiServiceGenerator
                    )
                )
            analyticsParametersStorage = DoubleCheck.b(
                AnalyticsModule_ProvideAnalyticsParametersStorageFactory(
                    analyticsModule,
                    AnalyticsParametersStorage_Factory.create()
                )
            )
            time =
                DoubleCheck.b(UtilsModule_ProvideTimeFactory(utilsModule))
            fireFlowApi = DoubleCheck.b(
                FireFlowModule_ProvideFireFlowApiFactory(
                    fireFlowModule,
                    gson,
                    time
                )
            )
            batteryManager =
                DoubleCheck.b(UtilsModule_ProvideBatteryManagerFactory(utilsModule, context))
            batteryRepository =
                DoubleCheck.b(BatteryRepository_Factory(batteryManager, BatteryChangedBroadcastReceiver_Factory.create()))
            micLevelSourceFactory = DoubleCheck.b(
                UtilsModule_ProvideMicLevelSourceFactoryFactory(
                    utilsModule,
                    context,
                    permissionsManager
                )
            )
            silentModeApi =
                DoubleCheck.b(RestApiModule_ProvideSilentModeApiFactory(restApiModule, apiV2BaseUrl, voiceApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            timeZoneWrapper =
                DoubleCheck.b(TimeZoneWrapper_Factory.create())
            ipsDomainStorage =
                IpsDomainStorage_Factory(sharedPrefs)
            contactsSourceApi =
                DoubleCheck.b(
                    RestApiModule_ProvideContactsSourceApiFactory(restApiModule,
                        contactsStorageBaseUrl,
                        apiTokenAuthenticationInterceptor,
                        rxJava2RestApiServiceGenerator
                    )
                )
            mobileContactsSyncManager =
                DoubleCheck.b(UtilsModule_ProvideMobileContactsSyncManagerFactory(utilsModule))
            foundChannelsSubscriber =
                DoubleCheck.b(FoundChannelsSubscriber_Factory.create())
            networkChangeHandler = DoubleCheck.b(
                SipModule_Companion_ProvideNetworkChangeHandlerFactory(
                    context
                )
            )
            // LoggerProvider_Factory and LoggerConfigInteractor_Factory are created inline and not
            // kept in fields.
            uSipAppLogger = DoubleCheck.b(
                DefaultUSipAppLogger_Factory(
                    LoggerProvider_Factory(
                        loggerRepository
                    ),
                    LoggerConfigInteractor_Factory(
                        logSessionProvider,
                        loggerStorage
                    )
                )
            )
            // Needs networkChangeHandler and uSipAppLogger first. The logger reaches
            // loggerRepository and loggerStorage, so the logging chain is already complete at this
            // point.
            uSipDaggerComponent = DoubleCheck.b(
                SipModule_Companion_ProvideUSipDaggerComponentFactory(
                    networkChangeHandler,
                    uSipAppLogger
                )
            )
            sipTransportTypeMapper =
                DoubleCheck.b(DefaultSipTransportTypeMapper_Factory.create())
            sipCodecMapper =
                DoubleCheck.b(DefaultSipCodecMapper_Factory.create())
            sipCodecRepository =
                DoubleCheck.b(DefaultSipCodecRepository_Factory.create())
            sipPermissionChecker = DoubleCheck.b(
                DefaultSipPermissionChecker_Factory(
                    context,
                    permissionsManager
                )
            )
            sipCallStatisticsMapper =
                DoubleCheck.b(DefaultSipCallStatisticsMapper_Factory.create())
            sipCallStatisticsRepository =
                DoubleCheck.b(DefaultSipCallStatisticsRepository_Factory(sipCallStatisticsMapper))
            regexpHelper =
                DoubleCheck.b(RegexpHelper_Factory.create())
            blockedPhoneNumberApi =
                DoubleCheck.b(RestApiModule_ProvideBlockedPhoneNumberApiFactory(restApiModule, apiBaseUrl, stsApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            resources =
                DoubleCheck.b(UtilsModule_ProvideResourcesFactory(utilsModule, context))
            cicerone =
                DoubleCheck.b(NavigationModule_ProvideCiceroneFactory(navigationModule))
            firebaseDynamicLinks =
                DoubleCheck.b(UtilsModule_ProvideFirebaseDynamicLinksFactory(utilsModule))
            meetingAnalytics = DoubleCheck.b(
                AnalyticsModule_ProvideMeetingAnalyticsFactory(analyticsModule,
                    MeetingModuleAnalytics_Factory(
                        analytics
                    )
                )
            )
            callerIdStorage =
                CallerIdStorage_Factory(sharedPrefs)
            huntGroupsPrefs =
                DoubleCheck.b(UtilsModule_ProvideHuntGroupsPrefsFactory(utilsModule, sharedPrefs))
            // Reads huntGroupsPrefs, which must be assigned first, as on the line above.
            huntGroupsStorage =
                HuntGroupsStorage_Factory(this.huntGroupsPrefs)
            appAdministrationApi =
                DoubleCheck.b(RestApiModule_ProvideAppAdministrationApiFactory(restApiModule,
                    apiBaseUrlLegacy,
                    apiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                ))
            controlPanelApi =
                DoubleCheck.b(RestApiModule_ProvideControlPanelApiFactory(restApiModule, apiBaseUrl, stsApiTokenAuthenticationInterceptor, restApiServiceGenerator))
            clientInstanceApi =
                DoubleCheck.b(RestApiModule_ProvideClientInstanceApiFactory(restApiModule,
                    apiBaseUrl,
                    apiTokenAuthenticationInterceptor,
                    restApiServiceGenerator
                ))
            // Combines controlPanelApi, which carries the STS token interceptor, with
            // clientInstanceApi, which carries the API token interceptor, over the same
            // clientInstanceStorage.
            clientInstanceRepository = DoubleCheck.b(
                AuthModule_ProvideClientInstanceRepositoryFactory(
                    authModule,
                    clientInstanceStorage,
                    controlPanelApi,
                    clientInstanceApi
                )
            )
            voicemailApi =
                DoubleCheck.b(RestApiModule_ProvideVoicemailApiFactory(restApiModule, apiV2LegacyBaseUrl, voiceApiTokenAuthenticationInterceptor, restApiServiceGenerator))
            phoneNumberUtil =
                DoubleCheck.b(UtilsModule_ProvidePhoneNumberUtilFactory(utilsModule))
            messagingNavigationHistory =
                DoubleCheck.b(MessagingNavigationHistory_Factory.create())
            voicemailSettingsApi =
                DoubleCheck.b(RestApiModule_ProvideVoicemailSettingsApiFactory(restApiModule, apiV2LegacyBaseUrl, voiceApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            avatarApi =
                DoubleCheck.b(RestApiModule_ProvideAvatarApiFactory(restApiModule, apiBaseUrlLegacy, apiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            sipSettingsStorage =
                DoubleCheck.b(SipSettingsStorage_Factory(sharedPrefs))
            // callingNetworkPrefs was assigned much earlier, beside silentModePrefs, and must stay
            // above this line.
            callingNetworkStorage =
                CallingNetworkStorage_Factory(this.callingNetworkPrefs)
            fmFmSettingsApi =
                DoubleCheck.b(RestApiModule_ProvideFmFmSettingsApiFactory(restApiModule, apiV2LegacyBaseUrl, voiceApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            callThroughApi =
                DoubleCheck.b(RestApiModule_ProvideCallThroughApiFactory(restApiModule, apiV2BaseUrl, stsApiTokenAuthenticationInterceptor, rxJava2RestApiServiceGenerator))
            sipStorage =
                DoubleCheck.b(UtilsModule_ProvideSipStorageFactory(utilsModule, sharedPrefs))
            vibrator =
                DoubleCheck.b(UtilsModule_ProvideVibratorFactory(utilsModule, context))
            downloadProgressProxy =
                DoubleCheck.b(DownloadProgressProxy_Factory.create())
            downloadProgressInterceptor = DoubleCheck.b(
                OkHttpInterceptorsModule_ProvideDownloadProgressInterceptorFactory(
                    okHttpInterceptorsModule,
                    downloadProgressProxy
                )
            )
            // Gets the clean builder factory and the ordinary service generator together with
            // downloadProgressInterceptor. downloadProgressProxy has its own field, so the
            // interceptor and any other reader of that field go through the same provider.
            casApi =
                DoubleCheck.b(RestApiModule_ProvideCasApiFactory(restApiModule, cleanOkHttpClientBuilderFactory, restApiServiceGenerator, downloadProgressInterceptor))
            // Last assignment. It needs stsApi, loginApi and sipConfigurationGateway, which
            // together span most of the REST chain above, so it cannot move up.
            authRepository = DoubleCheck.b(
                AuthModule_ProvideAuthRepositoryFactory(
                    authModule,
                    loginDataMapper,
                    stsApi,
                    loginApi,
                    sipConfigurationGateway
                )
            )
        }
    }
}
