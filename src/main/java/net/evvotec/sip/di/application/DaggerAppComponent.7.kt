package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck

import javax.inject.Provider
import net.evvotec.sip.data.datasource.db.DataManagerVoicemails_Factory
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper_Factory
import net.evvotec.sip.data.datasource.storages.file.FileStorage_Factory
import net.evvotec.sip.data.model.fmfm.mapper.FmFmSettingsMapper_Factory
import net.evvotec.sip.data.model.settings.huntgroups.HuntGroupsDataMapper_Factory
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailEntitiesDataMapper_Factory
import net.evvotec.sip.data.model.voicemail.mapper.VoicemailSettingsDataMapper_Factory
import net.evvotec.sip.data.repository.block.BlockedNumberRepository_Factory
import net.evvotec.sip.data.repository.messaging.MessagingConnectionRepository_Factory
import net.evvotec.sip.data.repository.messaging.XmppMessagesRepository_Factory
import net.evvotec.sip.data.repository.settings.FmFmSettingsRepository_Factory
import net.evvotec.sip.data.repository.settings.PushRepository_Factory
import net.evvotec.sip.data.repository.settings.UserAvatarRepository_Factory
import net.evvotec.sip.data.repository.settings.VoicemailSettingsRepository_Factory
import net.evvotec.sip.data.repository.voicemail.VoicemailsRepository_Factory
import net.evvotec.sip.di.application.user.ContactsLoaderModule
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideContactItemsDataMapperFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideContactsCacheProviderFactory
import net.evvotec.sip.di.application.user.ContactsLoaderModule_ProvideContactsSearchInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChatInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideChooserServiceInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideCompanySmsRecentInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideEditStatusMessageInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideFastReplyInteractorFactory
import net.evvotec.sip.di.application.user.MessagingModule_ProvideResendMessagesInteractorFactory
import net.evvotec.sip.di.application.user.MobileContactsModule
import net.evvotec.sip.di.application.user.MobileContactsModule_ProvideSyncStatusMapperFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideAppAdministrationRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideBlockedPhoneNumbersDaoFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideBlockedPhoneNumbersDatabaseFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideCallerIdRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideDevicePSTNSettingsRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideHuntGroupsRepositoryFactory
import net.evvotec.sip.di.application.user.RepositoryModule_ProvideISilentModeSettingsRepositoryFactory
import net.evvotec.sip.di.application.user.SearchOverChannelsModule
import net.evvotec.sip.di.application.user.SearchOverChannelsModule_ProvideSearchOverChannelsInteractorFactory
import net.evvotec.sip.di.application.user.SipManagerModule
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideExecutorServiceFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideSipMessageParserFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideSipSessionMapperFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvideUSipSdkFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvidesSipEventsListenerHolderFactory
import net.evvotec.sip.di.application.user.SipManagerModule_ProvidesUSipSdkManagerFactory
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideCallsConnectionActionsFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule_ProvideCallsConnectionActionsProxyFactory
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper_Factory
import net.evvotec.sip.domain.analytics.ChatAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.MainAnalyticsHelper_Factory
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper_Factory
import net.evvotec.sip.domain.content.ContentRequestProcessorProvider_Factory
import net.evvotec.sip.domain.interactors.call.CallStatisticsInteractor_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatMessagesPreloader_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPostProcessor_Factory
import net.evvotec.sip.domain.interactors.chatshistory.RecentActivitiesFactory_Factory
import net.evvotec.sip.domain.interactors.features.FeatureCheckerInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.ChannelSearchInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.ChatTitleInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.PresenceListInteractor_Factory
import net.evvotec.sip.domain.interactors.messaging.PresenceStatusSelectionInteractor_Factory
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleContactsProvider_Factory
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleNameAssigner_Factory
import net.evvotec.sip.domain.interactors.profile.fmfm.FmFmRuleValidator_Factory
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory_Factory
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter_Factory
import net.evvotec.sip.domain.usecase.impl.AddContactsToEmptyNameChatUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.CreateSmsJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.IsConferenceJidUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.ObserveCompanySmsGroupUpdatedUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveChannelUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveCompanySmsGroupUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.RequestAndSaveCompanySmsGroupsUseCaseImpl_Factory
import net.evvotec.sip.domain.usecase.impl.UpdatePPNUseCaseImpl_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatDisplayInfoMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ContactDetailsPreparer_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.DeltaUiMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionAuthorsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.ReactionsMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatMapper_Factory
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections_Factory
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper_Factory
import net.evvotec.sip.ui.mvp.model.contactsearch.ContactSearchUiHelper_Factory
import net.evvotec.sip.utils.ui.CallingUtils_Factory

/**
 * Dagger-generated component. Each binding is wired once, in initialize, by handing provider
 * objects to factories, so a factory sees only the provider reference a field holds at that
 * moment.
 */
