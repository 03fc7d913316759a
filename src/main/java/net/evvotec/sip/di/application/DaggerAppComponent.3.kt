package net.evvotec.sip.di.application

import android.content.Context
import androidx.work.WorkManager
import com.google.android.gms.common.GoogleApiAvailability
import com.daldevo.devicedumper.DeviceDumper
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import javax.inject.Provider
import net.evvotec.sip.CallScapeApp
import net.evvotec.sip.analytics.IAnalytics
import net.evvotec.sip.data.datasource.db.StatusCleaner_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookFavoritesAndPPNsStorage_Factory
import net.evvotec.sip.data.datasource.rest.apis.log.SplunkApi
import net.evvotec.sip.data.datasource.storages.CallHistoryStorage_Factory
import net.evvotec.sip.data.datasource.storages.CallingNetworkStorage
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ILoggerStorage
import net.evvotec.sip.data.datasource.storages.ISilentModeStorage
import net.evvotec.sip.data.datasource.storages.file.FileStorage_Factory
import net.evvotec.sip.data.datasource.storages.preferences.ICallingNetworkPrefs
import net.evvotec.sip.data.delta.DeltaMapper_Factory
import net.evvotec.sip.data.repository.logger.LoggerRepository
import net.evvotec.sip.data.repository.messaging.XmppMessagesRepository_Factory
import net.evvotec.sip.di.application.developer_settings.BuildInfoComponent
import net.evvotec.sip.di.application.developer_settings.DeveloperSettingsComponent
import net.evvotec.sip.di.application.login.LoginComponent
import net.evvotec.sip.di.application.login.LoginModule
import net.evvotec.sip.di.application.login.LoginModule_ProvideLoginInteractorFactory
import net.evvotec.sip.di.application.user.SipManagerModule
import net.evvotec.sip.di.application.user.SipManagerModule_ProvidesSipEventsListenerHolderFactory
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper_Factory
import net.evvotec.sip.domain.analytics.LogoutAnalyticsHelper
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.call.CallSoundAnalyticsHelper
import net.evvotec.sip.domain.interactors.logger.LoggerConfigInteractor
import net.evvotec.sip.domain.interactors.logger.LoggerInteractor
import net.evvotec.sip.domain.interactors.login.ILoginInteractor
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.crashlytics.ICrashlyticsRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.IPushTokenRepository
import net.evvotec.sip.domain.usecase.impl.IsConferenceJidUseCaseImpl_Factory
import net.evvotec.sip.gcm.RegistrationIntentService
import net.evvotec.sip.resources.AppResources
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncManager
import net.evvotec.sip.ui.BaseActivity
import net.evvotec.sip.ui.LoginActivity
import net.evvotec.sip.ui.RegistrationActivity
import net.evvotec.sip.ui.mvp.presenters.LoginFragmentPresenter
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.io.AudioStreamManager
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sip.utils.log.ILogSessionProvider
import net.evvotec.sip.utils.log.ILogWorkerObserver
import net.evvotec.sip.utils.log.LoggerProvider
import net.evvotec.sip.utils.log.UncaughtExceptionLogger
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.workers.delegates.LogsUploadWorkerFactoryDelegate

