package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import javax.inject.Provider
import net.evvotec.sip.data.datasource.db.DataManagerCalls_Factory
import net.evvotec.sip.data.datasource.db.StatusCleaner_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADDataSource_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.ad.ContactADMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.common.PrivateContactsDataTypesMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeDataSource_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.confbridge.ContactConfBridgeMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookFavoritesAndPPNsStorage_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookReader_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookStorage_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.AndroidPhoneBookWriter_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.ContactMobileMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.mobile.MobileContactsSyncHelper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalDataSource_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.personal.ContactPersonalMapper_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsDataSource_Factory
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesAndPPNsMapper_Factory
import net.evvotec.sip.data.datasource.rest.gateways.contacts_storage.impl.ContactsStorage_Factory
import net.evvotec.sip.data.datasource.rest.gateways.newcontacts.impl.ContactGateway_Factory
import net.evvotec.sip.data.datasource.storages.CallHistoryStorage_Factory
import net.evvotec.sip.data.datasource.storages.IpsDomainStorage_Factory
import net.evvotec.sip.data.datasource.storages.LicenseStorage_Factory
import net.evvotec.sip.data.datasource.storages.cache.InteractingChatsCache_Factory
import net.evvotec.sip.data.datasource.storages.file.FileStorage_Factory
import net.evvotec.sip.data.delta.DeltaMapper_Factory
import net.evvotec.sip.data.model.configuration.mapper.ConfigurationsDataMapper_Factory
import net.evvotec.sip.data.model.contact.mapper.CallLogDataMapper_Factory
import net.evvotec.sip.data.model.contact.mapper.PrivateContactsDataMapper_Factory
import net.evvotec.sip.data.model.feature.FeatureJsonParser_Factory
import net.evvotec.sip.data.model.feature.FeatureManager_Factory
import net.evvotec.sip.data.model.licence.mapper.UserLicensesMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.ChatDraftMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.MimeTypeMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppChatTypeMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppDomainMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppEntityMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppIPSMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppLibMessageDataMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppMessageExtensionMapper_Factory
import net.evvotec.sip.data.model.messaging.mapper.XmppStanzaMapper_Factory
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper_Factory
import net.evvotec.sip.data.model.notifications.manager.NotificationsMapper_Factory
import net.evvotec.sip.data.model.quality.fireflow.mapper.FireFlowStatsMapper_Factory
import net.evvotec.sip.data.repository.administration.AppComponentsRepository_Factory
import net.evvotec.sip.data.repository.app.AppStateRepository_Factory
import net.evvotec.sip.data.repository.call.CallAnalyticsRepository_Factory
import net.evvotec.sip.data.repository.call.CallHistoryRepository_Factory
import net.evvotec.sip.data.repository.call.NativeCallsRepository_Factory
import net.evvotec.sip.data.repository.configuration.ConfigurationRepository_Factory
import net.evvotec.sip.data.repository.configuration.CountryCodeRepository_Factory
import net.evvotec.sip.data.repository.configuration.DefaultUserAccountConfigurationRepository_Factory
import net.evvotec.sip.data.repository.configuration.IsSmsEnabledProvider_Factory
import net.evvotec.sip.data.repository.contacts.ContactPhotoRepository_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactADRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactConfBridgeRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactMobileRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactPersonalRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.ContactRepository_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserJidProvider_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.CurrentUserRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.FavoritesAndPPNsRepoDelegate_Factory
import net.evvotec.sip.data.repository.contacts.newcontacts.UserProfileDataProvider_Factory
import net.evvotec.sip.data.repository.device.MicRepository_Factory
import net.evvotec.sip.data.repository.features.FeaturesRepository_Factory
import net.evvotec.sip.data.repository.messaging.AttachmentsRepository_Factory
import net.evvotec.sip.data.repository.messaging.ChatPinStatusRepository_Factory
import net.evvotec.sip.data.repository.messaging.LocalFilesRepository_Factory
import net.evvotec.sip.data.repository.notifications.NotificationsRepository_Factory
import net.evvotec.sip.data.repository.settings.silentmode.SilentModeEventTimesCalculator_Factory
import net.evvotec.sip.di.application.user.ConditionEventsProviderModule
import net.evvotec.sip.di.application.user.ConditionEventsProviderModule_ProvideNetworkConnectionChangeEventsProviderForAllNetworksFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideCacheCleanerFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideCallContactsInteractorFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideEmptyUriHolderFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideNormalizedNumbersInteractorFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvidePhoneParserFactory
import net.evvotec.sip.di.application.user.FeatureTogglesModule_ProvideFeatureStorageFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideAttachmentExtensionFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideGlideFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideGlideInitializerFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideGlideRequestsFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideImageDownloadProvidersFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideImageModelLoaderFactoryFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideLocalPreviewExtensionFactory
import net.evvotec.sip.di.application.user.ImageLoaderModule_ProvideReplyAttachmentExtensionFactory
import net.evvotec.sip.di.application.user.MessagingModule
import net.evvotec.sip.di.application.user.MessagingModule_ProvideBunchHistoryRequestWrapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatMarkAsUnreadSignRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatMessageDraftRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatMuteStatusRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatStatusDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDataManagerMessagesFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDbChatChunksDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDbChatEntriesCursorMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDbMessageDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideDiskCacheFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideFilePreviewInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideFilesDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideHistorySupplierFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessageSenderFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessagingEventsSupplierFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessagingInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessagingRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMessagingRepositoryImplFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMucXmppLibWrapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideMultiUserChatRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceSettingsStorageFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceStatusConverterFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidePresenceStatusDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideServerTimeManagerFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideSingleUserChatRepositoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideUiPresenceDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppConfigurationHolderFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppConnectionFactoryFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppExceptionDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppLibChatStateDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppLibPresenceDataMapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppLibWrapperFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideXmppSchedulerFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvidesMessagingServiceFactory
import net.evvotec.sip.di.application.user.MobileContactsModule
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsStatusRepositoryFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsStorageFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsSyncInteractorFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsSyncRepositoryFactory
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideMobileContactsSyncRepositoryImplFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideCallDatabaseFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactADDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactConfBridgeDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactFavoritesDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactPersonalDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactPrimaryPhoneDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideContactsAppDatabaseFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideFavoritesApiFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideFireFlowRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideISilentModeRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideRxCasGatewayServiceBinderProxyFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideSilentModeRepositoryFactory
import net.evvotec.sip.di.application.user.SearchOverChannelsModule
import net.evvotec.sip.di.application.user.SipManagerModule
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideCallAnalyticsHelperFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideCallForwardingMapperFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideCpuRepositoryFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideSipStatisticsTimerProviderFactory
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideIncomingCallWaiterFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideMissedCallsWaiterFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideNativeCallsServiceFactoryFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneControllerFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneDispatcherFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneInteractorFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneServiceFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideSoftphoneStateManagerFactory
import net.evvotec.sip.domain.analytics.SipAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.XmppAnalyticsHelper_Factory
import net.evvotec.sip.domain.interactors.base.BaseActivityInteractor_Factory
import net.evvotec.sip.domain.interactors.call.CallRatingInteractor_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatEventsProcessor_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPersister_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatsMarkAsUnreadSignsProvider_Factory
import net.evvotec.sip.domain.interactors.chatshistory.MuteStatusProvider_Factory
import net.evvotec.sip.domain.interactors.chatshistory.RecentRequestsManager_Factory
import net.evvotec.sip.domain.interactors.fcm.MissedCallNotificationsProcessor_Factory
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper_Factory
import net.evvotec.sip.domain.interactors.features.FeatureTogglesInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.AttachmentValidator_Factory
import net.evvotec.sip.domain.interactors.refreshtoken.RefreshTokensInteractor_Factory
import net.evvotec.sip.domain.interactors.sync.SyncAdapterInteractor_Factory
import net.evvotec.sip.domain.interactors.sync.SyncAnalyticsHelper_Factory
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper_Factory
import net.evvotec.sip.domain.model.feature.FeatureFinder_Factory
import net.evvotec.sip.domain.model.messaging.mapper.ChatModelsDataMapper_Factory
import net.evvotec.sip.domain.usecase.impl.AddContactsToChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetAllChatMessageDraftsUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetChatMessageDraftUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetOrCreateChatUseCaseImpl_ChatFactory_Factory
import net.evvotec.sip.domain.usecase.impl.GetOrCreateChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetOrCreateOrRequestChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetSingleContactByJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.GetUserMessagingStateUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsConferenceJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsCurrentUserJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsSmsConfiguredUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsSmsEnabledUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsSmsJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ObserveCompanySmsGroupRemovedUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ObservePresenceUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ObserveXmppAuthenticationChangesUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.RequestForPresenceUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.SetMarkAsUnreadSignUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.SetMuteChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ShowMessageNotificationUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ShowMessageNotificationUseCaseImpl_NotificationContentFactory_Factory
import net.evvotec.sip.domain.usecase.impl.UpdateChatMentionTimeUseCaseImpl_Factory
import net.evvotec.sip.service.WakeLockAnalyticsHelper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.AttachmentsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.MessageStatusMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.SubjectUpdateMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatContactsMapper_Factory
import net.evvotec.sip.utils.cpu.CpuUsageSampler_Factory
import net.evvotec.sip.utils.ui.AttachmentUtils_Factory

