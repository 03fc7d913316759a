package net.evvotec.sip.di.application

import android.content.Context
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import javax.inject.Provider
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.di.application.user.contact.ContactComponent
import net.evvotec.sip.di.application.user.contact.ContactModule
import net.evvotec.sip.di.application.user.contact.ContactModule_ProvideConferenceBridgeEditInteractorFactory
import net.evvotec.sip.di.application.user.contact.ContactModule_ProvideContactCardInteractorFactory
import net.evvotec.sip.di.application.user.contact.ContactModule_ProvideCropPhotoInteractorFactory
import net.evvotec.sip.di.application.user.contact.ContactModule_ProvidePersonalContactEditInteractorFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideContactCardScreenTransitionsFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideProfileEditStatusMessageTransitionFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideProfileSelectPresenceTransitionFactory
import net.evvotec.sip.di.application.user.contact.ContactNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MainModule
import net.evvotec.sip.di.application.user.main.MainModule_ProvideCallHistoryInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideCallerIdInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideChatsChooserInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideChatsHistoryInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideCompanySmsGroupEventsProcessorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideCompanySmsGroupProviderFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideContactsListInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideContactsPagerInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideE911PortalInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideHuntGroupsInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideMainInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideMeetingsInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideReleaseNotesInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideSuggestionsInteractorFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideSuggestionsRepositoryFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideUiSuggestionsMapperFactory
import net.evvotec.sip.di.application.user.main.MainModule_ProvideVoicemailsInteractorFactory
import net.evvotec.sip.di.application.user.main.MainNavigationModule
import net.evvotec.sip.di.application.user.main.MainNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.main.MainNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.main.MainNavigationModule_ProvideSmartRouterFactory
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.analytics.ChatsAnalyticsHelper_Factory
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryProviderInteractor_Factory
import net.evvotec.sip.domain.interactors.contact.ICropPhotoInteractor
import net.evvotec.sip.domain.interactors.contactcard.IContactCardInteractor
import net.evvotec.sip.domain.interactors.contactedit.IConferenceBridgeEditInteractor
import net.evvotec.sip.domain.interactors.contactedit.IPersonalContactEditInteractor
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingProviderInteractor
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.contact.newcontact.filters.SmsSuitablePhonesFilter
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.ContactCardActivity
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment
import net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment
import net.evvotec.sip.ui.fragments.contactcard.ContactCardFragment
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailSettingsFragment
import net.evvotec.sip.ui.mvp.model.contact.mapper.ContactItemsDataMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.EditedPersonalContactDataMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.EditedPersonalContactDataMapper_Factory
import net.evvotec.sip.ui.mvp.model.main.MainSections_Factory
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.presenters.CropPhotoActivityPresenter
import net.evvotec.sip.ui.mvp.presenters.contactcard.ContactCardFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter
import net.evvotec.sip.ui.mvp.presenters.contactedit.PersonalContactEditPresenter
import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions
import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.contactcard.ContactCardScreenTransitions
import net.evvotec.sip.ui.navigation.contactcard.ContactCardSmartRouter
import net.evvotec.sip.ui.navigation.contactcard.ContactCardSmartRouter_Factory
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.ui.CallingUtils

@DaggerGenerated
class DaggerAppComponent private constructor() {
    /**
     * Nothing in this class assigns these providers, so they stay null until they are set from
     * outside. injectVoicemailSettingsFragment relies on voicemailGreetingProviderInteractor being
     * set first.
     */
    class ProfileComponentImpl : ProfileComponent {
        var voicemailGreetingProviderInteractor: Provider<*>? = null
        var fmFmRulesListScreenTransitions: Provider<*>? = null

        /**
         * If the provider is still null, the safe call yields null and the cast to a non-null type
         * throws. Injection then fails at this point instead of leaving the fragment's field
         * unset.
         */
        override fun injectVoicemailSettingsFragment(instance: VoicemailSettingsFragment) {
            instance.voicemailGreetingProviderInteractor =
                voicemailGreetingProviderInteractor?.get() as IVoicemailGreetingProviderInteractor
        }
    }