// Dagger component holding the app, login and user component implementations, with their
// provider fields and the injection methods for each.
@DaggerGenerated
class DaggerAppComponent private constructor() {
  /**
   * Implements AppComponent. Every provider field is lateinit, so reading any accessor or calling
   * any inject method before its provider is assigned throws UninitializedPropertyAccessException.
   */
  class AppComponentImpl(
    httpClientModule: HttpClientModule,
  ) : AppComponent {
    /**
     * A self-reference, passed to each child component so that it can reach this component's
     * providers.
     */
    val appComponentImpl: AppComponentImpl = this

    /**
     * Kept so that providers built later can use the HTTP client bindings; no member shown here
     * reads it.
     */
    val httpClientModule: HttpClientModule = httpClientModule

    lateinit var provideContextProvider: Provider<Context>

    lateinit var provideAppStateRepositoryProvider: Provider<IAppStateRepository>

    /**
     * A star-projected provider: get() returns Any?, so anything that reads it has to cast the
     * result to the type it expects.
     */
    lateinit var provideAccountManagerProvider: Provider<*>

    lateinit var loginDataMapperProvider: Provider<*>

    lateinit var providesUserSessionProvider: Provider<*>

    lateinit var accountRepositoryProvider: Provider<*>

    lateinit var provideAccountRepositoryProvider: Provider<*>

    lateinit var accountInfoRepositoryProvider: Provider<*>

    lateinit var providePrefGroupNamesManagerProvider: Provider<*>

    lateinit var providePrefGroupNamesHolderProvider: Provider<*>

    lateinit var provideObsoletePrefGroupNamesHolderProvider: Provider<*>

    lateinit var providePrefFilesPackageRenamerProvider: Provider<*>

    lateinit var providePrefGroupNamesProvider: Provider<*>

    lateinit var provideObsoletePrefGroupNamesProvider: Provider<*>

    lateinit var provideAdviserAndWearAppPrefsRemoverProvider: Provider<*>

    lateinit var filesUtilProvider: Provider<IFilesUtil>

    lateinit var provideGlobalStorageProvider: Provider<IGlobalStorage>

    lateinit var providesUserSessionManagerProvider: Provider<UserSessionManager>

    lateinit var clientInstanceStorageProvider: Provider<IClientInstanceStorage>

    lateinit var provideAppResourcesProvider: Provider<AppResources>

    lateinit var provideAnalyticsProvider: Provider<IAnalytics>

    lateinit var providePushTokenRepositoryProvider: Provider<IPushTokenRepository>

    lateinit var provideSilentModeStorageProvider: Provider<ISilentModeStorage>

    lateinit var providesCallingNetworkPrefsProvider: Provider<ICallingNetworkPrefs>

    lateinit var providePermissionsManagerProvider: Provider<PermissionsManager>

    lateinit var provideAppConfigRepositoryProvider: Provider<IAppConfigRepository>

    lateinit var provideMessagingDispatcherManagerProvider:
        Provider<IMessagingDispatcherManager>

    lateinit var providesCrashlyticsRepositoryProvider: Provider<ICrashlyticsRepository>

    lateinit var logoutHelperProvider: Provider<ILogoutHelper>

    lateinit var provideDefaultDialogsToShowStorageProvider:
        Provider<DialogsToShowStorage>

    lateinit var provideSplunkApiProvider: Provider<SplunkApi>

    lateinit var provideLoggerStorageProvider: Provider<ILoggerStorage>

    lateinit var provideLogSessionProvider: Provider<ILogSessionProvider>

    lateinit var provideLogWorkerObserverProvider: Provider<ILogWorkerObserver>

    lateinit var provideAudioStreamManagerProvider: Provider<AudioStreamManager>

    lateinit var provideDeviceDumperProvider: Provider<DeviceDumper>

    lateinit var provideWorkManagerProvider: Provider<WorkManager>

    lateinit var provideGoogleApiAvailabilityProvider: Provider<GoogleApiAvailability>

    /**
     * Each read calls get() again; whether callers share one instance depends on the provider
     * behind the field.
     */
    public override val globalStorage: IGlobalStorage
      get() = provideGlobalStorageProvider.get()

    /**
     * Fills all four fields the service needs. Each value comes from its own provider, so the
     * order of the assignments does not matter.
     */
    public override fun injectRegistrationIntentService(registrationIntentService:
        RegistrationIntentService) {
      registrationIntentService.globalStorage = provideGlobalStorageProvider.get()
      registrationIntentService.userSessionManager = providesUserSessionManagerProvider.get()
      registrationIntentService.workManager = provideWorkManagerProvider.get()
      registrationIntentService.googleApiAvailability = provideGoogleApiAvailabilityProvider.get()
    }

    /**
     * Each call builds a new LoginComponentImpl with its own login interactor provider. Two calls
     * therefore never share that provider.
     */
    public override fun createLoginComponent(loginModule: LoginModule): LoginComponent =
        LoginComponentImpl(appComponentImpl, loginModule)

    public override val pushTokenRepository: IPushTokenRepository
      get() = providePushTokenRepositoryProvider.get()

    public override val userSessionManager: UserSessionManager
      get() = providesUserSessionManagerProvider.get()

    public override val appStateRepository: IAppStateRepository
      get() = provideAppStateRepositoryProvider.get()

    /**
     * Not cached: every call builds a new helper around whatever the analytics provider returns.
     */
    public override fun createCallSoundAnalyticsHelper(): CallSoundAnalyticsHelper =
        CallSoundAnalyticsHelper(provideAnalyticsProvider.get())

    public override val context: Context
      get() = provideContextProvider.get()

    /**
     * Sets every injected field on the application object. Call it before anything reads those
     * fields, because they stay unset until then.
     */
    public override fun injectCallScapeApp(app: CallScapeApp) {
      app.configRepository = provideAppConfigRepositoryProvider.get()
      // The repository passed here comes from its own createLoggerRepository() call. It is not the
      // repository built inside createLoggerInteractor() on the next line, so this method creates
      // two LoggerRepository instances.
      app.loggerProvider = LoggerProvider(createLoggerRepository())
      // The interactor is built here but its result is not used.
      createLoggerInteractor()
      // A new interactor per call. Only its two constructor arguments come from providers.
      app.loggerConfigInteractor = LoggerConfigInteractor(
          provideLogSessionProvider.get(), provideLoggerStorageProvider.get())
      // Built directly with no dependencies, so each injection gets a new UncaughtExceptionLogger.
      app.exceptionLogger = UncaughtExceptionLogger()
      app.crashlyticsRepository = providesCrashlyticsRepositoryProvider.get()
      app.appStateRepository = provideAppStateRepositoryProvider.get()
      app.logWorkerObserver = provideLogWorkerObserverProvider.get()
      app.audioStreamManager = provideAudioStreamManagerProvider.get()
      app.deviceDumper = provideDeviceDumperProvider.get()
      app.analytics = provideAnalyticsProvider.get()
    }

    public override val clientInstanceStorage: IClientInstanceStorage
      get() = clientInstanceStorageProvider.get()

    /**
     * Injects the fields common to all activities. It runs once per activity instance.
     */
    public override fun injectBaseActivity(activity: BaseActivity) {
      activity.userSessionManager = providesUserSessionManagerProvider.get()
      activity.globalStorage = provideGlobalStorageProvider.get()
      // Built fresh for each activity rather than taken from a provider. Two activities therefore
      // hold separate CallingNetworkStorage objects over the same prefs provider.
      activity.callingNetworkStorage = createCallingNetworkStorage()
      activity.appStateRepository = provideAppStateRepositoryProvider.get()
      activity.permissionsManager = providePermissionsManagerProvider.get()
      activity.configRepository = provideAppConfigRepositoryProvider.get()
      activity.messagingDispatcherManager = provideMessagingDispatcherManagerProvider.get()
      activity.logoutHelper = logoutHelperProvider.get()
      activity.defaultDialogsToShowStorage = provideDefaultDialogsToShowStorageProvider.get()
      // The helper is built here but its result is not used.
      createLogoutAnalyticsHelper()
    }

    public override val silentModeStorage: ISilentModeStorage
      get() = provideSilentModeStorageProvider.get()

    /**
     * Each delegate gets a new LoggerInteractor, and with it a new LoggerRepository. Injecting
     * three delegates builds three of each.
     */
    public override fun injectLogsUploadWorkerFactoryDelegate(delegate:
        LogsUploadWorkerFactoryDelegate) {
      delegate.loggerInteractor = createLoggerInteractor()
    }

    public override val appResources: AppResources
      get() = provideAppResourcesProvider.get()

    /**
     * Not cached: every call wraps the current value of the calling network prefs provider in a
     * new storage.
     */
    fun createCallingNetworkStorage(): CallingNetworkStorage =
        CallingNetworkStorage(providesCallingNetworkPrefsProvider.get())

    /**
     * Builds its own LoggerRepository through createLoggerRepository(). Two interactors never
     * share a repository.
     */
    fun createLoggerInteractor(): LoggerInteractor = LoggerInteractor(provideContextProvider.get(),
        provideLogSessionProvider.get(), createLoggerRepository())

    /**
     * A new repository on every call. Its four dependencies come from providers, so whether they
     * are shared depends on those providers.
     */
    fun createLoggerRepository(): LoggerRepository = LoggerRepository(provideSplunkApiProvider.get(),
        provideLoggerStorageProvider.get(), filesUtilProvider.get(), provideGlobalStorageProvider.get()
        )

    /**
     * A new helper per call around the analytics provider's value.
     */
    fun createLogoutAnalyticsHelper(): LogoutAnalyticsHelper =
        LogoutAnalyticsHelper(provideAnalyticsProvider.get())
  }