@DaggerGenerated
class DaggerAppComponent {

  // User-scoped component: the constructor wires every provider in dependency order,
  // then hands the remaining wiring over to initialize2.
  class UserComponentImpl(
    appComponentImpl: AppComponentImpl,
    contactsLoaderModule: ContactsLoaderModule,
    imageLoaderModule: ImageLoaderModule,
    messagingModule: MessagingModule,
    mobileContactsModule: MobileContactsModule,
    sipManagerModule: SipManagerModule,
    searchOverChannelsModule: SearchOverChannelsModule,
    conditionEventsProviderModule: ConditionEventsProviderModule,
    softphoneModule: SoftphoneModule,
  ) : UserComponent {
    @JvmField
    val userComponentImpl: UserComponentImpl = this

    /**
     * Parent component. Every appComponentImpl.* provider used below comes from it and is not
     * rebuilt here.
     */
    @JvmField
    val appComponentImpl: AppComponentImpl = appComponentImpl

    /**
     * Unlike the other modules, this one is kept as a field, so it stays reachable after the
     * constructor returns.
     */
    @JvmField
    val sipManagerModule: SipManagerModule = sipManagerModule

    /**
     * Declared lateinit because the value is assigned in init or initialize2, not at declaration.
     * With Provider<*>, get() returns Any?, so a caller must know the produced type.
     */
    lateinit var appStateRepository: Provider<*>

    lateinit var emptyUriHolder: Provider<*>

    lateinit var cacheCleaner: Provider<*>

    lateinit var appConfigRepositoryProvider: Provider<*>

    lateinit var featureManager: Provider<*>

    lateinit var featureJsonParser: Provider<*>

    /**
     * Typed as the concrete factory and not wrapped in DoubleCheck, so each get() builds a new
     * FileStorage. The other fields typed as factories follow the same rule.
     */
    lateinit var fileStorage: FileStorage_Factory

    lateinit var featureStorage: Provider<*>

    lateinit var contactsMapperProvider: Provider<*>

    lateinit var callContactsInteractorProvider: Provider<*>

    lateinit var featureStorage2: Provider<*>

    lateinit var appComponentsRepository: Provider<*>

    lateinit var featureTogglesInteractor: Provider<*>

    lateinit var contactsAppDatabase: Provider<*>

    lateinit var countryCodeRepository: Provider<*>

    lateinit var configurationsDataMapper: Provider<*>

    lateinit var networkConnectionChangeEvents: Provider<*>

    lateinit var chatInteractor2: Provider<*>

    lateinit var attachmentUtils: Provider<*>

    lateinit var configurationRepository: Provider<*>

    lateinit var phoneParser: Provider<*>

    lateinit var androidPhoneBookStorage: Provider<*>

    lateinit var contactMobileMapper: Provider<*>

    lateinit var contactMobileRepoDelegate: Provider<*>

    lateinit var contactPersonalDao: Provider<*>

    lateinit var contactPersonalDataSource: Provider<*>

    lateinit var callForwardingProvider: Provider<*>

    lateinit var analyticsHelperProvider: Provider<*>

    lateinit var contactPrimaryPhoneDao: Provider<*>

    lateinit var contactFavoritesAndPPNsMapper: Provider<*>

    lateinit var chatProvider: Provider<*>

    lateinit var channelProvider2: Provider<*>

    lateinit var contactPersonalRepoDelegate: Provider<*>

    lateinit var contactADDao: Provider<*>

    lateinit var contactADDataSource: Provider<*>

    lateinit var analyticsHelper: Provider<*>

    lateinit var callProvider: Provider<*>

    lateinit var contactConfBridgeDao: Provider<*>

    lateinit var contactConfBridgeDataSource: Provider<*>

    lateinit var contactConfBridgeMapper: Provider<*>

    lateinit var contactConfBridgeRepoDelegate: Provider<*>

    lateinit var currentUserRepoDelegate: Provider<*>

    lateinit var androidPhoneBookReader: Provider<*>

    lateinit var androidPhoneBookWriter: Provider<*>

    lateinit var androidPhoneBookFavoritesAndPPNsStorageFactory:
        AndroidPhoneBookFavoritesAndPPNsStorage_Factory

    lateinit var callsRepository: Provider<*>

    lateinit var favoritesAndPPNsRepoDelegate: Provider<*>

    lateinit var currentUserJidProvider: Provider<*>

    lateinit var userProfileDataProvider: Provider<*>

    lateinit var contactRepository: Provider<*>

    lateinit var baseActivityInteractor: Provider<*>

    lateinit var refreshTokensInteractor: Provider<*>

    lateinit var appConfigRepository: Provider<*>

    lateinit var messagingDispatcherManager: Provider<*>

    lateinit var localPreviewExtension: Provider<*>

    lateinit var contactPhotoRepository: Provider<*>

    lateinit var dbChatEntriesCursorMapper: Provider<*>

    lateinit var dbChatChunksDataMapper: Provider<*>

    lateinit var statusCleanerFactory: StatusCleaner_Factory

    lateinit var dataManagerMessages: Provider<*>

    lateinit var chatStorage: Provider<*>

    lateinit var rxCasGatewayServiceBinderProxy: Provider<*>

    lateinit var contextProvider: Provider<*>

    lateinit var logoutHelperProvider: Provider<*>

    lateinit var attachmentsMapper: Provider<*>

    lateinit var analyticsHelperProvider2: Provider<*>

    lateinit var imageDownloadProviders: Provider<*>

    lateinit var imageModelLoaderFactory: Provider<*>

    lateinit var glideInitializer: Provider<*>

    lateinit var nativeCallsRepository: Provider<*>

    lateinit var nativeCallsService: Provider<*>

    lateinit var callingPreferences: Provider<*>

    lateinit var deepLinkProvider: Provider<*>

    lateinit var interactingChatsCache: Provider<*>

    lateinit var logoutProvider: Provider<*>

    lateinit var glideRequests: Provider<*>

    lateinit var chatDisplayOptions: Provider<*>

    lateinit var contactsProvider: Provider<*>

    lateinit var sipAnalyticsHelperFactory: SipAnalyticsHelper_Factory

    lateinit var callStatsProvider: Provider<*>

    lateinit var analyticsStorageProvider: Provider<*>

    lateinit var cpuRepository: Provider<*>

    lateinit var callStatsStorage: Provider<*>

    lateinit var callAnalyticsHelper: Provider<*>

    lateinit var softphoneInteractor: Provider<*>

    lateinit var callAnalyticsRepository: Provider<*>

    lateinit var callRatingInteractor: Provider<*>

    lateinit var wakeLockAnalyticsHelper: Provider<*>

    lateinit var incomingCallWaiter: Provider<*>

    lateinit var callLogDataMapper: Provider<*>

    lateinit var callHistoryStorage: CallHistoryStorage_Factory

    lateinit var callDatabase: Provider<*>

    lateinit var dataManagerCalls: Provider<*>

    lateinit var callHistoryRepository: Provider<*>

    lateinit var silentModeEventTimesCalculator: Provider<*>

    lateinit var silentModeRepository: Provider<*>

    lateinit var silentModeRepository2: Provider<*>

    lateinit var missedCallsWaiter: Provider<*>

    lateinit var missedCallNotificationsProcessor: Provider<*>

    lateinit var softphoneDispatcher: Provider<*>

    lateinit var softphoneController: Provider<*>

    lateinit var xmppLibPresenceDataMapper: Provider<*>

    lateinit var xmppLibChatStateDataMapper: Provider<*>

    lateinit var xmppStanzaMapper: Provider<*>

    lateinit var deltaMapper: DeltaMapper_Factory

    lateinit var dbMessageDataMapper: Provider<*>

    lateinit var deviceStorage: Provider<*>

    lateinit var pushStorage: Provider<*>

    lateinit var xmppEntityMapper: Provider<*>

    lateinit var conversationsStorage: Provider<*>

    lateinit var bunchHistoryRequestWrapper: Provider<*>

    lateinit var xmppIPSMapper: Provider<*>

    lateinit var serverTimeManager: Provider<*>

    lateinit var historySupplier: Provider<*>

    lateinit var xmppAnalyticsHelper: XmppAnalyticsHelper_Factory

    lateinit var connectionStorage: Provider<*>

    lateinit var xmppExceptionDataMapper: Provider<*>

    lateinit var messageSender: Provider<*>

    lateinit var xmppLibWrapper: Provider<*>

    lateinit var mucXmppLibWrapper: Provider<*>

    lateinit var chatStatusDataMapper: Provider<*>

    lateinit var xmppConfigurationHolder: Provider<*>

    lateinit var multiUserChatRepository: Provider<*>

    lateinit var presenceStatusConverter: Provider<*>

    lateinit var presenceStatusDataMapper: Provider<*>

    lateinit var analyticsStorage: Provider<*>

    lateinit var singleUserChatRepository: Provider<*>

    lateinit var messagingRepositoryImpl: Provider<*>

    lateinit var contactsDataSource: Provider<*>

    lateinit var addContactsToChatUseCase: Provider<*>

    lateinit var chatMuteStatusRepository: Provider<*>

    lateinit var getUserMessagingStateUseCase: Provider<*>

    lateinit var isSmsConfiguredUseCase: Provider<*>

    lateinit var chatMessagesStorage: Provider<*>

    lateinit var chatMessagesStore: Provider<*>

    lateinit var chatPinStatusRepository: Provider<*>

    lateinit var chatMessageDraftRepository: Provider<*>

    lateinit var softphoneCallsStorage: Provider<*>

    lateinit var getChatMessageDraftUseCase: Provider<*>

    lateinit var updateChatMentionTimeUseCase: Provider<*>

    lateinit var chatEventsProcessor: Provider<*>

    lateinit var chatsHistoryPersister: Provider<*>

    lateinit var observeXmppAuthenticationChangesUseCase: Provider<*>

    lateinit var getAllChatMessageDraftsUseCase: Provider<*>

    lateinit var chatFeaturesHelper: Provider<*>

    lateinit var chatRecentRequestsManager: Provider<*>

    lateinit var normalizedNumbersInteractor: Provider<*>

    lateinit var messagingEventsSupplier: Provider<*>

    lateinit var presenceSettingsStorage: Provider<*>

    lateinit var presenceRepository: Provider<*>

    lateinit var notificationContentFactory: Provider<*>

    lateinit var getSingleContactByJidUseCase: Provider<*>

    lateinit var showMessageNotificationUseCase: Provider<*>

    lateinit var messagingInteractor: Provider<*>

    lateinit var messagesService: Provider<*>

    lateinit var softphoneService: Provider<*>

    lateinit var callContactsInteractor: Provider<*>

    lateinit var syncAdapterInteractor: Provider<*>

    lateinit var privateContactsDataTypesMapper: Provider<*>

    lateinit var privateContactsDataMapper: Provider<*>

    lateinit var contactsStorage: Provider<*>

    lateinit var mobileContactsStorage: Provider<*>

    lateinit var mobileContactsSyncHelper: Provider<*>

    lateinit var mobileContactsSyncRepositoryImpl: Provider<*>

    lateinit var mobileContactsSyncRepository: Provider<*>

    lateinit var mobileContactsStatusRepository: Provider<*>

    lateinit var mobileContactsSyncInteractor: Provider<*>

    lateinit var observePresenceUseCase: Provider<*>

    lateinit var requestForPresenceUseCase: Provider<*>

    lateinit var isCurrentUserJidUseCase: Provider<*>

    lateinit var presenceInteractor: Provider<*>

    lateinit var uiPresenceDataMapper: Provider<*>

    lateinit var diskCache: Provider<*>

    lateinit var filePreviewInteractor: Provider<*>

    lateinit var attachmentUtils2: Provider<*>

    lateinit var messageStatusMapper: Provider<*>

    lateinit var attachmentValidator: Provider<*>

    lateinit var getOrCreateChatFactory: Provider<*>

    lateinit var chatMessagesStorage2: Provider<*>

    lateinit var getOrCreateOrRequestChatUseCase: Provider<*>

    lateinit var addContactsToChatUseCase2: Provider<*>

    lateinit var isSmsConfiguredUseCase2: Provider<*>

    lateinit var getUserMessagingStateUseCase2: Provider<*>

    lateinit var isSmsEnabledUseCase: Provider<*>

    lateinit var observeCompanySmsGroupRemovedUseCase: Provider<*>

    lateinit var setMuteChatUseCase: Provider<*>

    lateinit var setMarkAsUnreadSignUseCase: Provider<*>

    lateinit var isSmsJidUseCase: Provider<*>

    lateinit var isConferenceJidUseCaseFactory: IsConferenceJidUseCaseImpl_Factory

    /**
     * Assignment order is dependency order. Each factory captures the Provider objects handed to
     * it when it is built, and reading a lateinit field before it is assigned throws
     * UninitializedPropertyAccessException. A provider must therefore be assigned above every line
     * that passes it on; moving a line above one of its inputs makes the component fail to
     * construct.
     */
    init {
      // Holds the Glide instance from ImageLoaderModule. With DoubleCheck, the first get() builds
      // it and every later get() returns that same object, so cacheCleaner, glideInitializer and
      // filePreviewInteractor share one instance.
      this.appStateRepository =
          DoubleCheck.provider(ImageLoaderModule_ProvideGlideFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      // Shared by cacheCleaner and imageDownloadProviders.
      this.emptyUriHolder =
          DoubleCheck.provider(ContactsLoaderModule_ProvideEmptyUriHolderFactory(contactsLoaderModule))
      // Needs the Glide instance and emptyUriHolder, so it comes after both.
      this.cacheCleaner =
          DoubleCheck.provider(ContactsLoaderModule_ProvideCacheCleanerFactory(contactsLoaderModule,
          this.appStateRepository, this.emptyUriHolder))
      // Holds FeatureFinder. featureManager, appComponentsRepository and chatFeaturesHelper all
      // receive this same provider.
      this.appConfigRepositoryProvider =
          DoubleCheck.provider(FeatureFinder_Factory.create())
      this.featureManager =
          DoubleCheck.provider(FeatureManager_Factory(this.appConfigRepositoryProvider))
      this.featureJsonParser = DoubleCheck.provider(FeatureJsonParser_Factory.create())
      // Unscoped, so featureStorage and contactsMapperProvider each get their own FileStorage.
      // Each is memoized, so each asks only once.
      this.fileStorage = FileStorage_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.filesUtilProvider)
      // Needs featureJsonParser, fileStorage and the parent's account configuration.
      this.featureStorage =
          DoubleCheck.provider(FeatureTogglesModule_ProvideFeatureStorageFactory(this.featureJsonParser,
          this.fileStorage, appComponentImpl.userAccountConfigurationProvider))
      // Holds LicenseStorage, backed by fileStorage.
      this.contactsMapperProvider =
          DoubleCheck.provider(LicenseStorage_Factory(this.fileStorage))
      // Holds UserLicensesMapper.
      this.callContactsInteractorProvider = DoubleCheck.provider(UserLicensesMapper_Factory.create())
      // Holds FeaturesRepository, built from featureManager, featureStorage, the parent's feature
      // toggles, license storage and the licenses mapper. Many interactors and use cases below
      // take this field.
      this.featureStorage2 =
          DoubleCheck.provider(FeaturesRepository_Factory(this.featureManager, this.featureStorage,
          appComponentImpl.featureTogglesProvider, this.contactsMapperProvider,
          this.callContactsInteractorProvider))
      // Holds AppComponentsRepository, using FeatureFinder.
      this.appComponentsRepository =
          DoubleCheck.provider(AppComponentsRepository_Factory(appComponentImpl.applicationContextProvider,
          this.appConfigRepositoryProvider))
      this.featureTogglesInteractor =
          DoubleCheck.provider(FeatureTogglesInteractor_Factory(this.featureStorage2, this.appComponentsRepository))
      // A single database instance. The personal, favorites, primary-phone, AD and
      // conference-bridge DAOs, currentUserRepoDelegate and contactRepository all draw on it.
      this.contactsAppDatabase =
          DoubleCheck.provider(RepositoryModule_ProvideContactsAppDatabaseFactory(appComponentImpl.applicationContextProvider))
      // Feeds phoneParser, the notifications mapper and normalizedNumbersInteractor.
      this.countryCodeRepository =
          DoubleCheck.provider(CountryCodeRepository_Factory(appComponentImpl.countryCodePrefsProvider,
          appComponentImpl.databaseConfigurationProvider,
          appComponentImpl.databaseConfigurationProvider))
      this.configurationsDataMapper =
          DoubleCheck.provider(ConfigurationsDataMapper_Factory.create())
      // Feeds chatInteractor2, currentUserJidProvider and userProfileDataProvider.
      this.networkConnectionChangeEvents =
          DoubleCheck.provider(ConditionEventsProviderModule_ProvideNetworkConnectionChangeEventsProviderForAllNetworksFactory(conditionEventsProviderModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.networkUtilsProvider))
      // Holds IsSmsEnabledProvider, built on the network change events.
      this.chatInteractor2 =
          DoubleCheck.provider(IsSmsEnabledProvider_Factory(this.networkConnectionChangeEvents))
      // Holds DefaultUserAccountConfigurationRepository.
      this.attachmentUtils =
          DoubleCheck.provider(DefaultUserAccountConfigurationRepository_Factory(appComponentImpl.configurationApiProvider,
          appComponentImpl.databaseConfigurationProvider))
      // Needs configurationsDataMapper, chatInteractor2 and attachmentUtils, so those three are
      // assigned above it.
      this.configurationRepository =
          DoubleCheck.provider(ConfigurationRepository_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.configurationStorageProvider, appComponentImpl.configurationPrefsProvider,
          appComponentImpl.configurationSourceProvider, this.configurationsDataMapper,
          appComponentImpl.schedulersProvider,
          appComponentImpl.workManagerProvider,
          appComponentImpl.databaseConfigurationProvider,
          appComponentImpl.fileManagerProvider, this.chatInteractor2, this.attachmentUtils))
      // A single parser shared by the mobile, personal, AD and conference-bridge mappers and
      // delegates, contactRepository and several interactors. It needs countryCodeRepository and
      // configurationRepository, so both are assigned above it.
      this.phoneParser =
          DoubleCheck.provider(ContactsLoaderModule_ProvidePhoneParserFactory(contactsLoaderModule,
          this.countryCodeRepository, this.configurationRepository,
          appComponentImpl.schedulersProvider))
      // The phone-book storage, mapper and mobile delegate all share one phoneParser.
      this.androidPhoneBookStorage =
          DoubleCheck.provider(AndroidPhoneBookStorage_Factory(appComponentImpl.applicationContextProvider,
          this.phoneParser))
      this.contactMobileMapper =
          DoubleCheck.provider(ContactMobileMapper_Factory(this.phoneParser))
      this.contactMobileRepoDelegate =
          DoubleCheck.provider(ContactMobileRepoDelegate_Factory(this.androidPhoneBookStorage,
          this.contactMobileMapper, this.phoneParser))
      // The DAO comes from the shared contactsAppDatabase.
      this.contactPersonalDao =
          DoubleCheck.provider(RepositoryModule_ProvideContactPersonalDaoFactory(this.contactsAppDatabase))
      this.contactPersonalDataSource =
          DoubleCheck.provider(ContactPersonalDataSource_Factory(this.contactPersonalDao))
      // Holds ContactGateway, built from the parent's base URLs and APIs. Every contact repo
      // delegate, callsRepository and callHistoryRepository receive it.
      this.callForwardingProvider =
          DoubleCheck.provider(ContactGateway_Factory(appComponentImpl.apiBaseUrlProvider,
          appComponentImpl.apiV2BaseUrlProvider,
          appComponentImpl.profileApiUrlProvider,
          appComponentImpl.contactsStorageBaseUrlProvider,
          appComponentImpl.contactsStorageApiProvider,
          appComponentImpl.contactsVoiceApiProvider))
      // Holds the favorites DAO from contactsAppDatabase.
      this.analyticsHelperProvider =
          DoubleCheck.provider(RepositoryModule_ProvideContactFavoritesDaoFactory(this.contactsAppDatabase))
      this.contactPrimaryPhoneDao =
          DoubleCheck.provider(RepositoryModule_ProvideContactPrimaryPhoneDaoFactory(this.contactsAppDatabase))
      this.contactFavoritesAndPPNsMapper =
          DoubleCheck.provider(ContactFavoritesAndPPNsMapper_Factory.create())
      // Holds ContactFavoritesAndPPNsDataSource. The personal, AD, conference-bridge and favorites
      // delegates all receive this same provider.
      this.chatProvider =
          DoubleCheck.provider(ContactFavoritesAndPPNsDataSource_Factory(this.analyticsHelperProvider,
          this.contactPrimaryPhoneDao, this.contactFavoritesAndPPNsMapper))
      // Holds ContactPersonalMapper.
      this.channelProvider2 =
          DoubleCheck.provider(ContactPersonalMapper_Factory(this.phoneParser))
      // Needs the data source, gateway, favorites data source and mapper above.
      this.contactPersonalRepoDelegate =
          DoubleCheck.provider(ContactPersonalRepoDelegate_Factory(this.contactPersonalDataSource,
          this.callForwardingProvider, this.chatProvider, this.channelProvider2,
          this.phoneParser))
      // The AD chain follows the same order as the personal one: DAO, then data source, then
      // mapper, then delegate.
      this.contactADDao =
          DoubleCheck.provider(RepositoryModule_ProvideContactADDaoFactory(this.contactsAppDatabase))
      this.contactADDataSource =
          DoubleCheck.provider(ContactADDataSource_Factory(this.contactADDao))
      // Holds ContactADMapper.
      this.analyticsHelper =
          DoubleCheck.provider(ContactADMapper_Factory(this.phoneParser))
      // Holds ContactADRepoDelegate.
      this.callProvider =
          DoubleCheck.provider(ContactADRepoDelegate_Factory(this.contactADDataSource,
          this.callForwardingProvider, this.chatProvider, this.analyticsHelper,
          this.phoneParser))
      // The conference-bridge chain follows the same DAO, data source, mapper, delegate order.
      this.contactConfBridgeDao =
          DoubleCheck.provider(RepositoryModule_ProvideContactConfBridgeDaoFactory(this.contactsAppDatabase))
      this.contactConfBridgeDataSource =
          DoubleCheck.provider(ContactConfBridgeDataSource_Factory(this.contactConfBridgeDao))
      this.contactConfBridgeMapper =
          DoubleCheck.provider(ContactConfBridgeMapper_Factory(this.phoneParser))
      this.contactConfBridgeRepoDelegate =
          DoubleCheck.provider(ContactConfBridgeRepoDelegate_Factory(this.contactConfBridgeDataSource,
          this.callForwardingProvider, this.chatProvider, this.contactConfBridgeMapper,
          this.phoneParser))
      // Takes the database directly, not a DAO, plus the gateway and the parent's session manager.
      this.currentUserRepoDelegate =
          DoubleCheck.provider(CurrentUserRepoDelegate_Factory(this.contactsAppDatabase,
          this.callForwardingProvider, appComponentImpl.userSessionManagerProvider))
      // Memoized, so the writer, the favorites storage and mobileContactsSyncHelper share one
      // reader.
      this.androidPhoneBookReader =
          DoubleCheck.provider(AndroidPhoneBookReader_Factory(appComponentImpl.applicationContextProvider))
      this.androidPhoneBookWriter =
          DoubleCheck.provider(AndroidPhoneBookWriter_Factory(appComponentImpl.applicationContextProvider,
          this.androidPhoneBookReader))
      // Unscoped, so each get() builds a new storage. Here only the memoized
      // favoritesAndPPNsRepoDelegate receives it.
      this.androidPhoneBookFavoritesAndPPNsStorageFactory =
          AndroidPhoneBookFavoritesAndPPNsStorage_Factory(appComponentImpl.applicationContextProvider,
          this.androidPhoneBookReader, this.androidPhoneBookWriter)
      // Holds the favorites API, built from the gateway in callForwardingProvider.
      this.callsRepository =
          DoubleCheck.provider(RepositoryModule_ProvideFavoritesApiFactory(this.callForwardingProvider))
      // Receives the favorites data source, phone-book storage factory, favorites mapper,
      // favorites API and mobile mapper, so all five come first.
      this.favoritesAndPPNsRepoDelegate =
          DoubleCheck.provider(FavoritesAndPPNsRepoDelegate_Factory(this.chatProvider,
          this.androidPhoneBookFavoritesAndPPNsStorageFactory, this.contactFavoritesAndPPNsMapper,
          this.callsRepository, this.contactMobileMapper))
      // currentUserJidProvider and userProfileDataProvider are both built only from the network
      // change events.
      this.currentUserJidProvider =
          DoubleCheck.provider(CurrentUserJidProvider_Factory(this.networkConnectionChangeEvents))
      this.userProfileDataProvider =
          DoubleCheck.provider(UserProfileDataProvider_Factory(this.networkConnectionChangeEvents))
      // Needs every contact delegate plus the jid and profile providers, so it comes after all of
      // them. From here on it is an input to most interactors and use cases.
      this.contactRepository =
          DoubleCheck.provider(ContactRepository_Factory(this.contactsAppDatabase,
          this.contactMobileRepoDelegate, this.contactPersonalRepoDelegate,
          this.callProvider, this.contactConfBridgeRepoDelegate, this.currentUserRepoDelegate,
          this.favoritesAndPPNsRepoDelegate, appComponentImpl.globalStorageProvider,
          this.currentUserJidProvider, this.userProfileDataProvider))
      // Needs featureStorage2, contactRepository, configurationRepository and phoneParser.
      this.baseActivityInteractor =
          DoubleCheck.provider(BaseActivityInteractor_Factory(this.featureStorage2,
          this.contactRepository, this.configurationRepository,
          appComponentImpl.schedulersProvider,
          appComponentImpl.userAccountProvider,
          this.phoneParser))
      this.refreshTokensInteractor =
          DoubleCheck.provider(RefreshTokensInteractor_Factory(appComponentImpl.workManagerProvider,
          appComponentImpl.tokenStorageProvider, this.featureStorage2))
      // Holds the attachment extension. This, the two extensions below it and
      // imageModelLoaderFactory all feed glideInitializer.
      this.appConfigRepository =
          DoubleCheck.provider(ImageLoaderModule_ProvideAttachmentExtensionFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      // Holds the reply-attachment extension.
      this.messagingDispatcherManager =
          DoubleCheck.provider(ImageLoaderModule_ProvideReplyAttachmentExtensionFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      this.localPreviewExtension =
          DoubleCheck.provider(ImageLoaderModule_ProvideLocalPreviewExtensionFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      this.contactPhotoRepository = DoubleCheck.provider(ContactPhotoRepository_Factory(appComponentImpl.contactPhotoDataSourceProvider))
      this.dbChatEntriesCursorMapper = DoubleCheck.provider(MessagingModule_ProvideDbChatEntriesCursorMapperFactory(messagingModule))
      this.dbChatChunksDataMapper = DoubleCheck.provider(MessagingModule_ProvideDbChatChunksDataMapperFactory(messagingModule))
      // Unscoped. dataManagerMessages is memoized, so it asks once.
      this.statusCleanerFactory = StatusCleaner_Factory(appComponentImpl.applicationContextProvider)
      // SubjectUpdateMapper is passed through an inline factory that no other provider can reach.
      // This provider feeds chat storage, attachments, the chat, mute, unread-sign, pin and draft
      // repositories, and notifications.
      this.dataManagerMessages =
          DoubleCheck.provider(MessagingModule_ProvideDataManagerMessagesFactory(messagingModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.globalStorageProvider,
          appComponentImpl.schedulersProvider, this.dbChatEntriesCursorMapper,
          this.dbChatChunksDataMapper, SubjectUpdateMapper_Factory.create(),
          this.statusCleanerFactory))
      // Holds LocalFilesRepository.
      this.chatStorage =
          DoubleCheck.provider(LocalFilesRepository_Factory(appComponentImpl.applicationContextProvider,
          this.dataManagerMessages))
      // Feeds AttachmentsRepository.
      this.rxCasGatewayServiceBinderProxy =
          DoubleCheck.provider(RepositoryModule_ProvideRxCasGatewayServiceBinderProxyFactory(appComponentImpl.applicationContextProvider))
      // Holds the files data mapper.
      this.contextProvider = DoubleCheck.provider(MessagingModule_ProvideFilesDataMapperFactory(messagingModule,
          appComponentImpl.applicationContextProvider))
      // Holds MimeTypeMapper. It is shared by the attachments mapper, XmppDomainMapper and
      // filePreviewInteractor.
      this.logoutHelperProvider = DoubleCheck.provider(MimeTypeMapper_Factory.create())
      this.attachmentsMapper =
          DoubleCheck.provider(AttachmentsMapper_Factory(this.logoutHelperProvider))
      // Holds AttachmentsRepository. Draft use cases and attachmentValidator take it as well.
      this.analyticsHelperProvider2 =
          DoubleCheck.provider(AttachmentsRepository_Factory(this.rxCasGatewayServiceBinderProxy,
          this.contextProvider, appComponentImpl.filesUtilProvider, this.dataManagerMessages,
          this.attachmentsMapper))
      // Needs contactPhotoRepository, emptyUriHolder, chatStorage and the attachments repository,
      // so it comes after all four.
      this.imageDownloadProviders =
          DoubleCheck.provider(ImageLoaderModule_ProvideImageDownloadProvidersFactory(imageLoaderModule,
          this.contactPhotoRepository, this.emptyUriHolder, this.chatStorage,
          this.analyticsHelperProvider2))
      this.imageModelLoaderFactory =
          DoubleCheck.provider(ImageLoaderModule_ProvideImageModelLoaderFactoryFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider, this.imageDownloadProviders))
      // Needs the three extensions, imageModelLoaderFactory and the Glide instance.
      this.glideInitializer =
          DoubleCheck.provider(ImageLoaderModule_ProvideGlideInitializerFactory(imageLoaderModule,
          this.appConfigRepository, this.messagingDispatcherManager, this.localPreviewExtension,
          this.imageModelLoaderFactory, this.appStateRepository))
      // Shared by nativeCallsService and softphoneDispatcher.
      this.nativeCallsRepository =
          DoubleCheck.provider(NativeCallsRepository_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.globalStorageProvider))
      // Holds the native calls service factory.
      this.nativeCallsService =
          DoubleCheck.provider(SoftphoneModule_ProvideNativeCallsServiceFactoryFactory(softphoneModule,
          this.nativeCallsRepository))
      // Holds CallsDataMapper. Notifications, softphoneInteractor and softphoneDispatcher take it.
      this.callingPreferences =
          DoubleCheck.provider(CallsDataMapper_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.globalStorageProvider, this.nativeCallsService))
      // Holds the softphone state manager.
      this.deepLinkProvider =
          DoubleCheck.provider(SoftphoneModule_ProvideSoftphoneStateManagerFactory(softphoneModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.userAccountProvider,
          appComponentImpl.deviceProvider, appComponentImpl.networkUtilsProvider))
      // One cache shared by NotificationsRepository, chatsHistoryPersister and
      // chatRecentRequestsManager.
      this.interactingChatsCache =
          DoubleCheck.provider(InteractingChatsCache_Factory.create())
      // Holds NotificationsDataMapper.
      this.logoutProvider =
          DoubleCheck.provider(NotificationsDataMapper_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.globalStorageProvider, this.callingPreferences))
      // Shared by the notifications mapper and filePreviewInteractor.
      this.glideRequests =
          DoubleCheck.provider(ImageLoaderModule_ProvideGlideRequestsFactory(imageLoaderModule,
          appComponentImpl.applicationContextProvider))
      // Holds UiChatContactsMapper.
      this.chatDisplayOptions =
          DoubleCheck.provider(UiChatContactsMapper_Factory(appComponentImpl.applicationContextProvider))
      // Holds NotificationsRepository. The NotificationsMapper and call-forwarding-mapper
      // factories are built inline and never stored, so no other provider can reach them, and each
      // get() on them builds a new object.
      this.contactsProvider =
          DoubleCheck.provider(NotificationsRepository_Factory(appComponentImpl.applicationContextProvider,
          appComponentImpl.globalStorageProvider, this.interactingChatsCache, NotificationsMapper_Factory(appComponentImpl.applicationContextProvider,
          this.logoutProvider, this.glideRequests, this.chatDisplayOptions,
          SipManagerModule_ProvideCallForwardingMapperFactory(sipManagerModule),
          this.countryCodeRepository), this.dataManagerMessages, appComponentImpl.deviceProvider))
      // Unscoped, so softphoneInteractor and callAnalyticsRepository do not share one
      // SipAnalyticsHelper through DoubleCheck.
      this.sipAnalyticsHelperFactory = SipAnalyticsHelper_Factory(appComponentImpl.analyticsProvider,
          appComponentImpl.analyticsParametersStorageProvider)
      // Holds the FireFlow repository. Its stats mapper comes from an inline factory.
      this.callStatsProvider =
          DoubleCheck.provider(RepositoryModule_ProvideFireFlowRepositoryFactory(appComponentImpl.fireFlowBaseUrlProvider,
          appComponentImpl.cleanOkHttpClientBuilderFactory,
          appComponentImpl.firebaseProjectIdMapperProvider,
          appComponentImpl.fireFlowLogsSessionMapperProvider,
          appComponentImpl.fireFlowSessionHelperProvider,
          FireFlowStatsMapper_Factory.create()))
      // Holds the SIP statistics timer provider.
      this.analyticsStorageProvider =
          DoubleCheck.provider(SipManagerModule_ProvideSipStatisticsTimerProviderFactory(sipManagerModule))
      // The CPU sampler comes from an inline factory, so each get() on it builds a new sampler.
      this.cpuRepository =
          DoubleCheck.provider(SipManagerModule_ProvideCpuRepositoryFactory(sipManagerModule,
          CpuUsageSampler_Factory.create(), this.analyticsStorageProvider))
      // Holds MicRepository.
      this.callStatsStorage =
          DoubleCheck.provider(MicRepository_Factory(appComponentImpl.micLevelSourceProvider))
      // Needs the FireFlow repository, CPU repository and mic repository above.
      this.callAnalyticsHelper =
          DoubleCheck.provider(SipManagerModule_ProvideCallAnalyticsHelperFactory(sipManagerModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.callingNetworkStorageProvider,
          this.callStatsProvider, appComponentImpl.deviceProvider,
          appComponentImpl.callingNetworkPrefsProvider, appComponentImpl.userAccountProvider,
          this.cpuRepository, this.callStatsStorage))
      // Must come after contactRepository, configurationRepository, callingPreferences,
      // deepLinkProvider, contactsProvider and callAnalyticsHelper.
      this.softphoneInteractor =
          DoubleCheck.provider(SoftphoneModule_ProvideSoftphoneInteractorFactory(softphoneModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.globalStorageProvider,
          this.contactRepository, this.configurationRepository, this.callingPreferences,
          appComponentImpl.remoteConfigProvider,
          this.deepLinkProvider,
          appComponentImpl.remoteConfigMapperProvider,
          appComponentImpl.networkUtilsProvider, this.contactsProvider,
          appComponentImpl.schedulersProvider,
          this.sipAnalyticsHelperFactory, this.callAnalyticsHelper, appComponentImpl.deviceProvider))
      // Feeds callRatingInteractor.
      this.callAnalyticsRepository =
          DoubleCheck.provider(CallAnalyticsRepository_Factory(appComponentImpl.fireFlowSessionHelperProvider,
          appComponentImpl.userSessionManagerProvider,
          appComponentImpl.callAnalyticsStorageProvider,
          this.sipAnalyticsHelperFactory,
          appComponentImpl.workManagerProvider))
      this.callRatingInteractor =
          DoubleCheck.provider(CallRatingInteractor_Factory(appComponentImpl.globalStorageProvider,
          appComponentImpl.meetingAnalyticsProvider,
          appComponentImpl.schedulersProvider, this.callAnalyticsRepository))
      // The AppStateRepository here comes from an inline factory, so this helper gets an instance
      // not reachable through any field.
      this.wakeLockAnalyticsHelper =
          DoubleCheck.provider(WakeLockAnalyticsHelper_Factory(appComponentImpl.analyticsProvider,
          AppStateRepository_Factory.create()))
      this.incomingCallWaiter =
          DoubleCheck.provider(SoftphoneModule_ProvideIncomingCallWaiterFactory(softphoneModule))
      this.callLogDataMapper = DoubleCheck.provider(CallLogDataMapper_Factory.create())
      // Unscoped. callHistoryRepository is memoized, so it asks once.
      this.callHistoryStorage = CallHistoryStorage_Factory(appComponentImpl.userSessionManagerProvider,
          appComponentImpl.callHistoryPrefsProvider)
      this.callDatabase =
          DoubleCheck.provider(RepositoryModule_ProvideCallDatabaseFactory(appComponentImpl.applicationContextProvider))
      this.dataManagerCalls =
          DoubleCheck.provider(DataManagerCalls_Factory(appComponentImpl.applicationContextProvider))
      // Takes the gateway held in callForwardingProvider.
      this.callHistoryRepository =
          DoubleCheck.provider(CallHistoryRepository_Factory(this.callForwardingProvider,
          this.callLogDataMapper, this.callHistoryStorage, this.callDatabase,
          this.dataManagerCalls))
      this.silentModeEventTimesCalculator =
          DoubleCheck.provider(SilentModeEventTimesCalculator_Factory.create())
      // Consumers take silentModeRepository2, which is built from this provider.
      this.silentModeRepository =
          DoubleCheck.provider(RepositoryModule_ProvideSilentModeRepositoryFactory(appComponentImpl.silentModeStorageProvider,
          appComponentImpl.dateTimeProvider,
          this.silentModeEventTimesCalculator, appComponentImpl.silentModeFeaturesMapperProvider))
      this.silentModeRepository2 =
          DoubleCheck.provider(RepositoryModule_ProvideISilentModeRepositoryFactory(this.silentModeRepository))
      this.missedCallsWaiter =
          DoubleCheck.provider(SoftphoneModule_ProvideMissedCallsWaiterFactory(softphoneModule))
      // Needs callHistoryRepository, contactsProvider, silentModeRepository2, contactRepository,
      // phoneParser and missedCallsWaiter.
      this.missedCallNotificationsProcessor =
          DoubleCheck.provider(MissedCallNotificationsProcessor_Factory(this.callHistoryRepository,
          appComponentImpl.schedulersProvider, this.contactsProvider,
          this.silentModeRepository2, this.contactRepository, this.phoneParser,
          this.missedCallsWaiter))
      // Must follow softphoneInteractor, contactsProvider, callRatingInteractor,
      // wakeLockAnalyticsHelper, incomingCallWaiter and missedCallNotificationsProcessor.
      this.softphoneDispatcher =
          DoubleCheck.provider(SoftphoneModule_ProvideSoftphoneDispatcherFactory(softphoneModule,
          appComponentImpl.applicationContextProvider, this.softphoneInteractor, this.contactsProvider,
          this.callingPreferences, this.callRatingInteractor, this.wakeLockAnalyticsHelper,
          this.nativeCallsRepository, this.incomingCallWaiter, this.missedCallNotificationsProcessor))
      this.softphoneController =
          DoubleCheck.provider(SoftphoneModule_ProvideSoftphoneControllerFactory(softphoneModule,
          this.softphoneDispatcher))
      this.xmppLibPresenceDataMapper =
          DoubleCheck.provider(MessagingModule_ProvideXmppLibPresenceDataMapperFactory(messagingModule))
      this.xmppLibChatStateDataMapper =
          DoubleCheck.provider(MessagingModule_ProvideXmppLibChatStateDataMapperFactory(messagingModule))
      this.xmppStanzaMapper = DoubleCheck.provider(XmppStanzaMapper_Factory.create())
      // Unscoped, so dbMessageDataMapper, deviceStorage and conversationsStorage each get a
      // separate DeltaMapper.
      this.deltaMapper = DeltaMapper_Factory()
      this.dbMessageDataMapper =
          DoubleCheck.provider(MessagingModule_ProvideDbMessageDataMapperFactory(messagingModule,
          this.deltaMapper))
      // Holds XmppDomainMapper.
      this.deviceStorage =
          DoubleCheck.provider(XmppDomainMapper_Factory(this.logoutHelperProvider,
          this.deltaMapper, this.dbMessageDataMapper))
      // Holds XmppMessageExtensionMapper. xmppEntityMapper and conversationsStorage share it.
      this.pushStorage =
          DoubleCheck.provider(XmppMessageExtensionMapper_Factory.create())
      this.xmppEntityMapper = DoubleCheck.provider(XmppEntityMapper_Factory(this.pushStorage))
      // Holds XmppLibMessageDataMapper. The wrappers and chat repositories below take it.
      this.conversationsStorage =
          DoubleCheck.provider(XmppLibMessageDataMapper_Factory(this.xmppStanzaMapper,
          this.deviceStorage, this.pushStorage, this.xmppEntityMapper, this.deltaMapper))
      this.bunchHistoryRequestWrapper =
          DoubleCheck.provider(MessagingModule_ProvideBunchHistoryRequestWrapperFactory(messagingModule))
      this.xmppIPSMapper = DoubleCheck.provider(XmppIPSMapper_Factory(this.xmppEntityMapper))
      // Shared by historySupplier, messageSender and xmppLibWrapper.
      this.serverTimeManager =
          DoubleCheck.provider(MessagingModule_ProvideServerTimeManagerFactory(messagingModule))
      this.historySupplier =
          DoubleCheck.provider(MessagingModule_ProvideHistorySupplierFactory(messagingModule,
          this.bunchHistoryRequestWrapper, this.xmppIPSMapper, this.serverTimeManager))
      // Unscoped, so connectionStorage, messageSender and xmppLibWrapper are each handed a factory
      // that builds its own XmppAnalyticsHelper.
      this.xmppAnalyticsHelper =
          XmppAnalyticsHelper_Factory(appComponentImpl.analyticsProvider)
      // Holds the XMPP connection factory.
      this.connectionStorage =
          DoubleCheck.provider(MessagingModule_ProvideXmppConnectionFactoryFactory(messagingModule,
          appComponentImpl.globalStorageProvider, appComponentImpl.userAccountConfigurationProvider,
          this.xmppAnalyticsHelper, appComponentImpl.schedulersProvider))
      this.xmppExceptionDataMapper = DoubleCheck.provider(MessagingModule_ProvideXmppExceptionDataMapperFactory(messagingModule))
      // Takes the parent's domain storage factory directly.
      this.messageSender =
          DoubleCheck.provider(MessagingModule_ProvideMessageSenderFactory(messagingModule,
          appComponentImpl.ipsDomainStorageFactory, this.conversationsStorage,
          this.xmppExceptionDataMapper, this.xmppAnalyticsHelper, this.serverTimeManager))
      // Needs connectionStorage and messageSender, so both are assigned above it.
      this.xmppLibWrapper =
          DoubleCheck.provider(MessagingModule_ProvideXmppLibWrapperFactory(messagingModule,
          this.xmppLibPresenceDataMapper, this.xmppLibChatStateDataMapper,
          this.conversationsStorage, appComponentImpl.ipsDomainStorageFactory,
          this.historySupplier, this.serverTimeManager, this.xmppAnalyticsHelper,
          this.connectionStorage, this.messageSender))
      // Takes xmppLibWrapper itself, so it must follow it.
      this.mucXmppLibWrapper =
          DoubleCheck.provider(MessagingModule_ProvideMucXmppLibWrapperFactory(messagingModule,
          this.xmppLibWrapper, this.conversationsStorage, this.xmppLibChatStateDataMapper,
          this.xmppExceptionDataMapper, XmppChatTypeMapper_Factory.create(),
          this.messageSender))
      this.chatStatusDataMapper =
          DoubleCheck.provider(MessagingModule_ProvideChatStatusDataMapperFactory(messagingModule))
      this.xmppConfigurationHolder =
          DoubleCheck.provider(MessagingModule_ProvideXmppConfigurationHolderFactory(messagingModule,
          appComponentImpl.globalStorageProvider))
      this.multiUserChatRepository =
          DoubleCheck.provider(MessagingModule_ProvideMultiUserChatRepositoryFactory(messagingModule,
          this.mucXmppLibWrapper, this.conversationsStorage, this.chatStatusDataMapper,
          this.xmppConfigurationHolder))
      this.presenceStatusConverter = DoubleCheck.provider(MessagingModule_ProvidePresenceStatusConverterFactory(messagingModule))
      this.presenceStatusDataMapper =
          DoubleCheck.provider(MessagingModule_ProvidePresenceStatusDataMapperFactory(messagingModule,
          this.presenceStatusConverter))
      // Holds the XMPP scheduler, used by singleUserChatRepository.
      this.analyticsStorage = DoubleCheck.provider(MessagingModule_ProvideXmppSchedulerFactory(messagingModule))
      this.singleUserChatRepository =
          DoubleCheck.provider(MessagingModule_ProvideSingleUserChatRepositoryFactory(messagingModule,
          this.xmppLibWrapper, this.presenceStatusDataMapper, this.chatStatusDataMapper,
          this.conversationsStorage, this.analyticsStorage, this.xmppConfigurationHolder,
          appComponentImpl.schedulersProvider))
      // Needs both the multi-user and single-user chat repositories.
      this.messagingRepositoryImpl =
          DoubleCheck.provider(MessagingModule_ProvideMessagingRepositoryImplFactory(messagingModule,
          appComponentImpl.networkUtilsProvider, this.multiUserChatRepository,
          this.singleUserChatRepository, this.dbMessageDataMapper,
          appComponentImpl.ipsDomainStorageFactory))
      // Most consumers take this field. messagingEventsSupplier takes messagingRepositoryImpl
      // directly.
      this.contactsDataSource =
          DoubleCheck.provider(MessagingModule_ProvideMessagingRepositoryFactory(messagingModule,
          this.messagingRepositoryImpl))
      // Holds the chat repository. Many chat use cases below take this field.
      this.addContactsToChatUseCase =
          DoubleCheck.provider(MessagingModule_ProvideChatRepositoryFactory(messagingModule,
          this.dataManagerMessages, this.dbMessageDataMapper))
      this.chatMuteStatusRepository =
          DoubleCheck.provider(MessagingModule_ProvideChatMuteStatusRepositoryFactory(messagingModule,
          this.dataManagerMessages))
      // Holds MuteStatusProvider.
      this.getUserMessagingStateUseCase =
          DoubleCheck.provider(MuteStatusProvider_Factory(this.chatMuteStatusRepository))
      // Holds the mark-as-unread sign repository.
      this.isSmsConfiguredUseCase =
          DoubleCheck.provider(MessagingModule_ProvideChatMarkAsUnreadSignRepositoryFactory(messagingModule, this.dataManagerMessages))
      // Holds ChatsMarkAsUnreadSignsProvider.
      this.chatMessagesStorage =
          DoubleCheck.provider(ChatsMarkAsUnreadSignsProvider_Factory(this.isSmsConfiguredUseCase))
      // Holds ChatModelsDataMapper.
      this.chatMessagesStore =
          DoubleCheck.provider(ChatModelsDataMapper_Factory.create())
      this.chatPinStatusRepository =
          DoubleCheck.provider(ChatPinStatusRepository_Factory(this.dataManagerMessages,
          appComponentImpl.meetingAnalyticsProvider))
      // Holds ChatDraftMapper.
      this.chatMessageDraftRepository =
          DoubleCheck.provider(ChatDraftMapper_Factory(this.dbMessageDataMapper))
      // Holds the chat message draft repository. The draft use cases and chatEventsProcessor take
      // it.
      this.softphoneCallsStorage =
          DoubleCheck.provider(MessagingModule_ProvideChatMessageDraftRepositoryFactory(messagingModule,
          this.dataManagerMessages, this.chatMessageDraftRepository))
      this.getChatMessageDraftUseCase =
          DoubleCheck.provider(GetChatMessageDraftUseCaseImpl_Factory(this.softphoneCallsStorage,
          this.analyticsHelperProvider2, this.contactRepository))
      this.updateChatMentionTimeUseCase =
          DoubleCheck.provider(UpdateChatMentionTimeUseCaseImpl_Factory(this.contactRepository,
          this.addContactsToChatUseCase))
      // Needs the pin, draft and mention-time providers above, so it comes after them.
      this.chatEventsProcessor =
          DoubleCheck.provider(ChatEventsProcessor_Factory(this.contactsDataSource,
          this.addContactsToChatUseCase, this.contactRepository, this.chatMessagesStore,
          this.chatMuteStatusRepository, this.isSmsConfiguredUseCase, this.chatPinStatusRepository,
          this.softphoneCallsStorage, this.getChatMessageDraftUseCase,
          this.updateChatMentionTimeUseCase))
      this.chatsHistoryPersister =
          DoubleCheck.provider(ChatsHistoryPersister_Factory(this.addContactsToChatUseCase,
          this.contactsDataSource, this.contactRepository, this.chatMuteStatusRepository,
          this.isSmsConfiguredUseCase, this.interactingChatsCache))
      this.observeXmppAuthenticationChangesUseCase =
          DoubleCheck.provider(ObserveXmppAuthenticationChangesUseCaseImpl_Factory(this.contactsDataSource))
      this.getAllChatMessageDraftsUseCase =
          DoubleCheck.provider(GetAllChatMessageDraftsUseCaseImpl_Factory(this.softphoneCallsStorage,
          this.analyticsHelperProvider2, this.contactRepository))
      this.chatFeaturesHelper =
          DoubleCheck.provider(ChatFeaturesHelper_Factory(this.appConfigRepositoryProvider,
          appComponentImpl.globalStorageProvider))
      // Needs chatEventsProcessor, chatsHistoryPersister and the draft and authentication use
      // cases, so it comes after all of them.
      this.chatRecentRequestsManager =
          DoubleCheck.provider(RecentRequestsManager_Factory(this.contactsDataSource,
          this.addContactsToChatUseCase, this.contactRepository, this.interactingChatsCache,
          this.getUserMessagingStateUseCase, this.chatMessagesStorage, this.chatEventsProcessor,
          this.chatsHistoryPersister, this.observeXmppAuthenticationChangesUseCase,
          this.getAllChatMessageDraftsUseCase, this.featureStorage2, this.chatFeaturesHelper))
      this.normalizedNumbersInteractor =
          DoubleCheck.provider(ContactsLoaderModule_ProvideNormalizedNumbersInteractorFactory(contactsLoaderModule,
          appComponentImpl.applicationContextProvider, this.countryCodeRepository))
      this.messagingEventsSupplier =
          DoubleCheck.provider(MessagingModule_ProvideMessagingEventsSupplierFactory(messagingModule,
          this.messagingRepositoryImpl))
      this.presenceSettingsStorage =
          DoubleCheck.provider(MessagingModule_ProvidePresenceSettingsStorageFactory(messagingModule,
          appComponentImpl.userSessionManagerProvider))
      this.presenceRepository =
          DoubleCheck.provider(MessagingModule_ProvidePresenceRepositoryFactory(messagingModule,
          this.presenceSettingsStorage))
      this.notificationContentFactory = DoubleCheck.provider(ShowMessageNotificationUseCaseImpl_NotificationContentFactory_Factory.create())
      this.getSingleContactByJidUseCase =
          DoubleCheck.provider(GetSingleContactByJidUseCaseImpl_Factory(this.contactRepository,
          this.phoneParser))
      // Needs getSingleContactByJidUseCase and notificationContentFactory, both assigned just
      // above.
      this.showMessageNotificationUseCase =
          DoubleCheck.provider(ShowMessageNotificationUseCaseImpl_Factory(this.contactRepository,
          this.addContactsToChatUseCase, this.featureStorage2, this.contactsProvider,
          this.notificationContentFactory, this.getSingleContactByJidUseCase))
      // Needs showMessageNotificationUseCase and silentModeRepository2, among many others.
      this.messagingInteractor =
          DoubleCheck.provider(MessagingModule_ProvideMessagingInteractorFactory(messagingModule,
          this.configurationRepository, this.contactsDataSource, this.messagingEventsSupplier,
          this.presenceRepository, this.addContactsToChatUseCase, this.contactsProvider,
          this.contactRepository, appComponentImpl.remoteConfigProvider,
          appComponentImpl.userAccountConfigurationProvider, this.silentModeRepository2,
          this.chatMuteStatusRepository, this.isSmsConfiguredUseCase, this.dbMessageDataMapper,
          this.showMessageNotificationUseCase, this.getSingleContactByJidUseCase,
          appComponentImpl.workManagerProvider))
      this.messagesService =
          DoubleCheck.provider(MessagingModule_ProvidesMessagingServiceFactory(messagingModule,
          appComponentImpl.applicationContextProvider, appComponentImpl.networkUtilsProvider,
          this.messagingInteractor))
      // Built from the same softphoneDispatcher provider as softphoneController, so both wrap one
      // dispatcher instance.
      this.softphoneService =
          DoubleCheck.provider(SoftphoneModule_ProvideSoftphoneServiceFactory(softphoneModule,
          this.softphoneDispatcher))
      this.callContactsInteractor =
          DoubleCheck.provider(ContactsLoaderModule_ProvideCallContactsInteractorFactory(contactsLoaderModule,
          this.contactRepository, this.phoneParser))
      // SyncAnalyticsHelper is built inline and is not reachable through any field.
      this.syncAdapterInteractor =
          DoubleCheck.provider(SyncAdapterInteractor_Factory(appComponentImpl.globalStorageProvider,
          appComponentImpl.remoteConfigProvider, appComponentImpl.accountManagerProvider,
          this.contactRepository, SyncAnalyticsHelper_Factory(appComponentImpl.analyticsProvider),
          appComponentImpl.deviceProvider))
      this.privateContactsDataTypesMapper =
          DoubleCheck.provider(PrivateContactsDataTypesMapper_Factory.create())
      this.privateContactsDataMapper =
          DoubleCheck.provider(PrivateContactsDataMapper_Factory(this.privateContactsDataTypesMapper))
      this.contactsStorage =
          DoubleCheck.provider(ContactsStorage_Factory(appComponentImpl.privateContactsApiProvider,
          appComponentImpl.apiBaseUrlProvider, this.privateContactsDataMapper))
      // Holds the mobile contacts storage, built over contactsStorage.
      this.mobileContactsStorage =
          DoubleCheck.provider(MobileContactsModule_ProvideMobileContactsStorageFactory(mobileContactsModule,
          this.contactsStorage))
      this.mobileContactsSyncHelper =
          DoubleCheck.provider(MobileContactsSyncHelper_Factory(appComponentImpl.applicationContextProvider,
          this.androidPhoneBookReader, this.androidPhoneBookWriter))
      // Both the sync repository and the status repository below are built from this one memoized
      // impl.
      this.mobileContactsSyncRepositoryImpl =
          DoubleCheck.provider(MobileContactsModule_ProvideMobileContactsSyncRepositoryImplFactory(mobileContactsModule,
          appComponentImpl.mobileContactsApiProvider, this.contactsStorage,
          this.mobileContactsStorage, this.mobileContactsSyncHelper))
      this.mobileContactsSyncRepository =
          DoubleCheck.provider(MobileContactsModule_ProvideMobileContactsSyncRepositoryFactory(mobileContactsModule,
          this.mobileContactsSyncRepositoryImpl))
      this.mobileContactsStatusRepository =
          DoubleCheck.provider(MobileContactsModule_ProvideMobileContactsStatusRepositoryFactory(mobileContactsModule,
          this.mobileContactsSyncRepositoryImpl))
      this.mobileContactsSyncInteractor =
          DoubleCheck.provider(MobileContactsModule_ProvideMobileContactsSyncInteractorFactory(mobileContactsModule,
          appComponentImpl.applicationContextProvider, this.mobileContactsSyncRepository,
          this.mobileContactsStatusRepository, appComponentImpl.remoteConfigProvider,
          appComponentImpl.accountManagerProvider, appComponentImpl.mobileContactsSyncPrefsProvider,
          appComponentImpl.contactsPermissionProvider, this.contactRepository))
      this.observePresenceUseCase =
          DoubleCheck.provider(ObservePresenceUseCaseImpl_Factory(this.presenceRepository,
          this.contactsDataSource))
      // Needs the presence repository, messaging repository and authentication-changes use case.
      this.requestForPresenceUseCase =
          DoubleCheck.provider(RequestForPresenceUseCaseImpl_Factory(this.presenceRepository,
          this.contactsDataSource, this.observeXmppAuthenticationChangesUseCase))
      this.isCurrentUserJidUseCase =
          DoubleCheck.provider(IsCurrentUserJidUseCaseImpl_Factory(this.contactRepository))
      this.presenceInteractor =
          DoubleCheck.provider(MessagingModule_ProvidePresenceInteractorFactory(messagingModule,
          this.contactRepository, this.observePresenceUseCase, this.contactsDataSource,
          this.requestForPresenceUseCase, this.isCurrentUserJidUseCase))
      this.uiPresenceDataMapper =
          DoubleCheck.provider(MessagingModule_ProvideUiPresenceDataMapperFactory(messagingModule))
      this.diskCache =
          DoubleCheck.provider(MessagingModule_ProvideDiskCacheFactory(messagingModule,
          appComponentImpl.applicationContextProvider))
      // Reuses the shared MIME mapper, glideRequests and the Glide instance.
      this.filePreviewInteractor =
          DoubleCheck.provider(MessagingModule_ProvideFilePreviewInteractorFactory(messagingModule,
          this.logoutHelperProvider, this.diskCache, this.glideRequests,
          this.appStateRepository))
      this.attachmentUtils2 = DoubleCheck.provider(AttachmentUtils_Factory.create())
      this.messageStatusMapper = DoubleCheck.provider(MessageStatusMapper_Factory.create())
      this.attachmentValidator =
          DoubleCheck.provider(AttachmentValidator_Factory(this.analyticsHelperProvider2,
          this.chatStorage, appComponentImpl.filesUtilProvider))
      this.getOrCreateChatFactory =
          DoubleCheck.provider(GetOrCreateChatUseCaseImpl_ChatFactory_Factory.create())
      // Holds GetOrCreateChatUseCaseImpl. The request and SMS-group use cases below take it.
      this.chatMessagesStorage2 =
          DoubleCheck.provider(GetOrCreateChatUseCaseImpl_Factory(this.contactsDataSource,
          this.addContactsToChatUseCase, this.getOrCreateChatFactory,
          this.getSingleContactByJidUseCase, this.contactRepository))
      this.getOrCreateOrRequestChatUseCase =
          DoubleCheck.provider(GetOrCreateOrRequestChatUseCaseImpl_Factory(this.contactsDataSource,
          this.addContactsToChatUseCase, this.chatMessagesStorage2,
          appComponentImpl.meetingAnalyticsProvider,
          this.observeXmppAuthenticationChangesUseCase))
      // Holds AddContactsToChatUseCaseImpl.
      this.addContactsToChatUseCase2 =
          DoubleCheck.provider(AddContactsToChatUseCaseImpl_Factory(this.contactRepository,
          this.getSingleContactByJidUseCase))
      // The SMS chain runs in this order: configured, then user messaging state, then enabled.
      this.isSmsConfiguredUseCase2 =
          DoubleCheck.provider(IsSmsConfiguredUseCaseImpl_Factory(this.configurationRepository,
          this.contactsDataSource))
      this.getUserMessagingStateUseCase2 =
          DoubleCheck.provider(GetUserMessagingStateUseCaseImpl_Factory(this.isSmsConfiguredUseCase2,
          this.featureStorage2, this.chatFeaturesHelper, this.contactRepository))
      this.isSmsEnabledUseCase =
          DoubleCheck.provider(IsSmsEnabledUseCaseImpl_Factory(this.getUserMessagingStateUseCase2))
      this.observeCompanySmsGroupRemovedUseCase =
          DoubleCheck.provider(ObserveCompanySmsGroupRemovedUseCaseImpl_Factory(this.contactsDataSource,
          this.chatMessagesStorage2))
      this.setMuteChatUseCase =
          DoubleCheck.provider(SetMuteChatUseCaseImpl_Factory(this.chatMuteStatusRepository,
          this.contactsDataSource))
      this.setMarkAsUnreadSignUseCase =
          DoubleCheck.provider(SetMarkAsUnreadSignUseCaseImpl_Factory(this.isSmsConfiguredUseCase,
          this.contactsDataSource, this.addContactsToChatUseCase))
      this.isSmsJidUseCase =
          DoubleCheck.provider(IsSmsJidUseCaseImpl_Factory(appComponentImpl.ipsDomainStorageFactory))
      // Unscoped, unlike isSmsJidUseCase, which is memoized over the same parent domain storage.
      this.isConferenceJidUseCaseFactory =
          IsConferenceJidUseCaseImpl_Factory(appComponentImpl.ipsDomainStorageFactory)
      // Runs last so it can read every provider assigned above. The parent component is not passed
      // because initialize2 can reach it through the appComponentImpl field.
      initialize2(contactsLoaderModule, messagingModule, mobileContactsModule, sipManagerModule,
          searchOverChannelsModule, softphoneModule)
    }
  }
}
