package net.evvotec.sip.di.application

import android.content.Context
import dagger.internal.DaggerGenerated
import javax.inject.Provider
import net.evvotec.sip.analytics.IAnalytics
import net.evvotec.sip.authentication.domain.interactors.refreshtoken.IRefreshTokensInteractor
import net.evvotec.sip.data.datasource.db.StatusCleaner_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookFavoritesAndPPNsStorage_Factory
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.SipManagerModule
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.di.application.user.calls.CallsModule
import net.evvotec.sip.di.application.user.cas.CasComponent
import net.evvotec.sip.di.application.user.cas.CasModule
import net.evvotec.sip.di.application.user.fcm.FcmComponent
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailComponent
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailModule
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.di.application.user.meeting.MeetingComponent
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.call.ActiveCallAnalyticsHelper
import net.evvotec.sip.domain.interactors.base.IBaseActivityInteractor
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor
import net.evvotec.sip.domain.interactors.call.ICallRatingInteractor
import net.evvotec.sip.domain.interactors.call.ICallStatisticsInteractor
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.call.ISoftphoneService
import net.evvotec.sip.domain.interactors.contactsearch.IContactsSearchInteractor
import net.evvotec.sip.domain.interactors.contactsearch.ICountryCodeChangeInteractor
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.features.IFeatureTogglesInteractor
import net.evvotec.sip.domain.interactors.messaging.IChatInteractor
import net.evvotec.sip.domain.interactors.messaging.IChatTitleInteractor
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.domain.interactors.messaging.IPresenceListInteractor
import net.evvotec.sip.domain.interactors.messaging.IPresenceStatusSelectionInteractor
import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceInteractor
import net.evvotec.sip.domain.interactors.messaging.search.ISearchOverChannelsInteractor
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.domain.interactors.sync.ISyncAdapterInteractor
import net.evvotec.sip.domain.model.call.CallForwardingMapper
import net.evvotec.sip.domain.model.sip.SipAnalyticsMapper
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.block.IBlockedNumberRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.configuration.ICountryCodeRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.ICurrentUserRepoDelegate
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.domain.repository.settings.silentmode.ISilentModeRepository
import net.evvotec.sip.domain.repository.sip.SipCallStatisticsRepository
import net.evvotec.sip.service.call.ICallsConnectionActions
import net.evvotec.sip.sip.ISipManager
import net.evvotec.sip.sip.SipManager
import net.evvotec.sip.sip.callhandlers.DnDCallInterceptor
import net.evvotec.sip.sync.SyncAdapter
import net.evvotec.sip.sync.mobile_contacts.MobileContactsSyncAdapter
import net.evvotec.sip.ui.BaseCallActivity
import net.evvotec.sip.ui.ConversationsActivity
import net.evvotec.sip.ui.adapters.chat.ChatUploadsAdapter
import net.evvotec.sip.ui.adapters.chat.viewholders.BaseChatItemViewHolder
import net.evvotec.sip.ui.adapters.chat.viewholders.ChatAttachmentViewHolder
import net.evvotec.sip.ui.dialogs.CallStatisticsDialog
import net.evvotec.sip.ui.fragments.IncomingCallFragment
import net.evvotec.sip.ui.fragments.IncomingCallFragment_MembersInjector
import net.evvotec.sip.ui.fragments.channels.search.SearchOverChannelsFragment
import net.evvotec.sip.ui.fragments.chats.ChatFragment
import net.evvotec.sip.ui.fragments.chats.ChatFragment_MembersInjector
import net.evvotec.sip.ui.fragments.contactsearch.ContactsSearchFragment
import net.evvotec.sip.ui.fragments.contactsearch.DialPadSearchFragment
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections
import net.evvotec.sip.ui.mvp.model.contact.mapper.ContactItemsDataMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.contactsearch.ContactSearchUiHelper
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.presenters.CallThroughPresenter
import net.evvotec.sip.ui.mvp.presenters.ChannelPropertiesPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatTitlePresenter
import net.evvotec.sip.ui.mvp.presenters.DialPadPresenter
import net.evvotec.sip.ui.mvp.presenters.PresenceListPresenter
import net.evvotec.sip.ui.mvp.presenters.PresencePresenter
import net.evvotec.sip.ui.mvp.presenters.PresenceStatusSelectionPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.SearchOverChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.contactsearch.ContactsSearchFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.contactsearch.DialPadSearchFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.subscribers.CallFragmentPresenter
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.regexp.RegexpHelper
import net.evvotec.sip.utils.ui.AttachmentUtils
import net.evvotec.sip.utils.ui.CallingUtils
import net.evvotec.sip.workers.delegates.CountryCodeChangeProcessingWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.GetBlockedPhoneNumbersWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.RefreshSipConfigWorkerFactoryDelegate
import net.evvotec.sip.workers.delegates.SendCallRatingWorkerFactoryDelegate