  /**
   * Declares no members, so any binding this component exposes has to come from a default in the
   * interface.
   */
  class BuildInfoComponentImpl : BuildInfoComponent

  /**
   * Declares no members, like BuildInfoComponentImpl.
   */
  class DeveloperSettingsComponentImpl : DeveloperSettingsComponent

  /**
   * Child component used during login. It holds no providers of its own apart from the login
   * interactor; every other dependency is read from the parent AppComponentImpl.
   */
  class LoginComponentImpl(
    appComponentImpl: AppComponentImpl,
    loginModule: LoginModule,
  ) : LoginComponent {
    /**
     * Kept so that the inject methods can reach the parent's providers after init.
     */
    val appComponentImpl: AppComponentImpl = appComponentImpl

    /**
     * A var rather than lateinit because init always assigns it, so it is set before any inject
     * method can run.
     */
    var provideLoginInteractorProvider: Provider<ILoginInteractor>

    init {
      // The provider is wrapped once, while the component is built, and the three inject methods
      // below all draw from this one provider. The parent's providers are passed as Provider
      // objects, not as values, so nothing is read from them until the login interactor is first
      // requested.
      this.provideLoginInteractorProvider = DoubleCheck.b(LoginModule_ProvideLoginInteractorFactory(loginModule,
          appComponentImpl.provideContextProvider, appComponentImpl.provideAccountRepositoryProvider,
          appComponentImpl.authRepositoryProvider, appComponentImpl.providesUserSessionManagerProvider,
          appComponentImpl.provideFeatureTogglesInteractorProvider,
          appComponentImpl.clientInstanceRepositoryProvider,
          appComponentImpl.provideAppStateRepositoryProvider))
    }

    /**
     * Injects the login screen's fields. The login interactor comes from this component's provider
     * and everything else comes from the parent's.
     */
    public override fun injectLoginActivity(loginActivity: LoginActivity) {
      loginActivity.userSessionManager = appComponentImpl.providesUserSessionManagerProvider.get()
      loginActivity.loginInteractor = provideLoginInteractorProvider.get()
      // The parent's provider is star-projected, so its value is cast to the concrete type. A
      // value of any other type would throw ClassCastException here.
      loginActivity.mobileContactsSyncManager =
          appComponentImpl.mobileContactsSyncManagerProvider.get() as MobileContactsSyncManager
      // Cast for the same reason as above: a value that is not an IAgreementRepository throws
      // ClassCastException.
      loginActivity.agreementRepository =
          appComponentImpl.agreementRepositoryProvider.get() as IAgreementRepository
      loginActivity.globalStorage = appComponentImpl.provideGlobalStorageProvider.get()
      loginActivity.messagingDispatcherManager =
          appComponentImpl.provideMessagingDispatcherManagerProvider.get()
      loginActivity.permissionsManager = appComponentImpl.providePermissionsManagerProvider.get()
    }

    /**
     * Uses the same login interactor provider as injectLoginActivity.
     */
    public override fun injectLoginFragmentPresenter(target: LoginFragmentPresenter) {
      target.context = appComponentImpl.provideContextProvider.get()
      target.loginInteractor = provideLoginInteractorProvider.get()
    }

    /**
     * Needs only the login interactor; the other registration dependencies are not injected here.
     */
    public override fun injectRegistrationActivity(registrationActivity: RegistrationActivity) {
      registrationActivity.loginInteractor = provideLoginInteractorProvider.get()
    }
  }

