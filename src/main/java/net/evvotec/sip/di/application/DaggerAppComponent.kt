package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import javax.inject.Provider
import net.evvotec.anymeeting.meeting.api.AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory
import net.evvotec.sip.data.datasource.storages.CallerIdStorage_Factory
import net.evvotec.sip.data.datasource.storages.CallingNetworkStorage_Factory
import net.evvotec.sip.data.datasource.storages.HuntGroupsStorage_Factory
import net.evvotec.sip.data.datasource.storages.IpsDomainStorage_Factory
import net.evvotec.sip.data.repository.logger.LoggerRepository_Factory
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper_Factory

// Generated component: holds the provider and factory fields of the app component
// implementation, which supply its dependencies.
@DaggerGenerated
public class DaggerAppComponent private constructor() {

  /**
   * Implementation of AppComponent that holds one set of dependency fields. The HttpClientModule
   * passed in is kept as a public JVM field, so Java code can read it directly without a getter.
   */
  class AppComponentImpl(@JvmField val httpClientModule: HttpClientModule) : AppComponent {
    /**
     * Refers to this same instance and is exposed as a plain JVM field. Its declared type is
     * AppComponentImpl rather than AppComponent, so code holding it reaches the public fields
     * below without a cast.
     */
    @JvmField
    val appComponent: AppComponentImpl = this

    /**
     * Every lateinit field below must be assigned before it is first read. Reading one earlier
     * throws UninitializedPropertyAccessException instead of returning null. The fields are public
     * vars, so reassigning one changes what every later reader sees. Each is typed as Provider<*>,
     * so get() returns a value of unknown type that the caller must cast.
     */
    lateinit var context: Provider<*>

    lateinit var appStateRepository: Provider<*>

    lateinit var accountManager: Provider<*>

    lateinit var loginDataMapper: Provider<*>

    lateinit var provider5: Provider<*>

    lateinit var accountRepository: Provider<*>

    lateinit var accountRepositoryInterface: Provider<*>

    lateinit var accountInfoRepository: Provider<*>

    lateinit var prefGroupNamesManager: Provider<*>

    lateinit var prefGroupNamesHolder: Provider<*>

    lateinit var obsoletePrefGroupNamesHolder: Provider<*>

    lateinit var prefFilesPackageRenamer: Provider<*>

    lateinit var provider18: Provider<*>

    lateinit var provider20: Provider<*>

    lateinit var provider21: Provider<*>

    lateinit var provider22: Provider<*>

    lateinit var provider23: Provider<*>

    lateinit var provider24: Provider<*>

    lateinit var globalCache: Provider<*>

    lateinit var mobileContactsSyncDetailsStorage: Provider<*>

    lateinit var accountPrefs: Provider<*>

    lateinit var configurationStorage: Provider<*>

    lateinit var filesUtil: Provider<*>

    lateinit var localeUtils: Provider<*>

    lateinit var globalStorage: Provider<*>

    lateinit var loginPrefs: Provider<*>

    lateinit var provider33: Provider<*>

    lateinit var userSessionManager: Provider<*>

    lateinit var clientInstanceStorage: Provider<*>

    lateinit var appResources: Provider<*>

    lateinit var analytics: Provider<*>

    lateinit var firebaseMessaging: Provider<*>

    lateinit var firebaseInstallations: Provider<*>

    lateinit var pushTokenRepository: Provider<*>

    lateinit var agreementRepository: Provider<*>

    lateinit var provider42: Provider<*>

    lateinit var provider43: Provider<*>

    lateinit var silentModeStorage: Provider<*>

    lateinit var callingNetworkPrefs: Provider<*>

    lateinit var permissionsStorage: Provider<*>

    lateinit var permissionsManager: Provider<*>

    lateinit var messagingDispatcherManager: Provider<*>

    lateinit var firebaseCrashlytics: Provider<*>

    lateinit var crashlyticsRepository: Provider<*>

    lateinit var pendoRepository: Provider<*>

    lateinit var analyticsParametersStorage: Provider<*>

    lateinit var authRepository: Provider<*>

    /**
     * Unlike the Provider<*> fields, this field keeps its concrete generated factory type. So do
     * the Unite defaults, logout analytics helper, clean OkHttp builder, logger repository and
     * storage factory fields. Code using them can call that type's own members without a cast. The
     * same rule applies: assign before the first read.
     */
    lateinit var remoteConfigDefaults: FirebaseRemoteConfigModule_ProvideRemoteConfigDefaultsFactory

    lateinit var uniteRemoteConfigDefaults: AMFirebaseRemoteConfigModule_ProvideUniteRemoteConfigDefaultsFactory

    lateinit var defaultsMap: Provider<*>

    lateinit var httpClientModule2: Provider<*>

    lateinit var firebaseRemoteConfig: Provider<*>

    lateinit var provider98: Provider<*>

    lateinit var firebaseRemoteConfigMapper: Provider<*>

    lateinit var provider51: Provider<*>

    lateinit var provider100: Provider<*>

    lateinit var appConfigRepository: Provider<*>

    lateinit var provider101: Provider<*>

    lateinit var logoutAnalyticsHelper: LogoutAnalyticsHelper_Factory

    lateinit var logoutHelper: Provider<*>

    lateinit var defaultDialogsToShowStorage: Provider<*>

    lateinit var provider59: Provider<*>

    lateinit var gson: Provider<*>

    lateinit var converterFactory: Provider<*>

    lateinit var provider62: Provider<*>

    lateinit var cleanOkHttpClientBuilderFactory:
        HttpClientModule_ProvideCleanOkHttpClientBuilderFactory

    lateinit var provider63: Provider<*>