@DaggerGenerated
class DaggerAppComponent {
  /**
   * Per-user object graph. A binding wrapped in DoubleCheck yields one instance per
   * UserComponentImpl, so building a new UserComponentImpl gives fresh instances of those
   * bindings.
   */
  class UserComponentImpl : UserComponent {
    /**
     * The fields from here through requestAndSaveCompanySmsGroupUseCaseImplProvider are assigned
     * only inside initialize and stay null until it runs.
     */
    @JvmField var requestAndSaveChannelUseCaseImplProvider: Provider<*>? = null

    @JvmField var createSmsJidUseCaseImplProvider: Provider<*>? = null

    @JvmField var chatItemsMapperProvider: Provider<*>? = null

    @JvmField var chatDisplayInfoMapperProvider: Provider<*>? = null

    @JvmField var callerIdRepositoryProvider: Provider<*>? = null

    @JvmField var huntGroupsDataMapperProvider: Provider<*>? = null

    @JvmField var huntGroupsRepositoryProvider: Provider<*>? = null

    @JvmField var appAdministrationRepositoryProvider: Provider<*>? = null

    @JvmField var mainAnalyticsHelperProvider: Provider<*>? = null

    @JvmField var dataManagerVoicemailsProvider: Provider<*>? = null

    @JvmField var isConferenceJidUseCaseImplProvider: Provider<*>? = null

    @JvmField var voicemailEntitiesDataMapperProvider: Provider<*>? = null

    @JvmField var contactsCacheProvider: Provider<*>? = null

    @JvmField var voicemailsRepositoryProvider: Provider<*>? = null

    @JvmField var chatInteractorProvider: Provider<*>? = null

    @JvmField var requestAndSaveCompanySmsGroupsUseCaseImplProvider: Provider<*>? = null

    @JvmField var updatePPNUseCaseImplProvider: Provider<*>? = null

    @JvmField var channelSearchInteractorProvider: Provider<*>? = null

    @JvmField var callingUtilsProvider: Provider<*>? = null

    @JvmField var foundChannelsMapperProvider: Provider<*>? = null

    @JvmField var contactItemsDataMapperProvider: Provider<*>? = null

    @JvmField var chatMessagesPreloaderProvider: Provider<*>? = null

    @JvmField var observeCompanySmsGroupUpdatedUseCaseImplProvider: Provider<*>? = null

    @JvmField var recentActivitiesFactoryProvider: Provider<*>? = null

    @JvmField var chatTitleInteractorProvider: Provider<*>? = null

    @JvmField var chatsHistoryPostProcessorProvider: Provider<*>? = null

    @JvmField var smsSuitablePhonesFilterProvider: Provider<*>? = null

    @JvmField var uiChatMapperProvider: Provider<*>? = null

    @JvmField var uiContactsDataMapperProvider: Provider<*>? = null

    @JvmField var voicemailSettingsDataMapperProvider: Provider<*>? = null

    @JvmField var contactDetailsPreparerProvider: Provider<*>? = null

    @JvmField var voicemailSettingsRepositoryProvider: Provider<*>? = null

    @JvmField var featureCheckerInteractorProvider: Provider<*>? = null

    @JvmField var companySmsRecentInteractorProvider: Provider<*>? = null

    @JvmField var presenceListInteractorProvider: Provider<*>? = null

    @JvmField var userAvatarRepositoryProvider: Provider<*>? = null

    @JvmField var presenceStatusSelectionInteractorProvider: Provider<*>? = null

    @JvmField var syncStatusMapperProvider: Provider<*>? = null

    @JvmField var pushRepositoryProvider: Provider<*>? = null

    @JvmField var fmFmSettingsMapperProvider: Provider<*>? = null

    @JvmField var editStatusMessageInteractorProvider: Provider<*>? = null

    @JvmField var fmFmSettingsRepositoryProvider: Provider<*>? = null

    @JvmField var searchOverChannelsSectionsProvider: Provider<*>? = null

    @JvmField var fmFmRuleContactsProvider: Provider<*>? = null

    @JvmField var contentRequestProcessorProvider: Provider<*>? = null

    @JvmField var fmFmRuleNameAssignerProvider: Provider<*>? = null

    @JvmField var contactsFilterFactoryProvider: Provider<*>? = null

    @JvmField var fmFmRuleValidatorProvider: Provider<*>? = null

    @JvmField var addContactsToEmptyNameChatUseCaseImplProvider: Provider<*>? = null

    @JvmField var silentModeSettingsRepositoryProvider: Provider<*>? = null

    @JvmField var searchOverChannelsAnalyticsHelperProvider: Provider<*>? = null

    @JvmField var devicePstnSettingsRepositoryProvider: Provider<*>? = null

    @JvmField var searchOverChannelsInteractorProvider: Provider<*>? = null

    /**
     * Kept as the bare factory, not wrapped in DoubleCheck, so this component caches no instance
     * for this binding.
     */
    @JvmField var analyticsParametersStorageHelperFactory: AnalyticsParametersStorageHelper_Factory? = null

    @JvmField var uSipSdkProvider: Provider<*>? = null

    @JvmField var chatAnalyticsHelperProvider: Provider<*>? = null

    /**
     * Bare factory with no DoubleCheck. Each consumer that calls get() on it goes through the
     * module method again instead of reusing a cached holder.
     */
    @JvmField var sipEventsListenerHolderFactory: SipManagerModule_ProvidesSipEventsListenerHolderFactory? = null