  /**
   * Child component for a signed-in user. It keeps references to the parent component and to the
   * SipManagerModule it was built with, and all of its provider fields are lateinit, so reading
   * one before it is assigned throws UninitializedPropertyAccessException.
   */
  class UserComponentImpl(
    appComponentImpl: AppComponentImpl,
    sipManagerModule: SipManagerModule,
  ) : UserComponent {
    /**
     * Star-projected like the parent's fields: get() returns Any?, so any reader has to cast the
     * result.
     */
    lateinit var currentUserJidProvider: Provider<*>

    lateinit var userProfileDataProvider: Provider<*>

    lateinit var presenceStorageProvider: Provider<*>

    lateinit var logoutProvider: Provider<*>

    lateinit var glideRequestsProvider: Provider<*>

    lateinit var appConfigRepositoryProvider: Provider<*>

    lateinit var callLogDataMapperProvider: Provider<*>

    lateinit var callSettingsProvider: Provider<*>

    lateinit var singleUserChatRepositoryProvider: Provider<*>

    lateinit var mediaCacheProvider: Provider<*>

    lateinit var messagingRepositoryImplProvider: Provider<*>

    lateinit var dbChatChunksDataMapperProvider: Provider<*>

    lateinit var dbChatEntriesCursorMapperProvider: Provider<*>

    lateinit var contactsSyncProvider: Provider<*>

    lateinit var contactsMapperProvider: Provider<*>

    lateinit var cpuRepositoryProvider: Provider<*>

    lateinit var messageSenderProvider: Provider<*>

    lateinit var callRatingInteractorProvider: Provider<*>

    lateinit var syncAdapterInteractorProvider: Provider<*>

    lateinit var presenceStatusConverterProvider: Provider<*>

    lateinit var xmppLibPresenceDataMapperProvider: Provider<*>

    lateinit var attachmentUtilsProvider: Provider<*>

    lateinit var messagingInteractorProvider: Provider<*>

    lateinit var isSmsConfiguredUseCaseProvider: Provider<*>

    lateinit var chatStatusDataMapperProvider: Provider<*>

    lateinit var xmppConfigurationHolderProvider: Provider<*>

    lateinit var wakeLockAnalyticsHelperProvider: Provider<*>

    lateinit var silentModeEventTimesProvider: Provider<*>

    lateinit var fastReplyInteractorProvider: Provider<*>

    lateinit var callContactsInteractorProvider: Provider<*>

    lateinit var companySmsRecentInteractorProvider: Provider<*>

    lateinit var scheduleMessageRemovingObservableProvider: Provider<*>

    lateinit var mucXmppLibWrapperProvider: Provider<*>

    lateinit var presenceStatusDataMapperProvider: Provider<*>

    lateinit var chatMuteStatusRepositoryProvider: Provider<*>

    lateinit var historySupplierProvider: Provider<*>

    lateinit var companySmsGroupRemovedUseCaseProvider: Provider<*>

    lateinit var bindAppComponentsAvailabilityProvider: Provider<*>

    lateinit var companySmsTransformerProvider: Provider<*>

    lateinit var contactsSourceProvider: Provider<*>

    lateinit var presenceInteractorProvider: Provider<*>

    lateinit var messagingRepositoryProvider: Provider<*>

    lateinit var emergencyLocationSessionControllerProvider: Provider<*>

    lateinit var chatFeaturesHelperProvider: Provider<*>

    lateinit var localPreviewExtensionProvider: Provider<*>

    lateinit var tapToCallUriHandlerProvider: Provider<*>

    lateinit var chatTitleInteractorProvider: Provider<*>

    lateinit var chatSearchProvider: Provider<*>

    lateinit var resendMessagesInteractorProvider: Provider<*>

    lateinit var conversationsRepositoryProvider: Provider<*>

    lateinit var uiContactsDataMapperProvider: Provider<*>

    lateinit var contactCallsDataSourceProvider: Provider<*>

    lateinit var callDetailsInfoMapperProvider: Provider<*>

    /**
     * Typed as the concrete factory class rather than Provider, so only values of that factory
     * type can be assigned.
     */
    lateinit var analyticsParametersStorageHelperProvider: AnalyticsParametersStorageHelper_Factory

    lateinit var contactConfBridgeDataSourceProvider: Provider<*>

    lateinit var callsSupplierProvider: Provider<*>

    /**
     * Holds the factory type for the SipManagerModule binding. It is declared before
     * sipManagerModule, but both are fields, so declaration order does not affect when the module
     * is available.
     */
    lateinit var sipEventsListenerHolderProvider:
        SipManagerModule_ProvidesSipEventsListenerHolderFactory

    lateinit var callsHistorySupplierProvider: Provider<*>

    lateinit var privateContactsDataTypesMapperProvider: Provider<*>

    lateinit var xmppEntityMapperProvider: Provider<*>

    lateinit var callerIdRepositoryProvider: Provider<*>

    lateinit var contextProvider: Provider<*>

    lateinit var filePreviewInteractorProvider: Provider<*>

    lateinit var chatAnalyticsHelperProvider: Provider<*>

    lateinit var mainAnalyticsHelperProvider: Provider<*>

    lateinit var xmppMessagesRepositoryProvider: XmppMessagesRepository_Factory

    lateinit var softphoneControllerProvider: Provider<*>

    lateinit var softphoneDispatcherProvider: Provider<*>

    lateinit var usipSdkProvider: Provider<*>

    lateinit var amrContactsRepositoryProvider: Provider<*>

    lateinit var contactPersonalRepoDelegateProvider: Provider<*>

    lateinit var contactConfBridgeRepoDelegateProvider: Provider<*>

    lateinit var phoneNumbersResultMapperProvider: Provider<*>

    lateinit var sortingHelperProvider: Provider<*>

    lateinit var companySmsGroupsProvider: Provider<*>

    lateinit var dataManagerFavoritesProvider: Provider<*>

    /**
     * A self-reference, set when the object is constructed, so it is available to the other
     * members from then on.
     */
    val userComponentImpl: UserComponentImpl = this

    /**
     * The parent component. Bindings not held in the fields here are read through this reference.
     */
    val appComponentImpl: AppComponentImpl = appComponentImpl

    /**
     * The module passed in at construction, kept for the SIP bindings that need it.
     */
    val sipManagerModule: SipManagerModule = sipManagerModule

    lateinit var getOrCreateChatFactoryProvider: Provider<*>

    lateinit var companySmsGroupsRepositoryProvider: Provider<*>

    lateinit var casChatsRepositoryProvider: Provider<*>

    lateinit var mobileContactsSyncManagerProvider: Provider<*>

    lateinit var meetingsControllerProvider: Provider<*>

    lateinit var meetingsSyncProvider: Provider<*>

    /**
     * Typed as FileStorage_Factory rather than Provider, like the other factory-typed fields.
     */
    lateinit var fileStorageProvider: FileStorage_Factory

    lateinit var channelProvider: Provider<*>

    lateinit var invitesDispatcherProvider: Provider<*>

    lateinit var restInvitesRepositoryProvider: Provider<*>

    lateinit var dbXmppRosterMapperProvider: Provider<*>

    lateinit var rosterContactsManagerProvider: Provider<*>

    lateinit var channelSearchProvider: Provider<*>

    lateinit var channelSearchInteractorProvider: Provider<*>

    lateinit var devicePstnSettingsRepositoryProvider: Provider<*>

    lateinit var bindRxMessageSenderProvider: Provider<*>

    lateinit var bindConnectionSessionObserverProvider: Provider<*>

    lateinit var companySmsGroupUpdatesProvider: Provider<*>

    lateinit var messagingDispatcherManagerProvider: Provider<*>

    lateinit var companySmsGroupsStorageProvider: Provider<*>

    lateinit var dbContactsProvider: Provider<*>

    lateinit var updatePpnUseCaseProvider: Provider<*>

    lateinit var uiChatMapperProvider: Provider<*>

    lateinit var companySmsGroupsAnalyticsProvider: Provider<*>

    lateinit var foundChannelsMapperProvider: Provider<*>

    lateinit var chatInteractorProvider: Provider<*>

    lateinit var requestAndSaveCompanySmsGroupUseCaseProvider: Provider<*>

    lateinit var observeCompanySmsGroupCreatedUseCaseProvider: Provider<*>

    lateinit var contactsDataSourceProvider: Provider<*>

    lateinit var requestAndSaveCompanySmsGroupsUseCaseProvider: Provider<*>

    lateinit var addContactsToChatUseCaseProvider: Provider<*>

    lateinit var companySmsGroupRemoveAnalyticsProvider: Provider<*>

    lateinit var userMessagingStateRepositoryProvider: Provider<*>

    lateinit var userMessagingStateUpdatesProvider: Provider<*>

    lateinit var createSmsJidUseCaseProvider: Provider<*>

    lateinit var getUserMessagingStateUseCaseProvider: Provider<*>

    lateinit var requestAndSaveChannelUseCaseProvider: Provider<*>

    lateinit var fmFmSettingsMapperProvider: Provider<*>

    lateinit var fmFmSettingsRepositoryProvider: Provider<*>

    lateinit var fmFmContactDisplayNameExtractorProvider: Provider<*>

    lateinit var presenceListInteractorProvider: Provider<*>

    lateinit var userAvatarRepositoryProvider: Provider<*>

    lateinit var presenceStatusSelectionInteractorProvider: Provider<*>

    lateinit var androidPhoneBookFavoritesAndPPNsStorageProvider:
        AndroidPhoneBookFavoritesAndPPNsStorage_Factory

    lateinit var fmFmRuleNameAssignerProvider: Provider<*>

    lateinit var contactsFilterFactoryProvider: Provider<*>

    lateinit var fmFmRuleValidatorProvider: Provider<*>

    lateinit var addContactsToEmptyNameChatUseCaseProvider: Provider<*>

    lateinit var callingNetworkStorageProvider: Provider<*>

    lateinit var fcmProcessorStateProvider: Provider<*>

    lateinit var pushRepositoryProvider: Provider<*>

    lateinit var messagingConnectionRepositoryProvider: Provider<*>

    lateinit var analyticsHelperProvider: Provider<*>

    lateinit var getChatMessageDraftUseCaseProvider: Provider<*>

    lateinit var appComponentsRepositoryProvider: Provider<*>

    lateinit var configurationRepositoryProvider: Provider<*>

    lateinit var internalAnalyticsHelperProvider: Provider<*>

    lateinit var statusCleanerProvider: StatusCleaner_Factory

    lateinit var resultsMapperProvider: Provider<*>

    lateinit var contactsCacheSourceProvider: Provider<*>

    lateinit var diskCacheProvider: Provider<*>

    lateinit var softphoneInteractorProvider: Provider<*>

    lateinit var contactsFavoritesRepositoryProvider: Provider<*>

    lateinit var recentsRepoDelegateProvider: Provider<*>

    lateinit var blockedNumbersResultMapperProvider: Provider<*>

    lateinit var blockedPhoneNumberRepositoryProvider: Provider<*>

    lateinit var featureManagerProvider: Provider<*>

    lateinit var getAllChatMessageDraftsUseCaseProvider: Provider<*>

    lateinit var observeXmppAuthenticationChangesUseCaseProvider: Provider<*>

    lateinit var payCallsInteractorProvider: Provider<*>

    lateinit var sipMessageParserProvider: Provider<*>

    lateinit var sipManagerProvider: Provider<*>

    lateinit var sipSessionMapperProvider: Provider<*>

    lateinit var softphoneServiceProvider: Provider<*>

    lateinit var baseActivityInteractorProvider: Provider<*>

    lateinit var bindConnectionRepositoryProvider: Provider<*>

    lateinit var messageStatusMapperProvider: Provider<*>

    lateinit var sipAnalyticsHelperProvider: SipAnalyticsHelper_Factory

    lateinit var xmppMessageArchiveRepositoryProvider: Provider<*>

    lateinit var messagingExecutorProvider: Provider<*>

    lateinit var xmppLibWrapperProvider: Provider<*>

    lateinit var resendInteractorProvider: Provider<*>

    lateinit var xmppChatStateRepositoryProvider: Provider<*>

    lateinit var xmppMultiUserChatRepositoryProvider: Provider<*>

    lateinit var xmppPresenceRepositoryProvider: Provider<*>

    lateinit var callsControllerProvider: Provider<*>

    lateinit var xmppLibChatStateDataMapperProvider: Provider<*>

    lateinit var xmppStanzaMapperProvider: Provider<*>

    lateinit var attachmentUriHandlerProvider: Provider<*>

    lateinit var callHistoryStorageProvider: CallHistoryStorage_Factory

    lateinit var refreshTokensInteractorProvider: Provider<*>

    lateinit var deepLinkProvider: Provider<*>

    lateinit var chatDraftMapperProvider: Provider<*>

    lateinit var chatMessagesStoreProvider: Provider<*>

    lateinit var analyticsStorageProvider: Provider<*>

    lateinit var wakeLockMapperProvider: Provider<*>

    lateinit var androidPhoneBookRepositoryProvider: Provider<*>

    lateinit var dbMessageDataMapperProvider: Provider<*>

    lateinit var dbMessagesRepoDelegateProvider: Provider<*>

    lateinit var contactMobileRepoDelegateProvider: Provider<*>

    lateinit var channelStorageProvider: Provider<*>

    lateinit var pushStorageProvider: Provider<*>

    lateinit var netDataTransferRepositoryProvider: Provider<*>

    lateinit var deltaMapperProvider: DeltaMapper_Factory

    lateinit var interactingChatsCacheProvider: Provider<*>

    lateinit var androidPhoneBookReaderProvider: Provider<*>

    lateinit var svpnControllerHelperProvider: Provider<*>

    lateinit var xmppIpsMapperProvider: Provider<*>

    lateinit var deviceStorageProvider: Provider<*>

    lateinit var attachmentsMapperProvider: Provider<*>

    lateinit var mobileContactsSyncHelperProvider: Provider<*>

    lateinit var connectionStorageProvider: Provider<*>

    lateinit var disposableObservablesHolderProvider: Provider<*>

    lateinit var xmppAnalyticsHelperProvider: XmppAnalyticsHelper_Factory

    lateinit var omemoHandlerProvider: Provider<*>

    lateinit var xmppServerConnectionProvider: Provider<*>

    lateinit var sipSettingsControllerProvider: Provider<*>

    lateinit var mucSessionControllerProvider: Provider<*>

    lateinit var chatDatabaseProvider: Provider<*>

    lateinit var omemoCachedDeviceListProvider: Provider<*>

    lateinit var dbChatsRepoDelegateProvider: Provider<*>

    lateinit var authRepositoryProvider: Provider<*>

    lateinit var dbMessageDeliveryStatusMapperProvider: Provider<*>

    lateinit var androidPhoneBookWriterProvider: Provider<*>

    lateinit var privateContactsDataMapperProvider: Provider<*>

    lateinit var receivedPushTimerProvider: Provider<*>

    lateinit var storageProvider: Provider<*>

    lateinit var softphoneCallsStorageProvider: Provider<*>

    lateinit var logoutHelperProvider: Provider<*>

    lateinit var historySearchProvider: Provider<*>

    lateinit var dbContactsRepositoryProvider: Provider<*>

    lateinit var channelMessagesProvider: Provider<*>

    lateinit var chatLocationControllerFactoryProvider: Provider<*>

    lateinit var channelMessagesReceiverProvider: Provider<*>

    lateinit var mamRequestControllerProvider: Provider<*>

    lateinit var userComponentProvider: Provider<*>

    lateinit var channelsControllerProvider: Provider<*>

    lateinit var omemoProvider: Provider<*>

    lateinit var omemoInteractorProvider: Provider<*>

    lateinit var syncAdapterProvider: Provider<*>

    lateinit var nativeCallsServiceProvider: Provider<*>

    lateinit var mobileContactsStorageProvider: Provider<*>

    lateinit var uiPresenceDataMapperProvider: Provider<*>

    lateinit var chatHistoryStorageProvider: Provider<*>

    lateinit var cacheCleanerProvider: Provider<*>

    lateinit var workerAnalyticsHelperProvider: Provider<*>

    lateinit var latestActiveChatsProvider: Provider<*>

    lateinit var callLinksRepositoryProvider: Provider<*>

    lateinit var omemoGroupChatProvider: Provider<*>

    lateinit var dataManagerCallsProvider: Provider<*>

    lateinit var dataManagerGroupChatsProvider: Provider<*>

    lateinit var singleUserChatControllersFactoryProvider: Provider<*>

    lateinit var mamRequestControllerFactoryProvider: Provider<*>

    lateinit var privateGroupChatRepositoryProvider: Provider<*>

    lateinit var channelsRepoDelegateProvider: Provider<*>

    lateinit var callAnalyticsRepositoryProvider: Provider<*>

    lateinit var channelMessagesReceiverFactoryProvider: Provider<*>

    lateinit var chatSmsProvider: Provider<*>

    lateinit var privateGroupChatFactoryProvider: Provider<*>

    lateinit var currentUserRepoDelegateProvider: Provider<*>

    lateinit var serverTimeManagerProvider: Provider<*>

    lateinit var channelSyncProvider: Provider<*>

    lateinit var pubSubHelperProvider: Provider<*>

    lateinit var extendedChannelStorageProvider: Provider<*>

    lateinit var omemoChatFactoryProvider: Provider<*>

    lateinit var mobileContactsControllerProvider: Provider<*>

    lateinit var networkConnectionChangeEventsProvider: Provider<*>

    lateinit var omemoXmppLibProvider: Provider<*>

    lateinit var mobileContactsSyncStorageProvider: Provider<*>

    lateinit var connectionControllerProvider: Provider<*>

    lateinit var mobileContactsSyncRepositoryImplProvider: Provider<*>

    lateinit var presenceStoreProvider: Provider<*>

    lateinit var configurationsDataMapperProvider: Provider<*>

    lateinit var dbChatEntriesDataMapperProvider: Provider<*>

    lateinit var dbChatChunksRepoDelegateProvider: Provider<*>

    lateinit var dbChatEntriesRepoDelegateProvider: Provider<*>

    lateinit var rxCasGatewayServiceBinderProxyProvider: Provider<*>

    lateinit var channelStoringServiceProvider: Provider<*>

    lateinit var omemoFactoryProvider: Provider<*>

    lateinit var bunchHistoryRequestWrapperProvider: Provider<*>

    lateinit var statusCleanerFactoryProvider: Provider<*>

    lateinit var contactsCacheProvider: Provider<*>

    lateinit var callStatsProvider: Provider<*>

    lateinit var phoneSettingsControllerProvider: Provider<*>

    lateinit var mainRepoDelegateProvider: Provider<*>

    lateinit var callStatsStorageProvider: Provider<*>

    lateinit var omemoSettingsControllerProvider: Provider<*>

    lateinit var dataManagerCasProvider: Provider<*>

    /**
     * The last field, and also typed as a concrete factory class rather than a star-projected
     * Provider.
     */
    lateinit var isConferenceJidUseCaseProvider: IsConferenceJidUseCaseImpl_Factory
  }
}