    lateinit var splunkApi: Provider<*>

    lateinit var loggerStorage: Provider<*>

    lateinit var logSessionProvider: Provider<*>

    lateinit var loggerRepository: LoggerRepository_Factory

    lateinit var logWorkerObserver: Provider<*>

    lateinit var audioManager: Provider<*>

    lateinit var audioStreamManager: Provider<*>

    lateinit var device: Provider<*>

    lateinit var deviceDumper: Provider<*>

    lateinit var provider123: Provider<*>

    lateinit var workManager: Provider<*>

    lateinit var googleApiAvailability: Provider<*>

    lateinit var provider74: Provider<*>

    lateinit var apiUserProfileBaseUrl: Provider<*>

    lateinit var apiBaseUrl: Provider<*>

    lateinit var callAdapterFactory: Provider<*>

    lateinit var provider78: Provider<*>

    lateinit var provider79: Provider<*>

    lateinit var provider80: Provider<*>

    lateinit var eTagCacheRequestInterceptor: Provider<*>

    lateinit var provider82: Provider<*>

    lateinit var httpLoggingInterceptor: Provider<*>

    lateinit var okHttpInterceptors: Provider<*>

    lateinit var okHttpNetworkInterceptors: Provider<*>

    lateinit var okHttpClient: Provider<*>

    lateinit var provider87: Provider<*>

    lateinit var loginApi: Provider<*>

    lateinit var firebirdBaseUrl: Provider<*>

    lateinit var firebirdApi: Provider<*>

    lateinit var provider91: Provider<*>

    lateinit var clientIdAuthenticationInterceptor: Provider<*>

    lateinit var provider93: Provider<*>

    lateinit var provider94: Provider<*>

    lateinit var provider95: Provider<*>

    lateinit var provider96: Provider<*>

    lateinit var processedCountryCodePrefs: Provider<*>

    lateinit var fireFlowApi: Provider<*>

    lateinit var batteryManager: Provider<*>

    lateinit var batteryRepository: Provider<*>

    lateinit var micLevelSourceFactory: Provider<*>

    lateinit var provider128: Provider<*>

    lateinit var provider129: Provider<*>

    lateinit var apiV2LegacyBaseUrl: Provider<*>

    lateinit var apiTokenAuthenticationInterceptor: Provider<*>

    lateinit var avatarApi: Provider<*>

    lateinit var configurationApi: Provider<*>

    lateinit var contactsStorageBaseUrl: Provider<*>

    lateinit var downloadProgressProxy: Provider<*>

    lateinit var callSpamReportingApi: Provider<*>

    lateinit var downloadProgressInterceptor: Provider<*>

    lateinit var activeDirectoryContactsApi: Provider<*>

    lateinit var casApi: Provider<*>

    lateinit var huntGroupFlowApi: Provider<*>

    lateinit var connectivityManager: Provider<*>

    lateinit var networkRepository: Provider<*>

    lateinit var contactsAvatarApi: Provider<*>

    lateinit var provider103: Provider<*>

    lateinit var provider104: Provider<*>

    lateinit var provider105: Provider<*>

    lateinit var provider156: Provider<*>

    lateinit var provider158: Provider<*>

    lateinit var provider115: Provider<*>

    lateinit var voicemailApi: Provider<*>

    lateinit var callHistoryStorage: Provider<*>

    lateinit var contactsRepository: Provider<*>

    lateinit var presenceRepository: Provider<*>

    lateinit var messagingApi: Provider<*>

    lateinit var ipsDomainStorage: IpsDomainStorage_Factory

    lateinit var contactsSourceApi: Provider<*>

    lateinit var mobileContactsSyncManager: Provider<*>

    lateinit var foundChannelsSubscriber: Provider<*>

    lateinit var networkChangeHandler: Provider<*>

    lateinit var provider134: Provider<*>

    lateinit var provider135: Provider<*>

    lateinit var provider136: Provider<*>

    lateinit var provider137: Provider<*>

    lateinit var provider138: Provider<*>

    lateinit var provider139: Provider<*>

    lateinit var provider140: Provider<*>

    lateinit var provider141: Provider<*>

    lateinit var provider142: Provider<*>

    lateinit var blockedPhoneNumberApi: Provider<*>

    lateinit var provider144: Provider<*>

    lateinit var cicerone: Provider<*>

    lateinit var firebaseDynamicLinks: Provider<*>

    lateinit var meetingAnalytics: Provider<*>

    lateinit var callerIdStorage: CallerIdStorage_Factory

    lateinit var huntGroupsPrefs: Provider<*>

    lateinit var huntGroupsStorage: HuntGroupsStorage_Factory

    lateinit var appAdministrationApi: Provider<*>

    lateinit var controlPanelApi: Provider<*>

    lateinit var apiV2BaseUrl: Provider<*>

    lateinit var clientInstanceApi: Provider<*>

    lateinit var clientInstanceRepository: Provider<*>

    lateinit var provider153: Provider<*>

    lateinit var phoneNumberUtil: Provider<*>

    lateinit var networkUtils: Provider<*>

    lateinit var messagingNavigationHistory: Provider<*>

    lateinit var apiBaseUrlLegacy: Provider<*>

    lateinit var callingNetworkStorage: CallingNetworkStorage_Factory

    lateinit var provider111: Provider<*>

    lateinit var fmFmSettingsApi: Provider<*>

    lateinit var contactsStorageApi: Provider<*>

    lateinit var callThroughApi: Provider<*>

    lateinit var provider113: Provider<*>

    lateinit var provider161: Provider<*>

    lateinit var contactsVoiceApi: Provider<*>

    lateinit var provider162: Provider<*>
  }
}