    @JvmField var reactionAuthorsMapperProvider: Provider<*>? = null

    @JvmField var sipSessionMapperProvider: Provider<*>? = null

    @JvmField var sipMessageParserProvider: Provider<*>? = null

    @JvmField var sipManagerProvider: Provider<*>? = null

    @JvmField var contactsSearchInteractorProvider: Provider<*>? = null

    @JvmField var contactSearchUiHelperProvider: Provider<*>? = null

    @JvmField var reactionsMapperProvider: Provider<*>? = null

    @JvmField var messagingConnectionRepositoryProvider: Provider<*>? = null

    /**
     * Bare factory. The resend and fast-reply interactors receive this same factory object, but no
     * instance is cached for them here.
     */
    @JvmField var xmppMessagesRepositoryFactory: XmppMessagesRepository_Factory? = null

    @JvmField var resendMessagesInteractorProvider: Provider<*>? = null

    @JvmField var fastReplyInteractorProvider: Provider<*>? = null

    @JvmField var callStatisticsInteractorProvider: Provider<*>? = null

    @JvmField var blockedPhoneNumbersDatabaseProvider: Provider<*>? = null

    @JvmField var blockedPhoneNumbersDaoProvider: Provider<*>? = null

    @JvmField var blockedNumberRepositoryProvider: Provider<*>? = null

    @JvmField var provideCallsConnectionActionsProxyProvider: Provider<*>? = null

    @JvmField var provideCallsConnectionActionsProvider: Provider<*>? = null

    @JvmField var chooserServiceInteractorProvider: Provider<*>? = null

    @JvmField var requestAndSaveCompanySmsGroupUseCaseImplProvider: Provider<*>? = null

    /**
     * Self-reference, so nested code can reach this component through a field instead of through
     * this.
     */
    @JvmField val userComponentImpl: UserComponentImpl = this

    /**
     * Must be assigned before initialize runs. initialize reads many appComponentImpl providers,
     * and reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var appComponentImpl: AppComponentImpl

    /**
     * initialize builds the SIP providers from its own sipManagerModule parameter, which shadows
     * this property, so the value stored here is not what those providers use.
     */
    lateinit var sipManagerModule: SipManagerModule

    /**
     * The fields from here through isConferenceJidUseCaseImplFactory are read by initialize but
     * never assigned in it. They must be set before initialize, because each factory keeps the
     * reference the field held when the factory was created, and a later assignment does not reach
     * it.
     */
    @JvmField var fileStorageFactory: FileStorage_Factory? = null

    @JvmField var featureStorageProvider2: Provider<*>? = null

    @JvmField var provideCountryCodeRepositoryProvider: Provider<*>? = null

    @JvmField var provideServerConfigRepositoryProvider: Provider<*>? = null

    @JvmField var callHistoryProvider: Provider<*>? = null

    @JvmField var messagesRepositoryProvider: Provider<*>? = null

    @JvmField var favoritesRepositoryProvider: Provider<*>? = null

    @JvmField var provideContactRepositoryProvider: Provider<*>? = null

    @JvmField var attachmentsRepositoryProvider: Provider<*>? = null

    @JvmField var chatSettingsRepositoryProvider: Provider<*>? = null

    @JvmField var provideChatStorageProvider: Provider<*>? = null

    @JvmField var attachmentsMapperProvider: Provider<*>? = null

    @JvmField var provideAnalyticsHelperProvider2: Provider<*>? = null

    @JvmField var typingStatusRepositoryProvider: Provider<*>? = null

    @JvmField var callingPreferencesProvider: Provider<*>? = null

    @JvmField var interactingChatsCacheProvider: Provider<*>? = null

    @JvmField var chatDisplayOptionsProvider: Provider<*>? = null

    @JvmField var provideContactsProvider: Provider<*>? = null

    @JvmField var provideAnalyticsStorageProvider: Provider<*>? = null

    @JvmField var callLogRepositoryProvider: Provider<*>? = null

    @JvmField var callAnalyticsHelperProvider: Provider<*>? = null

    @JvmField var silentModeSettingsStorageProvider: Provider<*>? = null

    @JvmField var xmppConnectionProvider: Provider<*>? = null

    @JvmField var xmppClientProvider: Provider<*>? = null

    @JvmField var conversationsStorageProvider: Provider<*>? = null

    @JvmField var connectionStorageProvider: Provider<*>? = null

    @JvmField var provideMessageSenderProvider: Provider<*>? = null

    @JvmField var xmppConfigurationHolderProvider: Provider<*>? = null

    @JvmField var messageReceiverProvider: Provider<*>? = null

    @JvmField var chatStateNotifierProvider: Provider<*>? = null

    @JvmField var provideContactsDataSourceProvider: Provider<*>? = null

    @JvmField var provideChatRepositoryProvider: Provider<*>? = null

    @JvmField var provideChatMuteStatusRepositoryProvider: Provider<*>? = null

    @JvmField var chatUnreadCountRepositoryProvider: Provider<*>? = null