/**
 * Holds the component implementations as nested classes. Only UserComponentImpl appears here; it
 * refers to AppComponentImpl and to the sibling sub-component classes by name.
 */
@DaggerGenerated
class DaggerAppComponent {

  // User-scoped injection wiring: the provider fields and the methods that inject members
  // or create sub-components.
  class UserComponentImpl(
      val appComponentImpl: AppComponentImpl,
      val sipManagerModule: SipManagerModule
  ) : UserComponent {
    /**
     * Every provider below is lateinit and untyped. Reading one before it is assigned throws
     * UninitializedPropertyAccessException, so all of them must be set before any inject or get
     * method below runs. Each read casts the result with `as`, so a provider that yields a
     * different type fails with ClassCastException when it is used, not when it is assigned.
     */
    lateinit var chatInteractorProvider: Provider<*>
    lateinit var callingUtilsProvider: Provider<*>
    lateinit var contactItemsDataMapperProvider: Provider<*>
    lateinit var chatTitleInteractorProvider: Provider<*>
    lateinit var uiContactsDataMapperProvider: Provider<*>
    lateinit var featureCheckerInteractorProvider: Provider<*>
    lateinit var presenceListInteractorProvider: Provider<*>
    lateinit var presenceStatusSelectionInteractorProvider: Provider<*>
    lateinit var searchOverChannelsSectionsProvider: Provider<*>
    lateinit var searchOverChannelsAnalyticsHelperProvider: Provider<*>
    lateinit var searchOverChannelsInteractorProvider: Provider<*>
    lateinit var sipManagerProvider: Provider<*>
    lateinit var contactsSearchInteractorProvider: Provider<*>
    lateinit var contactSearchUiHelperProvider: Provider<*>
    lateinit var sessionBindingProvider: Provider<*>
    lateinit var callStatisticsInteractorProvider: Provider<*>
    lateinit var blockedNumberRepositoryProvider: Provider<*>
    lateinit var callsConnectionActionsProvider: Provider<*>
    /**
     * A self reference handed to every sub-component created below. Each FcmComponentImpl,
     * CallsComponentImpl and the others therefore reads from this user's providers rather than
     * from a fresh set. It is initialised at construction, so unlike the lateinit fields it is
     * never unset.
     */
    val userComponentImpl: UserComponentImpl = this
    lateinit var appStateRepositoryProvider: Provider<*>
    lateinit var emptyUriHolderProvider: Provider<*>
    lateinit var cacheCleanerProvider: Provider<*>
    lateinit var appConfigRepositoryProvider: Provider<*>
    lateinit var featureManagerProvider: Provider<*>
    lateinit var featureJsonParserProvider: Provider<*>
    lateinit var contactsMapperProvider: Provider<*>
    lateinit var defaultCallContactsInteractorProvider: Provider<*>
    lateinit var featureStorageProvider: Provider<*>
    lateinit var appComponentsRepositoryProvider: Provider<*>
    lateinit var featureTogglesInteractorProvider: Provider<*>
    lateinit var callsDataMapperProvider: Provider<*>
    lateinit var countryCodeRepositoryProvider: Provider<*>
    lateinit var configurationRepositoryProvider: Provider<*>
    lateinit var contactMobileRepoDelegateProvider: Provider<*>
    lateinit var callForwardingProvider: Provider<*>
    lateinit var contactsPersonalDataSourceProvider: Provider<*>
    lateinit var analyticsHelperProvider: Provider<*>
    lateinit var contactFavoritesDaoProvider: Provider<*>
    lateinit var contactPrimaryPhoneDaoProvider: Provider<*>
    lateinit var contactFavoritesAndPPNsMapperProvider: Provider<*>
    lateinit var chatProvider: Provider<*>
    lateinit var channelProvider: Provider<*>
    lateinit var contactPersonalRepoDelegateProvider: Provider<*>
    lateinit var contactADDaoProvider: Provider<*>
    lateinit var contactADDataSourceProvider: Provider<*>
    lateinit var contactsAnalyticsHelperProvider: Provider<*>
    lateinit var callProvider: Provider<*>
    lateinit var contactConfBridgeDaoProvider: Provider<*>
    lateinit var contactConfBridgeDataSourceProvider: Provider<*>
    lateinit var contactConfBridgeMapperProvider: Provider<*>
    lateinit var reactionsProvider: Provider<*>
    lateinit var currentUserRepoDelegateProvider: Provider<*>
    lateinit var androidPhoneBookReaderProvider: Provider<*>
    lateinit var androidPhoneBookWriterProvider: Provider<*>
    /**
     * Held as a factory type rather than as Provider<*>, like statusCleanerFactory and
     * sipAnalyticsHelperFactory, so reading it needs no cast.
     */
    lateinit var androidPhoneBookFavoritesAndPPNsStorageFactory: AndroidPhoneBookFavoritesAndPPNsStorage_Factory
    lateinit var callsRepositoryProvider: Provider<*>
    lateinit var favoriteAndPPNsRepoDelegateProvider: Provider<*>
    lateinit var currentUserJidProvider: Provider<*>
    lateinit var userProfileDataProvider: Provider<*>
    lateinit var contactRepositoryProvider: Provider<*>
    lateinit var baseActivityInteractorProvider: Provider<*>
    lateinit var refreshTokensInteractorProvider: Provider<*>
    lateinit var userAppConfigRepositoryProvider: Provider<*>
    lateinit var messagingDispatcherManagerProvider: Provider<*>
    lateinit var localPreviewExtensionProvider: Provider<*>
    lateinit var contactPhotoRepositoryProvider: Provider<*>
    lateinit var dbChatEntriesCursorMapperProvider: Provider<*>
    lateinit var dbChatChunksDataMapperProvider: Provider<*>
    lateinit var statusCleanerFactory: StatusCleaner_Factory
    lateinit var dataManagerMessagesProvider: Provider<*>
    lateinit var imageDownloadProvidersProvider: Provider<*>
    lateinit var channelContactMapperProvider: Provider<*>
    lateinit var workerAnalyticsHelperProvider: Provider<*>
    lateinit var deepLinkProvider: Provider<*>
    lateinit var interactingChatsCacheProvider: Provider<*>
    lateinit var logoutHelperProvider: Provider<*>
    lateinit var glideRequestsProvider: Provider<*>
    lateinit var chatDisplayOptionsProvider: Provider<*>
    lateinit var contactsProvider: Provider<*>
    lateinit var sipAnalyticsHelperFactory: SipAnalyticsHelper_Factory
    lateinit var callStatsProvider: Provider<*>
    lateinit var analyticsParametersStorageHelperProvider: Provider<*>
    lateinit var callRatingInteractorProvider: Provider<*>
    lateinit var silentModeRepositoryProvider: Provider<*>
    lateinit var softphoneControllerProvider: Provider<*>
    lateinit var chatFeaturesHelperProvider: Provider<*>
    lateinit var countryCodeChangeInteractorProvider: Provider<*>
    lateinit var softphoneServiceProvider: Provider<*>
    lateinit var callContactsInteractorProvider: Provider<*>
    lateinit var syncAdapterInteractorProvider: Provider<*>
    lateinit var mobileContactsSyncInteractorProvider: Provider<*>
    lateinit var presenceInteractorProvider: Provider<*>
    lateinit var uiPresenceDataMapperProvider: Provider<*>
    lateinit var filePreviewInteractorProvider: Provider<*>
    lateinit var attachmentUtilsProvider: Provider<*>
    lateinit var messageStatusMapperProvider: Provider<*>

    /**
     * Builds a new FcmComponentImpl on every call. Each one shares the same application component
     * and this user component.
     */
    override fun createFcmComponent(): FcmComponent {
      return FcmComponentImpl(appComponentImpl, userComponentImpl)
    }

    override fun injectDialPadPresenter(dialPadPresenter: DialPadPresenter) {
      // The settings repository comes from the application component. The analytics helper comes
      // from this user component's own method.
      dialPadPresenter.systemSettingsRepository = appComponentImpl.systemSettingsRepositoryProvider.get() as ISystemSettingsRepository
      dialPadPresenter.analyticsParametersStorageHelper = analyticsParametersStorageHelper()
    }

    /**
     * Both repositories come from this user's providers, so the delegate is bound to the user
     * whose component injects it.
     */
    override fun injectCountryCodeChangeProcessingWorkerFactoryDelegate(
        countryCodeChangeProcessingWorkerFactoryDelegate: CountryCodeChangeProcessingWorkerFactoryDelegate) {
      countryCodeChangeProcessingWorkerFactoryDelegate.contactRepository = contactRepositoryProvider.get() as IContactRepository
      countryCodeChangeProcessingWorkerFactoryDelegate.countryCodeRepository = countryCodeRepositoryProvider.get() as ICountryCodeRepository
      countryCodeChangeProcessingWorkerFactoryDelegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    /**
     * Reads the application-level appConfigRepositoryProvider, not this class's field of the same
     * name.
     */
    override fun getAppConfigRepository(): IAppConfigRepository {
      return appComponentImpl.appConfigRepositoryProvider.get() as IAppConfigRepository
    }

    /**
     * Builds a new CallsComponentImpl for each module passed in. Nothing here caches the result.
     */
    override fun createCallsComponent(module: CallsModule): CallsComponent {
      return CallsComponentImpl(appComponentImpl, userComponentImpl, module)
    }

    override fun injectDialPadSearchFragment(dialPadSearchFragment: DialPadSearchFragment) {
      dialPadSearchFragment.regexpHelper = appComponentImpl.regexpHelperProvider.get() as RegexpHelper
    }

    /**
     * Except for callsConnectionActions, every value here comes from the application component.
     */
    override fun injectBaseCallActivity(baseCallActivity: BaseCallActivity) {
      // The assignments from here through the createLogoutAnalyticsHelper() call match
      // injectConversationsActivity line for line. A change to one of these shared fields needs
      // the same change in both methods.
      baseCallActivity.userSessionManager = appComponentImpl.userSessionManager.get() as UserSessionManager
      baseCallActivity.globalStorage = appComponentImpl.globalStorage.get() as IGlobalStorage
      // Obtained through a method call on the application component instead of a provider, so no
      // cast is applied.
      baseCallActivity.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      baseCallActivity.appStateRepository = appComponentImpl.appStateRepository.get() as IAppStateRepository
      baseCallActivity.permissionsManager = appComponentImpl.permissionsManager.get() as PermissionsManager
      baseCallActivity.appConfigRepository = appComponentImpl.appConfigRepositoryProvider.get() as IAppConfigRepository
      baseCallActivity.messagingDispatcherManager = appComponentImpl.messagingDispatcherManagerProvider.get() as IMessagingDispatcherManager
      baseCallActivity.logoutHelper = appComponentImpl.logoutHelperProvider.get() as ILogoutHelper
      baseCallActivity.dialogsToShowStorage = appComponentImpl.defaultDialogsToShowStorage.get() as DialogsToShowStorage
      appComponentImpl.createLogoutAnalyticsHelper()
      baseCallActivity.callsConnectionActions = callsConnectionActionsProvider.get() as ICallsConnectionActions
    }

    override fun injectIncomingCallFragment(incomingCallFragment: IncomingCallFragment) {
      // Sets values through IncomingCallFragment_MembersInjector instead of assigning properties
      // directly.
      IncomingCallFragment_MembersInjector.injectGlideRequests(incomingCallFragment, glideRequestsProvider.get() as GlideRequests)
      IncomingCallFragment_MembersInjector.injectCallContactsInteractor(incomingCallFragment, callContactsInteractorProvider.get() as ICallContactsInteractor)
      // A new CallForwardingMapper is constructed for every fragment injected, so fragments never
      // share one.
      IncomingCallFragment_MembersInjector.injectCallForwardingMapper(incomingCallFragment, CallForwardingMapper())
    }

    /**
     * Only the two fields below are assigned on the presenter.
     */
    override fun injectPresencePresenter(presencePresenter: PresencePresenter) {
      appComponentImpl.context.get() as Context
      presencePresenter.presenceInteractor = presenceInteractorProvider.get() as IPresenceInteractor
      presencePresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
    }

    override fun getFeatureTogglesInteractor(): IFeatureTogglesInteractor {
      return featureTogglesInteractorProvider.get() as IFeatureTogglesInteractor
    }

    override fun injectChannelPropertiesPresenter(
        channelPropertiesPresenter: ChannelPropertiesPresenter) {
      // Assigns only chatFeaturesHelper. Any other dependency of the presenter is not set by this
      // method.
      channelPropertiesPresenter.chatFeaturesHelper = chatFeaturesHelperProvider.get() as ChatFeaturesHelper
    }

    override fun injectDnDCallInterceptor(dnDCallInterceptor: DnDCallInterceptor) {
      dnDCallInterceptor.silentModeRepository = silentModeRepositoryProvider.get() as ISilentModeRepository
    }

    override fun injectRefreshSipConfigWorkerFactoryDelegate(
        refreshSipConfigWorkerFactoryDelegate: RefreshSipConfigWorkerFactoryDelegate) {
      // The configuration repository is user-scoped here. A delegate injected by one user's
      // component keeps that user's repository.
      refreshSipConfigWorkerFactoryDelegate.configurationRepository = configurationRepositoryProvider.get() as IConfigurationRepository
      refreshSipConfigWorkerFactoryDelegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    /**
     * Returns a builder rather than a built component. The caller completes the
     * ManageChatComponent.
     */
    override fun createManageChatComponentBuilder(): ManageChatComponent.Builder {
      return ManageChatComponentBuilder(appComponentImpl, userComponentImpl)
    }

    override fun injectChatAttachmentViewHolder(
        chatAttachmentViewHolder: ChatAttachmentViewHolder) {
      // Receives the same three dependencies, from the same providers, as
      // injectBaseChatItemViewHolder. Keep the two methods in step.
      chatAttachmentViewHolder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      chatAttachmentViewHolder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      chatAttachmentViewHolder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    override fun injectChatUploadsAdapter(chatUploadsAdapter: ChatUploadsAdapter) {
      // The adapter's field is named previewInteractor but receives the same
      // filePreviewInteractorProvider value as the view holders.
      chatUploadsAdapter.previewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
    }

    override fun injectSipManager(sipManager: SipManager) {
      // The receiving SipManager's sipManager field gets whatever sipManagerProvider yields. The
      // current-user delegate also comes from this user's providers.
      sipManager.sipManager = sipManagerProvider.get() as ISipManager
      sipManager.currentUserRepoDelegate = currentUserRepoDelegateProvider.get() as ICurrentUserRepoDelegate
      // Only this dependency is taken from the application component.
      sipManager.sipCallStatisticsRepository = appComponentImpl.sipCallStatisticsRepositoryProvider.get() as SipCallStatisticsRepository
    }

    override fun getRefreshTokensInteractor(): IRefreshTokensInteractor {
      return refreshTokensInteractorProvider.get() as IRefreshTokensInteractor
    }

    override fun createCasComponent(module: CasModule): CasComponent {
      return CasComponentImpl(appComponentImpl, userComponentImpl, module)
    }

    /**
     * Sets only the interactor. The sync adapter gets nothing from the application component here.
     */
    override fun injectSyncAdapter(syncAdapter: SyncAdapter) {
      syncAdapter.syncAdapterInteractor = syncAdapterInteractorProvider.get() as ISyncAdapterInteractor
    }

    override fun injectBaseChatItemViewHolder(baseChatItemViewHolder: BaseChatItemViewHolder) {
      baseChatItemViewHolder.filePreviewInteractor = filePreviewInteractorProvider.get() as IFilePreviewInteractor
      baseChatItemViewHolder.attachmentUtils = attachmentUtilsProvider.get() as AttachmentUtils
      baseChatItemViewHolder.messageStatusMapper = messageStatusMapperProvider.get() as MessageStatusMapper
    }

    override fun injectDialPadSearchFragmentPresenter(
        dialPadSearchFragmentPresenter: DialPadSearchFragmentPresenter) {
      // Same four providers, in the same order, as injectContactsSearchFragmentPresenter. Only the
      // presenter type differs.
      dialPadSearchFragmentPresenter.contactsSearchInteractor = contactsSearchInteractorProvider.get() as IContactsSearchInteractor
      dialPadSearchFragmentPresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      dialPadSearchFragmentPresenter.callingUtils = callingUtilsProvider.get() as CallingUtils
      dialPadSearchFragmentPresenter.contactSearchUiHelper = contactSearchUiHelperProvider.get() as ContactSearchUiHelper
      dialPadSearchFragmentPresenter.analyticsParametersStorageHelper = analyticsParametersStorageHelper()
    }

    override fun getCountryCodeChangeInteractor(): ICountryCodeChangeInteractor {
      return countryCodeChangeInteractorProvider.get() as ICountryCodeChangeInteractor
    }

    override fun injectPresenceListPresenter(presenceListPresenter: PresenceListPresenter) {
      presenceListPresenter.presenceListInteractor = presenceListInteractorProvider.get() as IPresenceListInteractor
      presenceListPresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
    }

    override fun injectCallThroughPresenter(callThroughPresenter: CallThroughPresenter) {
      // Mixes both levels. Global storage and calling-network storage come from the application
      // component; the softphone controller and calling utils come from this user component.
      callThroughPresenter.globalStorage = appComponentImpl.globalStorage.get() as IGlobalStorage
      callThroughPresenter.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      callThroughPresenter.softphoneController = softphoneControllerProvider.get() as ISoftphoneController
      callThroughPresenter.callingUtils = callingUtilsProvider.get() as CallingUtils
    }

    override fun injectContactsSearchFragment(contactsSearchFragment: ContactsSearchFragment) {
      contactsSearchFragment.regexpHelper = appComponentImpl.regexpHelperProvider.get() as RegexpHelper
    }

    override fun prepare() {
    }

    /**
     * Builds a new ForwardVoicemailComponentImpl for each module passed in, sharing this user's
     * providers.
     */
    override fun createForwardVoicemailComponent(module: ForwardVoicemailModule): ForwardVoicemailComponent {
      return ForwardVoicemailComponentImpl(appComponentImpl, userComponentImpl, module)
    }

    override fun release() {
    }

    override fun injectPresenceStatusSelectionPresenter(
        presenceStatusSelectionPresenter: PresenceStatusSelectionPresenter) {
      // The Context assigned here is the application component's, not an Activity's.
      presenceStatusSelectionPresenter.context = appComponentImpl.context.get() as Context
      presenceStatusSelectionPresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      presenceStatusSelectionPresenter.presenceStatusSelectionInteractor = presenceStatusSelectionInteractorProvider.get() as IPresenceStatusSelectionInteractor
    }

    override fun getSoftphoneController(): ISoftphoneController {
      return softphoneControllerProvider.get() as ISoftphoneController
    }

    override fun injectCallStatisticsDialog(callStatisticsDialog: CallStatisticsDialog) {
      callStatisticsDialog.callStatisticsInteractor = callStatisticsInteractorProvider.get() as ICallStatisticsInteractor
    }

    override fun injectCallFragmentPresenter(callFragmentPresenter: CallFragmentPresenter) {
      // Constructs a new ActiveCallAnalyticsHelper per injected presenter. It wraps the
      // application-level analytics instance.
      callFragmentPresenter.analyticsHelper = ActiveCallAnalyticsHelper(appComponentImpl.provideAnalyticsProvider.get() as IAnalytics)
    }

    /**
     * The first nine assignments match injectBaseCallActivity. This method differs in adding
     * softphoneService and remoteConfig instead of callsConnectionActions.
     */
    override fun injectConversationsActivity(conversationsActivity: ConversationsActivity) {
      conversationsActivity.userSessionManager = appComponentImpl.userSessionManager.get() as UserSessionManager
      conversationsActivity.globalStorage = appComponentImpl.globalStorage.get() as IGlobalStorage
      conversationsActivity.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      conversationsActivity.appStateRepository = appComponentImpl.appStateRepository.get() as IAppStateRepository
      conversationsActivity.permissionsManager = appComponentImpl.permissionsManager.get() as PermissionsManager
      conversationsActivity.appConfigRepository = appComponentImpl.appConfigRepositoryProvider.get() as IAppConfigRepository
      conversationsActivity.messagingDispatcherManager = appComponentImpl.messagingDispatcherManagerProvider.get() as IMessagingDispatcherManager
      conversationsActivity.logoutHelper = appComponentImpl.logoutHelperProvider.get() as ILogoutHelper
      conversationsActivity.dialogsToShowStorage = appComponentImpl.defaultDialogsToShowStorage.get() as DialogsToShowStorage
      appComponentImpl.createLogoutAnalyticsHelper()
      conversationsActivity.softphoneService = softphoneServiceProvider.get() as ISoftphoneService
      // Remote config is read from the application component, so it does not change when the user
      // component is replaced.
      conversationsActivity.remoteConfig = appComponentImpl.remoteConfigProvider.get() as IRemoteConfig
    }

    override fun injectContactsSearchFragmentPresenter(
        contactsSearchFragmentPresenter: ContactsSearchFragmentPresenter) {
      contactsSearchFragmentPresenter.contactsSearchInteractor = contactsSearchInteractorProvider.get() as IContactsSearchInteractor
      contactsSearchFragmentPresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      contactsSearchFragmentPresenter.callingUtils = callingUtilsProvider.get() as CallingUtils
      contactsSearchFragmentPresenter.contactSearchUiHelper = contactSearchUiHelperProvider.get() as ContactSearchUiHelper
      contactsSearchFragmentPresenter.analyticsParametersStorageHelper = analyticsParametersStorageHelper()
    }

    override fun injectSendCallRatingWorkerFactoryDelegate(
        sendCallRatingWorkerFactoryDelegate: SendCallRatingWorkerFactoryDelegate) {
      // The mapper comes from the application component. The rating interactor comes from this
      // user component.
      sendCallRatingWorkerFactoryDelegate.callRatingInteractor = callRatingInteractorProvider.get() as ICallRatingInteractor
      sendCallRatingWorkerFactoryDelegate.sipAnalyticsMapper = appComponentImpl.sipAnalyticsMapperProvider.get() as SipAnalyticsMapper
      sendCallRatingWorkerFactoryDelegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    override fun injectSearchOverChannelsFragment(
        searchOverChannelsFragment: SearchOverChannelsFragment) {
      searchOverChannelsFragment.searchOverChannelsSections = searchOverChannelsSectionsProvider.get() as SearchOverChannelsSections
    }

    /**
     * Builds a new MeetingComponentImpl on each call. No module is passed.
     */
    override fun createMeetingComponent(): MeetingComponent {
      return MeetingComponentImpl(appComponentImpl, userComponentImpl)
    }

    override fun injectSearchOverChannelsPresenter(
        searchOverChannelsPresenter: SearchOverChannelsPresenter) {
      searchOverChannelsPresenter.searchOverChannelsInteractor = searchOverChannelsInteractorProvider.get() as ISearchOverChannelsInteractor
      searchOverChannelsPresenter.searchOverChannelsAnalyticsHelper = searchOverChannelsAnalyticsHelperProvider.get() as SearchOverChannelsAnalyticsHelper
    }

    override fun injectMobileContactsSyncAdapter(
        mobileContactsSyncAdapter: MobileContactsSyncAdapter) {
      mobileContactsSyncAdapter.mobileContactsSyncInteractor = mobileContactsSyncInteractorProvider.get() as IMobileContactsSyncInteractor
    }

    override fun injectGetBlockedPhoneNumbersWorkerFactoryDelegate(
        getBlockedPhoneNumbersWorkerFactoryDelegate: GetBlockedPhoneNumbersWorkerFactoryDelegate) {
      getBlockedPhoneNumbersWorkerFactoryDelegate.blockedNumberRepository = blockedNumberRepositoryProvider.get() as IBlockedNumberRepository
      getBlockedPhoneNumbersWorkerFactoryDelegate.workerAnalyticsHelper = createWorkerAnalyticsHelper()
    }

    /**
     * Only the Glide requests are injected, through ChatFragment_MembersInjector.
     */
    override fun injectChatFragment(chatFragment: ChatFragment) {
      ChatFragment_MembersInjector.injectGlideRequests(chatFragment, glideRequestsProvider.get() as GlideRequests)
    }

    override fun injectChatTitlePresenter(chatTitlePresenter: ChatTitlePresenter) {
      // The widest injection in this class. Ten dependencies come from providers or helper methods
      // of this component, and only the Context comes from the application component.
      chatTitlePresenter.context = appComponentImpl.context.get() as Context
      chatTitlePresenter.contactItemsDataMapper = contactItemsDataMapperProvider.get() as ContactItemsDataMapper
      chatTitlePresenter.chatInteractor = chatInteractorProvider.get() as IChatInteractor
      chatTitlePresenter.chatTitleInteractor = chatTitleInteractorProvider.get() as IChatTitleInteractor
      chatTitlePresenter.callingUtils = callingUtilsProvider.get() as CallingUtils
      chatTitlePresenter.uiContactsDataMapper = uiContactsDataMapperProvider.get() as UiContactsDataMapper
      chatTitlePresenter.uiPresenceDataMapper = uiPresenceDataMapperProvider.get() as UiPresenceDataMapper
      // Obtained through a method call on this component rather than a provider, so no cast is
      // applied.
      chatTitlePresenter.channelContactMapper = createChannelContactMapper()
      chatTitlePresenter.featureCheckerInteractor = featureCheckerInteractorProvider.get() as IFeatureCheckerInteractor
      chatTitlePresenter.chatFeaturesHelper = chatFeaturesHelperProvider.get() as ChatFeaturesHelper
      chatTitlePresenter.analyticsParametersStorageHelper = analyticsParametersStorageHelper()
    }

    /**
     * Returns whatever baseActivityInteractorProvider yields on each call. Whether repeated calls
     * give the same instance depends on that provider.
     */
    override fun getBaseActivityInteractor(): IBaseActivityInteractor {
      return baseActivityInteractorProvider.get() as IBaseActivityInteractor
    }
  }
}