    /**
     * Only ContactModule comes from the caller. ContactNavigationModule is created fresh in init
     * for each component instance.
     */
    class ContactComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
        module: ContactModule
    ) : ContactComponent {
        var cropPhotoInteractor: Provider<*>? = null
        var conferenceBridgeEditInteractor: Provider<*>? = null
        var personalContactEditInteractor: Provider<*>? = null
        var editedPersonalContactDataMapper: Provider<*>? = null
        var contactCardInteractor: Provider<*>? = null
        var contactCardRouter: Provider<*>? = null
        var contactCardSmartRouter: Provider<*>? = null
        var contactCardScreenTransitions: Provider<*>? = null
        var navigatorHolder: Provider<*>? = null
        var profileSelectPresenceTransitions: Provider<*>? = null
        var profileEditStatusMessageTransitions: Provider<*>? = null

        /**
         * The Provider fields above are declared with "= null" initializers before this init
         * block. Kotlin runs property initializers and init blocks in declaration order. If those
         * declarations were moved below this block, they would reset every provider to null after
         * initialize had filled it.
         */
        init {
            initialize(
                module,
                ContactNavigationModule(),
            )
        }

        /**
         * Each factory is given the Provider object a field holds at the moment the factory is
         * built, not the field itself. So a field must be assigned before any factory that takes
         * it. contactCardRouter comes before contactCardSmartRouter, and the smart router comes
         * before the three transition providers. Reordering would hand a factory null.
         */
        private fun initialize(
            contactModule: ContactModule,
            contactNavigationModule: ContactNavigationModule,
        ) {
            // DoubleCheck.provider keeps the result of the first get() and returns it on every
            // later call. Each binding here therefore yields one instance per
            // ContactComponentImpl. Another ContactComponentImpl builds its own interactors,
            // mappers and routers. Objects read from userComponent or appComponent are shared or
            // not as those providers decide.
            cropPhotoInteractor = DoubleCheck.provider(
                ContactModule_ProvideCropPhotoInteractorFactory(
                    contactModule,
                    userComponent.analyticsHelperProvider2,
                    userComponent.chatStorage,
                    userComponent.glideRequests
                )
            )
            conferenceBridgeEditInteractor = DoubleCheck.provider(
                ContactModule_ProvideConferenceBridgeEditInteractorFactory(
                    contactModule,
                    userComponent.contactRepository,
                    userComponent.notificationsRepository
                )
            )
            personalContactEditInteractor = DoubleCheck.provider(
                ContactModule_ProvidePersonalContactEditInteractorFactory(
                    contactModule,
                    userComponent.contactRepository,
                    userComponent.configurationRepository,
                    userComponent.updatePpnUseCase
                )
            )
            // This mapper depends only on userComponent.notificationsRepository, so its order
            // among the other bindings does not matter.
            editedPersonalContactDataMapper = DoubleCheck.provider(
                EditedPersonalContactDataMapper_Factory(userComponent.notificationsRepository)
            )
            contactCardInteractor = DoubleCheck.provider(
                ContactModule_ProvideContactCardInteractorFactory(
                    contactModule,
                    userComponent.contactRepository,
                    userComponent.userAvatarRepository,
                    userComponent.callHistoryRepository,
                    appComponent.accountInfoRepository,
                    userComponent.contactsStorage,
                    userComponent.presenceStorage,
                    userComponent.updatePpnUseCase,
                    userComponent.getUserMessagingStateUseCase,
                    userComponent.blockedNumberRepository,
                    userComponent.notificationsRepository,
                    appComponent.interactorDataSource
                )
            )
            // The router here and navigatorHolder below are both built from appComponent.cicerone.
            // Cicerone pairs a router with the holder of the same Cicerone instance, so keep these
            // two on the same source.
            contactCardRouter = DoubleCheck.provider(
                ContactNavigationModule_ProvideRouterFactory(contactNavigationModule,
                    appComponent.cicerone)
            )
            // This single memoized smart router is shared by the contact card, presence selection
            // and status message transitions. All three therefore navigate through the same router
            // instance.
            contactCardSmartRouter = DoubleCheck.provider(
                ContactCardSmartRouter_Factory(contactCardRouter)
            )
            contactCardScreenTransitions = DoubleCheck.provider(
                ContactNavigationModule_ProvideContactCardScreenTransitionsFactory(
                    contactNavigationModule,
                    contactCardSmartRouter
                )
            )
            // This holder comes from the same appComponent.cicerone as contactCardRouter above.
            // Commands from the smart router are expected to reach the navigator registered on
            // this holder.
            navigatorHolder = DoubleCheck.provider(
                ContactNavigationModule_ProvideNavigatorHolderFactory(
                    contactNavigationModule,
                    appComponent.cicerone
                )
            )
            profileSelectPresenceTransitions = DoubleCheck.provider(
                ContactNavigationModule_ProvideProfileSelectPresenceTransitionFactory(
                    contactNavigationModule,
                    contactCardSmartRouter
                )
            )
            profileEditStatusMessageTransitions = DoubleCheck.provider(
                ContactNavigationModule_ProvideProfileEditStatusMessageTransitionFactory(
                    contactNavigationModule,
                    contactCardSmartRouter
                )
            )
        }

        /**
         * The providers are typed Provider<*>, so the cast is the only type check. A binding of
         * the wrong type surfaces as a ClassCastException here, when the fragment is injected, not
         * when the component is built. A null provider makes the cast throw as well.
         */
        override fun injectPresenceStatusSelectionFragment(instance: PresenceStatusSelectionFragment) {
            instance.presenceStatusScreenTransitions =
                profileSelectPresenceTransitions?.get() as SelectPresenceStatusScreenTransitions
        }

        override fun injectEditStatusMessageFragment(instance: EditStatusMessageFragment) {
            instance.transitions = profileEditStatusMessageTransitions?.get() as EditStatusMessageTransitions
        }

        /**
         * The assignments read memoized providers where available. The contact card interactor and
         * transitions come from this component, and the mappers, filter and feature checker come
         * from userComponent.
         */
        override fun injectContactCardFragmentPresenter(instance: ContactCardFragmentPresenter) {
            instance.presenceDataMapper = userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            instance.contactCardInteractor = contactCardInteractor?.get() as IContactCardInteractor
            // Resolved but not assigned to the presenter
            userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            instance.contactCardScreenTransitions =
                contactCardScreenTransitions?.get() as ContactCardScreenTransitions
            instance.smsSuitablePhonesFilter = userComponent.smsSuitablePhonesFilter.get() as SmsSuitablePhonesFilter
            instance.contactItemsDataMapper = userComponent.contactItemsDataMapper.get() as ContactItemsDataMapper
            instance.featureCheckerInteractor =
                userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor
            // This is a direct method call on userComponent rather than a Provider lookup, so it
            // is evaluated on every injection.
            instance.analyticsParametersStorageHelper = userComponent.analyticsParametersStorageHelper()
        }

        override fun injectContactCardFragment(instance: ContactCardFragment) {
            instance.glideRequests = userComponent.glideRequests.get() as GlideRequests
        }

        override fun injectConferenceBridgeEditPresenter(instance: ConferenceBridgeEditPresenter) {
            instance.conferenceBridgeEditInteractor =
                conferenceBridgeEditInteractor?.get() as IConferenceBridgeEditInteractor
        }

        override fun injectContactCardActivity(instance: ContactCardActivity) {
            instance.userSessionManager = appComponent.userSessionManager.get() as UserSessionManager
            instance.globalStorage = appComponent.globalStorage.get() as IGlobalStorage
            // Unlike the neighbouring fields, this value comes from a method call on appComponent
            // on every injection, not from a Provider, so no cast is applied.
            instance.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            instance.appStateRepository = appComponent.appStateRepository.get() as IAppStateRepository
            instance.permissionsManager = appComponent.permissionsManager.get() as PermissionsManager
            instance.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            instance.messagingDispatcherManager =
                appComponent.messagingDispatcherManager.get() as IMessagingDispatcherManager
            instance.logoutHelper = appComponent.logoutHelper.get() as ILogoutHelper
            instance.dialogsToShowStorage = appComponent.defaultDialogsToShowStorage.get() as DialogsToShowStorage
            // Created but not assigned to the activity
            appComponent.createLogoutAnalyticsHelper()
            // The holder and smart router come from this component's memoized providers. The
            // activity therefore gets the same smart router that the contact card, presence and
            // status message transitions wrap.
            instance.navigatorHolder = navigatorHolder?.get() as NavigatorHolder
            instance.smartRouter = contactCardSmartRouter?.get() as ContactCardSmartRouter
            instance.callsDataMapper = userComponent.callsDataMapper.get() as CallsDataMapper
            // This reads the same appComponent.globalStorage provider as globalStorage above, cast
            // to the same interface.
            instance.callManagerStorage = appComponent.globalStorage.get() as IGlobalStorage
            instance.callingUtils = userComponent.callingUtils.get() as CallingUtils
        }

        /**
         * The interactor and mapper come from this component's memoized providers, so repeated
         * injections of presenters share the same instances.
         */
        override fun injectPersonalContactEditPresenter(instance: PersonalContactEditPresenter) {
            // Resolved but not assigned to the presenter
            appComponent.context.get() as Context
            instance.personalContactEditInteractor =
                personalContactEditInteractor?.get() as IPersonalContactEditInteractor
            instance.dataMapper = editedPersonalContactDataMapper?.get() as EditedPersonalContactDataMapper
        }

        override fun injectCropPhotoActivityPresenter(instance: CropPhotoActivityPresenter) {
            instance.cropPhotoInteractor = cropPhotoInteractor?.get() as ICropPhotoInteractor
        }
    }

    /**
     * Only MainModule comes from the caller. MainNavigationModule is created fresh in init for
     * each component instance.
     */
    class MainComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
        module: MainModule
    ) : MainComponent {
        var suggestionsRepository: Provider<*>? = null
        var suggestionsInteractor: Provider<*>? = null
        var uiSuggestionsMapper: Provider<*>? = null
        var chatsChooserInteractor: Provider<*>? = null
        var contactsListInteractor: Provider<*>? = null
        var mainSectionsProvider: Provider<*>? = null
        var routerProvider: Provider<*>? = null
        var messagingSmartRouterProvider: Provider<*>? = null
        var callerIdInteractor: Provider<*>? = null
        var huntGroupsInteractor: Provider<*>? = null
        var mainInteractor: Provider<*>? = null
        var contactsPagerInteractor: Provider<*>? = null
        var companySmsGroupProvider: Provider<*>? = null
        var meetingsInteractor: Provider<*>? = null
        var callHistoryInteractor: Provider<*>? = null
        var releaseNotesInteractor: Provider<*>? = null
        var companySmsGroupEventsProcessor: Provider<*>? = null
        var chatsHistoryInteractor: Provider<*>? = null
        var chatsHistoryProviderInteractor: Provider<*>? = null
        var chatsAnalyticsHelper: Provider<*>? = null
        var voicemailsInteractor: Provider<*>? = null
        var e911PortalInteractor: Provider<*>? = null
        var navigatorHolder: Provider<*>? = null

        /**
         * The same declaration order rule applies here. The "= null" Provider fields must stay
         * above this init block, or their initializers would run after initialize and wipe the
         * providers it assigned.
         */
        init {
            initialize(
                module,
                MainNavigationModule(),
            )
        }

        /**
         * The same ordering rule applies to these dependencies. suggestionsRepository must precede
         * suggestionsInteractor, and routerProvider must precede messagingSmartRouterProvider.
         * Both companySmsGroupProvider and companySmsGroupEventsProcessor must be assigned before
         * chatsHistoryInteractor is built.
         */
        private fun initialize(
            mainModule: MainModule,
            mainNavigationModule: MainNavigationModule,
        ) {
            // As in ContactComponentImpl, every DoubleCheck provider here returns one instance for
            // the life of this MainComponentImpl. A new component instance creates fresh
            // interactors.
            suggestionsRepository = DoubleCheck.provider(
                MainModule_ProvideSuggestionsRepositoryFactory(mainModule,
                    appComponent.suggestionsDataSource)
            )
            suggestionsInteractor = DoubleCheck.provider(
                MainModule_ProvideSuggestionsInteractorFactory(mainModule, suggestionsRepository)
            )
            uiSuggestionsMapper = DoubleCheck.provider(
                MainModule_ProvideUiSuggestionsMapperFactory(
                    mainModule,
                    appComponent.context,
                    appComponent.globalStorage
                )
            )
            chatsChooserInteractor = DoubleCheck.provider(
                MainModule_ProvideChatsChooserInteractorFactory(
                    mainModule,
                    userComponent.contactRepository,
                    userComponent.chatRepository,
                    userComponent.contactsFilterFactory,
                    userComponent.chatMessagesStorage,
                    userComponent.getAllChatMessageDraftsUseCase
                )
            )
            contactsListInteractor = DoubleCheck.provider(
                MainModule_ProvideContactsListInteractorFactory(
                    mainModule,
                    userComponent.contactRepository,
                    appComponent.accountRepositoryInterface,
                    userComponent.configurationRepository,
                    userComponent.contactsStorage,
                    userComponent.chatRepository,
                    userComponent.featureStorage2,
                    userComponent.updatePpnUseCase,
                    userComponent.observeXmppAuthenticationChangesUseCase,
                    userComponent.notificationsRepository,
                    appComponent.appConfigRepository
                )
            )
            // This depends only on userComponent.featureStorage2, so it has no ordering constraint
            // against the other bindings in this method.
            mainSectionsProvider = DoubleCheck.provider(
                MainSections_Factory(userComponent.featureStorage2)
            )
            // routerProvider and navigatorHolder at the end of this method are both derived from
            // appComponent.cicerone. ContactComponentImpl uses the same provider for its own
            // router and holder.
            routerProvider = DoubleCheck.provider(
                MainNavigationModule_ProvideRouterFactory(
                    mainNavigationModule,
                    appComponent.cicerone
                )
            )
            // This provider wraps the memoized router above, so every get() returns a smart router
            // over that one router instance.
            messagingSmartRouterProvider = DoubleCheck.provider(
                MainNavigationModule_ProvideSmartRouterFactory(mainNavigationModule,
                    routerProvider)
            )
            callerIdInteractor = DoubleCheck.provider(
                MainModule_ProvideCallerIdInteractorFactory(
                    mainModule,
                    userComponent.callerIdRepository
                )
            )
            huntGroupsInteractor = DoubleCheck.provider(
                MainModule_ProvideHuntGroupsInteractorFactory(
                    mainModule,
                    userComponent.huntGroupsRepository,
                    userComponent.silentModeRepository2
                )
            )
            mainInteractor = DoubleCheck.provider(
                MainModule_ProvideMainInteractorFactory(
                    mainModule,
                    userComponent.configurationRepository,
                    appComponent.globalStorage,
                    appComponent.interactorDataSource,
                    appComponent.accountRepositoryInterface,
                    userComponent.contactRepository,
                    appComponent.mobileContactsSyncManager,
                    userComponent.appAdministrationRepository,
                    appComponent.releaseNotesDataSource,
                    appComponent.clientInstanceRepository,
                    appComponent.userSessionManager,
                    appComponent.pendoRepository,
                    appComponent.crashlyticsRepository,
                    userComponent.createSmsJidUseCase,
                    userComponent.mainAnalyticsHelper,
                    appComponent.analytics,
                    appComponent.workManager,
                    appComponent.networkRepository,
                    userComponent.featureStorage2
                )
            )
            contactsPagerInteractor = DoubleCheck.provider(
                MainModule_ProvideContactsPagerInteractorFactory(
                    mainModule,
                    appComponent.globalStorage,
                    userComponent.voicemailsRepository,
                    userComponent.chatRepository,
                    userComponent.contactsDataSource,
                    userComponent.presenceRepository,
                    userComponent.callHistoryRepository,
                    userComponent.contactRepository,
                    userComponent.chatsProvider,
                    userComponent.silentModeRepository2
                )
            )
            companySmsGroupProvider = DoubleCheck.provider(
                MainModule_ProvideCompanySmsGroupProviderFactory(
                    mainModule,
                    userComponent.contactsDataSource,
                    userComponent.chatRepository,
                    userComponent.contactRepository,
                    userComponent.requestAndSaveCompanySmsGroupsUseCase
                )
            )
            meetingsInteractor = DoubleCheck.provider(
                MainModule_ProvideMeetingsInteractorFactory(
                    mainModule,
                    appComponent.context,
                    userComponent.contactRepository,
                    appComponent.firebaseDynamicLinks
                )
            )
            callHistoryInteractor = DoubleCheck.provider(
                MainModule_ProvideCallHistoryInteractorFactory(
                    mainModule,
                    userComponent.callHistoryRepository,
                    userComponent.contactRepository,
                    userComponent.contactsStorage,
                    appComponent.appConfigRepository,
                    userComponent.contactsProvider,
                    userComponent.notificationsRepository
                )
            )
            releaseNotesInteractor = DoubleCheck.provider(
                MainModule_ProvideReleaseNotesInteractorFactory(mainModule,
                    appComponent.releaseNotesDataSource, appComponent.globalStorage)
            )
            companySmsGroupEventsProcessor = DoubleCheck.provider(
                MainModule_ProvideCompanySmsGroupEventsProcessorFactory(
                    mainModule,
                    userComponent.contactsDataSource,
                    userComponent.chatRepository,
                    userComponent.chatMuteStatusRepository,
                    userComponent.contactRepository,
                    userComponent.observeCompanySmsGroupUpdatedUseCase
                )
            )
            // This factory receives this component's memoized companySmsGroupProvider and
            // companySmsGroupEventsProcessor. The interactor shares those instances with anything
            // else that reads the two fields.
            chatsHistoryInteractor = DoubleCheck.provider(
                MainModule_ProvideChatsHistoryInteractorFactory(
                    mainModule,
                    userComponent.chatRepository,
                    userComponent.contactRepository,
                    userComponent.contactsStorage,
                    userComponent.contactsDataSource,
                    userComponent.featureStorage2,
                    userComponent.contactsProvider,
                    userComponent.chatMuteStatusRepository,
                    userComponent.chatHistoryStorage,
                    userComponent.observeXmppAuthenticationChangesUseCase,
                    companySmsGroupProvider,
                    companySmsGroupEventsProcessor,
                    userComponent.chatPinStatusRepository,
                    userComponent.chatMessagesStorage,
                    userComponent.chatSearchProvider,
                    userComponent.channelSearchProvider
                )
            )
            chatsHistoryProviderInteractor = DoubleCheck.provider(
                ChatsHistoryProviderInteractor_Factory(
                    userComponent.callStatisticsStore,
                    userComponent.contactsDataSource,
                    userComponent.chatMessagesPreloader,
                    userComponent.chatsHistoryPostProcessor,
                    userComponent.contactsCacheProvider
                )
            )
            chatsAnalyticsHelper = DoubleCheck.provider(
                ChatsAnalyticsHelper_Factory(
                    appComponent.analytics,
                    appComponent.appStateRepository
                )
            )
            voicemailsInteractor = DoubleCheck.provider(
                MainModule_ProvideVoicemailsInteractorFactory(
                    mainModule,
                    appComponent.globalStorage,
                    userComponent.voicemailsRepository,
                    userComponent.contactsProvider,
                    userComponent.contactRepository,
                    userComponent.blockedNumberRepository,
                    userComponent.voicemailSettingsRepository,
                    userComponent.notificationsRepository
                )
            )
            e911PortalInteractor = DoubleCheck.provider(
                MainModule_ProvideE911PortalInteractorFactory(
                    mainModule,
                    userComponent.configurationRepository,
                    appComponent.clientInstanceStorage,
                    appComponent.clientInstanceRepository,
                    appComponent.e911DataSource,
                    appComponent.e911PortalDataSource,
                    appComponent.releaseNotesDataSource,
                    userComponent.featureStorage2
                )
            )
            navigatorHolder = DoubleCheck.provider(
                MainNavigationModule_ProvideNavigatorHolderFactory(
                    mainNavigationModule,
                    appComponent.cicerone
                )
            )
        }
    }
}