    @JvmField var smsChatsRepositoryProvider: Provider<*>? = null

    @JvmField var chatPinStatusRepositoryProvider: Provider<*>? = null

    @JvmField var chatHistoryRepositoryProvider: Provider<*>? = null

    @JvmField var chatMessageDraftRepositoryProvider: Provider<*>? = null

    @JvmField var recentChatsStorageProvider: Provider<*>? = null

    @JvmField var observeXmppAuthenticationChangesUseCaseImplProvider: Provider<*>? = null

    @JvmField var companySmsGroupsStorageProvider: Provider<*>? = null

    @JvmField var chatFeaturesHelperProvider: Provider<*>? = null

    @JvmField var providePresenceRepositoryProvider: Provider<*>? = null

    @JvmField var chatMessageStorageProvider: Provider<*>? = null

    @JvmField var unreadMessagesCounterProvider: Provider<*>? = null

    @JvmField var softphoneServiceProvider: Provider<*>? = null

    @JvmField var reactionsRepositoryProvider: Provider<*>? = null

    @JvmField var messageEditorProvider: Provider<*>? = null

    @JvmField var contactsSyncStatusProvider: Provider<*>? = null

    @JvmField var voicemailPlayerProvider: Provider<*>? = null

    @JvmField var callsRepositoryProvider: Provider<*>? = null

    @JvmField var provideCallThroughApiProvider: Provider<*>? = null

    @JvmField var providePresenceStorageProvider: Provider<*>? = null

    @JvmField var messageStatusMapperProvider: Provider<*>? = null

    @JvmField var provideAttachmentValidatorProvider: Provider<*>? = null

    @JvmField var chatMessagesStoreProvider: Provider<*>? = null

    @JvmField var contactsSyncProvider: Provider<*>? = null

    @JvmField var addContactsToChatUseCaseImplProvider: Provider<*>? = null

    @JvmField var chatsProvider: Provider<*>? = null

    @JvmField var observeCompanySmsGroupRemovedUseCaseImplProvider: Provider<*>? = null

    @JvmField var chatSearchProvider: Provider<*>? = null

    @JvmField var channelSearchProvider: Provider<*>? = null

    @JvmField var contactsCacheSourceProvider: Provider<*>? = null

    /**
     * Read first, at the start of initialize, and wrapped in DoubleCheck there. It therefore has
     * to hold the factory before initialize is called.
     */
    @JvmField var isConferenceJidUseCaseImplFactory: IsConferenceJidUseCaseImpl_Factory? = null

    // Creates the scoped providers of the user component; each one reads providers assigned before it.
    fun initialize(
      contactsLoaderModule: ContactsLoaderModule,
      messagingModule: MessagingModule,
      mobileContactsModule: MobileContactsModule,
      sipManagerModule: SipManagerModule,
      searchOverChannelsModule: SearchOverChannelsModule,
      softphoneModule: SoftphoneModule
    ) {
      // Must come before contactsCacheProvider, which reads this field on the next line.
      this.isConferenceJidUseCaseImplProvider = DoubleCheck.provider(this.isConferenceJidUseCaseImplFactory)
      // Several later bindings share this one cached contacts cache: the chat interactor, the
      // search-over-channels interactor, and the chats-history post-processor. Assigning it later
      // would hand them the field's earlier value.
      this.contactsCacheProvider = DoubleCheck.provider(ContactsLoaderModule_ProvideContactsCacheProviderFactory(contactsLoaderModule, this.provideContactRepositoryProvider, this.contactsCacheSourceProvider, this.isConferenceJidUseCaseImplProvider))
      // Reads contactsCacheProvider, so it must stay after the line above.
      this.chatInteractorProvider = DoubleCheck.provider(MessagingModule_ProvideChatInteractorFactory(messagingModule, appComponentImpl.provideContextProvider, provideContactsDataSourceProvider, provideChatRepositoryProvider, provideContactRepositoryProvider, provideContactsProvider, appComponentImpl.provideGlobalStorageProvider, interactingChatsCacheProvider, provideChatStorageProvider, provideAnalyticsHelperProvider2, appComponentImpl.provideAppConfigRepositoryProvider, chatHistoryRepositoryProvider, provideAttachmentValidatorProvider, provideChatMuteStatusRepositoryProvider, conversationsStorageProvider, observeXmppAuthenticationChangesUseCaseImplProvider, chatMessagesStoreProvider, contactsSyncProvider, addContactsToChatUseCaseImplProvider, chatPinStatusRepositoryProvider, chatsProvider, chatMessageStorageProvider, observeCompanySmsGroupRemovedUseCaseImplProvider, chatSearchProvider, chatMessageDraftRepositoryProvider, channelSearchProvider, this.contactsCacheProvider))
      // Assigned before callingUtilsProvider, which takes this provider as an argument.
      this.updatePPNUseCaseImplProvider = DoubleCheck.provider(UpdatePPNUseCaseImpl_Factory(provideContactRepositoryProvider, appComponentImpl.provideAccountInfoRepositoryProvider))
      this.callingUtilsProvider = DoubleCheck.provider(CallingUtils_Factory(appComponentImpl.provideNetworkUtilsProvider, appComponentImpl.providePermissionManagerProvider, softphoneServiceProvider, callingPreferencesProvider, updatePPNUseCaseImplProvider, appComponentImpl.provideAppConfigRepositoryProvider))
      this.contactItemsDataMapperProvider = DoubleCheck.provider(ContactsLoaderModule_ProvideContactItemsDataMapperFactory(contactsLoaderModule, appComponentImpl.provideContextProvider))
      // Assigned before chatTitleInteractorProvider and companySmsRecentInteractorProvider, which
      // both read it.
      this.observeCompanySmsGroupUpdatedUseCaseImplProvider =
          DoubleCheck.provider(ObserveCompanySmsGroupUpdatedUseCaseImpl_Factory(provideContactsDataSourceProvider, provideChatRepositoryProvider))
      this.chatTitleInteractorProvider = DoubleCheck.provider(ChatTitleInteractor_Factory(provideCallThroughApiProvider, providePresenceStorageProvider, provideChatRepositoryProvider, observeCompanySmsGroupUpdatedUseCaseImplProvider))
      // Built early because uiContactsDataMapperProvider and contactsFilterFactoryProvider both
      // take it. Being DoubleCheck-wrapped, the two share one filter instance.
      this.smsSuitablePhonesFilterProvider = DoubleCheck.provider(SmsSuitablePhonesFilter_Factory.create())
      this.uiContactsDataMapperProvider = DoubleCheck.provider(UiContactsDataMapper_Factory(smsSuitablePhonesFilterProvider))
      // Read later by foundChannelsMapperProvider and reactionAuthorsMapperProvider. Both get the
      // same cached preparer.
      this.contactDetailsPreparerProvider = DoubleCheck.provider(ContactDetailsPreparer_Factory.create())
      this.featureCheckerInteractorProvider = DoubleCheck.provider(FeatureCheckerInteractor_Factory(featureStorageProvider2, appComponentImpl.provideFeatureHelperProvider))
      this.presenceListInteractorProvider = DoubleCheck.provider(PresenceListInteractor_Factory(provideContactRepositoryProvider, observeXmppAuthenticationChangesUseCaseImplProvider, provideCallThroughApiProvider))
      this.presenceStatusSelectionInteractorProvider = DoubleCheck.provider(PresenceStatusSelectionInteractor_Factory(provideContactsDataSourceProvider, providePresenceRepositoryProvider))
      // Depends only on app-level storage; its position among the user bindings has no ordering
      // reason.
      this.pushRepositoryProvider = DoubleCheck.provider(PushRepository_Factory(appComponentImpl.providePushStorageProvider))
      this.editStatusMessageInteractorProvider = DoubleCheck.provider(MessagingModule_ProvideEditStatusMessageInteractorFactory(messagingModule, provideContactsDataSourceProvider, providePresenceRepositoryProvider, observeXmppAuthenticationChangesUseCaseImplProvider))
      // Created before searchOverChannelsInteractorProvider. That line and the ones after it read
      // contentRequestProcessorProvider, contactsFilterFactoryProvider,
      // addContactsToEmptyNameChatUseCaseImplProvider and the analytics helper, so all four must
      // already be assigned.
      this.searchOverChannelsSectionsProvider = DoubleCheck.provider(SearchOverChannelsSections_Factory.create())
      this.contentRequestProcessorProvider = DoubleCheck.provider(ContentRequestProcessorProvider_Factory.create())
      // The same filter factory is also handed to contactsSearchInteractorProvider and
      // fmFmRuleContactsProvider further down.
      this.contactsFilterFactoryProvider = DoubleCheck.provider(ContactsFilterFactory_Factory(smsSuitablePhonesFilterProvider))
      // Also reused by chatsHistoryPostProcessorProvider, which therefore must stay below this
      // line.
      this.addContactsToEmptyNameChatUseCaseImplProvider = DoubleCheck.provider(AddContactsToEmptyNameChatUseCaseImpl_Factory(addContactsToChatUseCaseImplProvider))
      this.searchOverChannelsAnalyticsHelperProvider = DoubleCheck.provider(SearchOverChannelsAnalyticsHelper_Factory(appComponentImpl.provideAnalyticsProvider))
      // Reads contactsCacheProvider, assigned near the top, and four providers assigned directly
      // above. Moving it higher would pass it whatever those fields held earlier.
      this.searchOverChannelsInteractorProvider = DoubleCheck.provider(SearchOverChannelsModule_ProvideSearchOverChannelsInteractorFactory(searchOverChannelsModule, contentRequestProcessorProvider, appComponentImpl.provideAppConfigRepositoryProvider, provideServerConfigRepositoryProvider, provideChatRepositoryProvider, provideContactsDataSourceProvider, provideContactRepositoryProvider, appComponentImpl.foundChannelsSubscriberProvider, contactsFilterFactoryProvider, addContactsToEmptyNameChatUseCaseImplProvider, chatMessageDraftRepositoryProvider, this.contactsCacheProvider, searchOverChannelsAnalyticsHelperProvider))
      // The SDK is cached, so the SIP manager built below and anything else taking this provider
      // share one SDK object.
      this.uSipSdkProvider = DoubleCheck.provider(SipManagerModule_ProvideUSipSdkFactory(sipManagerModule, appComponentImpl.sipSdkConfigurationProvider))
      // Not wrapped in DoubleCheck, unlike its neighbours. This component keeps no single
      // listener-holder instance of its own.
      this.sipEventsListenerHolderFactory = SipManagerModule_ProvidesSipEventsListenerHolderFactory(sipManagerModule)
      // The session mapper and message parser are assigned here because the manager on the next
      // lines takes them as arguments.
      this.sipSessionMapperProvider = DoubleCheck.provider(SipManagerModule_ProvideSipSessionMapperFactory(sipManagerModule))
      this.sipMessageParserProvider = DoubleCheck.provider(SipManagerModule_ProvideSipMessageParserFactory(sipManagerModule))
      // Must follow uSipSdkProvider, sipEventsListenerHolderFactory, sipSessionMapperProvider and
      // sipMessageParserProvider. The executor-service factory is created inline without
      // DoubleCheck, so it is referenced by no other field. The manager itself is cached, so the
      // whole chain is built at most once per component.
      this.sipManagerProvider = DoubleCheck.provider(SipManagerModule_ProvidesUSipSdkManagerFactory(sipManagerModule, uSipSdkProvider, appComponentImpl.deviceStorageProvider, appComponentImpl.provideCallingPreferencesProvider, appComponentImpl.sipConnectionSettingsProvider, appComponentImpl.sipServerSettingsProvider, sipEventsListenerHolderFactory, callAnalyticsHelperProvider, sipSessionMapperProvider, provideAnalyticsStorageProvider, sipMessageParserProvider, appComponentImpl.provideFeatureHelperProvider, appComponentImpl.networkRepositoryProvider, SipManagerModule_ProvideExecutorServiceFactory(sipManagerModule)))
      // Assigned before contactSearchUiHelperProvider, which takes it together with
      // uiContactsDataMapperProvider from earlier.
      this.contactsSearchInteractorProvider = DoubleCheck.provider(ContactsLoaderModule_ProvideContactsSearchInteractorFactory(contactsLoaderModule, provideContactRepositoryProvider, provideCallThroughApiProvider, contactsFilterFactoryProvider, appComponentImpl.provideAppConfigRepositoryProvider, provideServerConfigRepositoryProvider, appComponentImpl.userProfileRepositoryProvider, featureStorageProvider2, provideChatRepositoryProvider))
      this.contactSearchUiHelperProvider = DoubleCheck.provider(ContactSearchUiHelper_Factory(contactsSearchInteractorProvider, uiContactsDataMapperProvider, chatFeaturesHelperProvider))
      // Assigned ahead of chatItemsMapperProvider, which reads it.
      this.reactionsMapperProvider = DoubleCheck.provider(ReactionsMapper_Factory.create())
      // Shared, as one cached repository, by the resend and fast-reply interactors below.
      this.messagingConnectionRepositoryProvider = DoubleCheck.provider(MessagingConnectionRepository_Factory(provideServerConfigRepositoryProvider, connectionStorageProvider))
      // Stored unwrapped and passed to both interactors, so no repository instance is cached for
      // them here.
      this.xmppMessagesRepositoryFactory = XmppMessagesRepository_Factory(provideMessageSenderProvider, xmppConfigurationHolderProvider, conversationsStorageProvider)
      // Depends on the two lines above, so they have to stay before it.
      this.resendMessagesInteractorProvider = DoubleCheck.provider(MessagingModule_ProvideResendMessagesInteractorFactory(messagingModule, provideChatRepositoryProvider, messagingConnectionRepositoryProvider, xmppMessagesRepositoryFactory, provideContactRepositoryProvider))
      this.fastReplyInteractorProvider = DoubleCheck.provider(MessagingModule_ProvideFastReplyInteractorFactory(messagingModule, provideChatRepositoryProvider, messagingConnectionRepositoryProvider, xmppMessagesRepositoryFactory, provideContactsProvider))
      // Combines app-level call statistics storage with the user-level call log repository.
      this.callStatisticsInteractorProvider = DoubleCheck.provider(CallStatisticsInteractor_Factory(appComponentImpl.callStatisticsStorageProvider, callLogRepositoryProvider))
      // Database first, then the DAO, then the repository. Each step reads the field set by the
      // previous one.
      this.blockedPhoneNumbersDatabaseProvider = DoubleCheck.provider(RepositoryModule_ProvideBlockedPhoneNumbersDatabaseFactory(appComponentImpl.provideContextProvider))
      this.blockedPhoneNumbersDaoProvider = DoubleCheck.provider(RepositoryModule_ProvideBlockedPhoneNumbersDaoFactory(blockedPhoneNumbersDatabaseProvider))
      // Receives the DAO and also the database provider itself. Because that provider is
      // DoubleCheck-wrapped, both refer to the one database instance. The phone-number mapper
      // factory is built inline and is not cached.
      this.blockedNumberRepositoryProvider = DoubleCheck.provider(BlockedNumberRepository_Factory(appComponentImpl.blockedNumbersApiProvider, blockedPhoneNumbersDaoProvider, BlockedPhoneNumberMapper_Factory(appComponentImpl.phoneNumberUtilsProvider), blockedPhoneNumbersDatabaseProvider))
      // The proxy must exist before the calls-connection actions on the next line, which take it.
      // Both are cached, so the actions hold the same proxy that this field exposes.
      this.provideCallsConnectionActionsProxyProvider = DoubleCheck.provider(SoftphoneModule_ProvideCallsConnectionActionsProxyFactory(softphoneModule))
      this.provideCallsConnectionActionsProvider = DoubleCheck.provider(SoftphoneModule_ProvideCallsConnectionActionsFactory(softphoneModule, provideCallsConnectionActionsProxyProvider))
      this.chooserServiceInteractorProvider = DoubleCheck.provider(MessagingModule_ProvideChooserServiceInteractorFactory(messagingModule, provideChatRepositoryProvider, chatMessageStorageProvider, provideContactRepositoryProvider))
      this.requestAndSaveCompanySmsGroupUseCaseImplProvider = DoubleCheck.provider(RequestAndSaveCompanySmsGroupUseCaseImpl_Factory(provideContactsDataSourceProvider, provideChatRepositoryProvider, provideContactRepositoryProvider))
      this.requestAndSaveChannelUseCaseImplProvider = DoubleCheck.provider(RequestAndSaveChannelUseCaseImpl_Factory(provideContactsDataSourceProvider, provideChatRepositoryProvider))
      this.createSmsJidUseCaseImplProvider = DoubleCheck.provider(CreateSmsJidUseCaseImpl_Factory(provideContactsDataSourceProvider))
      // Reads reactionsMapperProvider, assigned above. The DeltaUiMapper factory is created inline
      // without caching, so only this mapper refers to it.
      this.chatItemsMapperProvider = DoubleCheck.provider(ChatItemsMapper_Factory(messageStatusMapperProvider, reactionsMapperProvider, attachmentsMapperProvider, chatDisplayOptionsProvider, DeltaUiMapper_Factory(appComponentImpl.provideContextProvider, provideContactRepositoryProvider), provideCountryCodeRepositoryProvider))
      this.chatDisplayInfoMapperProvider = DoubleCheck.provider(ChatDisplayInfoMapper_Factory.create())
      // Caller-ID and hunt-group repositories both use the app-level settings API provider but
      // different storage factories.
      this.callerIdRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideCallerIdRepositoryFactory(appComponentImpl.settingsApiProvider, appComponentImpl.callerIdStorageFactory))
      // Assigned before huntGroupsRepositoryProvider, which takes it.
      this.huntGroupsDataMapperProvider = DoubleCheck.provider(HuntGroupsDataMapper_Factory.create())
      this.huntGroupsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideHuntGroupsRepositoryFactory(appComponentImpl.settingsApiProvider, appComponentImpl.huntGroupsStorageFactory, huntGroupsDataMapperProvider))
      this.appAdministrationRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideAppAdministrationRepositoryFactory(appComponentImpl.provideAppAdministrationApiProvider, appComponentImpl.provideFeatureHelperProvider))
      this.mainAnalyticsHelperProvider = DoubleCheck.provider(MainAnalyticsHelper_Factory(appComponentImpl.provideContextProvider, appComponentImpl.provideAnalyticsProvider, appComponentImpl.userProfileRepositoryProvider))
      // The voicemail data manager and entity mapper are assigned before
      // voicemailsRepositoryProvider because the repository reads both fields.
      this.dataManagerVoicemailsProvider = DoubleCheck.provider(DataManagerVoicemails_Factory(appComponentImpl.provideContextProvider))
      this.voicemailEntitiesDataMapperProvider = DoubleCheck.provider(VoicemailEntitiesDataMapper_Factory.create())
      this.voicemailsRepositoryProvider = DoubleCheck.provider(VoicemailsRepository_Factory(appComponentImpl.voicemailsApiProvider, dataManagerVoicemailsProvider, voicemailEntitiesDataMapperProvider, appComponentImpl.provideContextProvider))
      // Assigned before companySmsRecentInteractorProvider, which takes it.
      this.requestAndSaveCompanySmsGroupsUseCaseImplProvider = DoubleCheck.provider(RequestAndSaveCompanySmsGroupsUseCaseImpl_Factory(provideContactsDataSourceProvider, provideChatRepositoryProvider, provideContactRepositoryProvider))
      this.channelSearchInteractorProvider = DoubleCheck.provider(ChannelSearchInteractor_Factory(provideContactRepositoryProvider, provideContactsDataSourceProvider, provideChatRepositoryProvider, provideCallThroughApiProvider))
      // Reads chatItemsMapperProvider and contactDetailsPreparerProvider, so it must stay after
      // both.
      this.foundChannelsMapperProvider = DoubleCheck.provider(FoundChannelsMapper_Factory(appComponentImpl.provideContextProvider, chatItemsMapperProvider, contactDetailsPreparerProvider, appComponentImpl.imageLoaderProvider))
      this.chatMessagesPreloaderProvider = DoubleCheck.provider(ChatMessagesPreloader_Factory(provideChatRepositoryProvider, provideContactsDataSourceProvider, appComponentImpl.provideAppConfigRepositoryProvider, provideContactRepositoryProvider))
      // Assigned before chatsHistoryPostProcessorProvider, which reads it.
      this.recentActivitiesFactoryProvider = DoubleCheck.provider(RecentActivitiesFactory_Factory.create())
      // Relies on contactsCacheProvider, recentActivitiesFactoryProvider and
      // addContactsToEmptyNameChatUseCaseImplProvider, all set on earlier lines.
      this.chatsHistoryPostProcessorProvider = DoubleCheck.provider(ChatsHistoryPostProcessor_Factory(provideChatRepositoryProvider, provideContactRepositoryProvider, this.contactsCacheProvider, recentActivitiesFactoryProvider, addContactsToEmptyNameChatUseCaseImplProvider))
      // Shares the cached chat-items mapper with foundChannelsMapperProvider.
      this.uiChatMapperProvider = DoubleCheck.provider(UiChatMapper_Factory(chatItemsMapperProvider, messageStatusMapperProvider))
      // The settings mapper is assigned before voicemailSettingsRepositoryProvider, which reads
      // it.
      this.voicemailSettingsDataMapperProvider = DoubleCheck.provider(VoicemailSettingsDataMapper_Factory.create())
      this.voicemailSettingsRepositoryProvider = DoubleCheck.provider(VoicemailSettingsRepository_Factory(appComponentImpl.voicemailSettingsApiProvider, voicemailSettingsDataMapperProvider))
      // One of the last composite bindings, because it reads
      // requestAndSaveCompanySmsGroupsUseCaseImplProvider, chatsHistoryPostProcessorProvider and
      // observeCompanySmsGroupUpdatedUseCaseImplProvider, all assigned above.
      this.companySmsRecentInteractorProvider = DoubleCheck.provider(MessagingModule_ProvideCompanySmsRecentInteractorFactory(messagingModule, provideContactsDataSourceProvider, provideChatRepositoryProvider, provideChatMuteStatusRepositoryProvider, provideContactRepositoryProvider, chatMessageStorageProvider, requestAndSaveCompanySmsGroupsUseCaseImplProvider, observeXmppAuthenticationChangesUseCaseImplProvider, companySmsGroupsStorageProvider, chatHistoryRepositoryProvider, addContactsToChatUseCaseImplProvider, smsChatsRepositoryProvider, chatsHistoryPostProcessorProvider, chatUnreadCountRepositoryProvider, recentChatsStorageProvider, observeCompanySmsGroupUpdatedUseCaseImplProvider))
      this.userAvatarRepositoryProvider = DoubleCheck.provider(UserAvatarRepository_Factory(appComponentImpl.userAvatarApiProvider))
      this.syncStatusMapperProvider = DoubleCheck.provider(MobileContactsModule_ProvideSyncStatusMapperFactory(mobileContactsModule, appComponentImpl.provideContextProvider))
      // The settings mapper is assigned before fmFmSettingsRepositoryProvider, which takes it.
      this.fmFmSettingsMapperProvider = DoubleCheck.provider(FmFmSettingsMapper_Factory.create())
      this.fmFmSettingsRepositoryProvider = DoubleCheck.provider(FmFmSettingsRepository_Factory(appComponentImpl.fmFmSettingsApiProvider, fmFmSettingsMapperProvider))
      // The rule-name assigner and the rule validator both receive this provider. Being cached, it
      // gives them the same rule-contacts object.
      this.fmFmRuleContactsProvider = DoubleCheck.provider(FmFmRuleContactsProvider_Factory(provideContactRepositoryProvider, contactsFilterFactoryProvider))
      this.fmFmRuleNameAssignerProvider = DoubleCheck.provider(FmFmRuleNameAssigner_Factory(fmFmRuleContactsProvider))
      this.fmFmRuleValidatorProvider = DoubleCheck.provider(FmFmRuleValidator_Factory(fmFmRuleContactsProvider))
      this.silentModeSettingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideISilentModeSettingsRepositoryFactory(silentModeSettingsStorageProvider))
      this.devicePstnSettingsRepositoryProvider = DoubleCheck.provider(RepositoryModule_ProvideDevicePSTNSettingsRepositoryFactory(appComponentImpl.devicePstnSettingsStorageProvider))
      // Unwrapped factory. The chat analytics helper on the next line takes the app-level
      // parameters storage directly, not this factory.
      this.analyticsParametersStorageHelperFactory = AnalyticsParametersStorageHelper_Factory(appComponentImpl.analyticsParametersStorageProvider)
      this.chatAnalyticsHelperProvider = DoubleCheck.provider(ChatAnalyticsHelper_Factory(appComponentImpl.provideAnalyticsProvider, appComponentImpl.analyticsParametersStorageProvider))
      // Reads contactDetailsPreparerProvider, which was assigned near the top of this method.
      this.reactionAuthorsMapperProvider = DoubleCheck.provider(ReactionAuthorsMapper_Factory(contactDetailsPreparerProvider))
    }
  }
}
