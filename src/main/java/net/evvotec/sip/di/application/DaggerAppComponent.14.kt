package net.evvotec.sip.di.application

import android.app.Activity
import android.content.Context

import com.github.terrakok.cicerone.NavigatorHolder

import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Preconditions

import javax.inject.Provider
import net.evvotec.anymeeting.meeting.api.AMFirebaseRemoteConfigModule
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.di.application.user.ConditionEventsProviderModule
import net.evvotec.sip.di.application.user.ContactsLoaderModule
import net.evvotec.sip.di.application.user.ImageLoaderModule
import net.evvotec.sip.di.application.user.MessagingModule
import net.evvotec.sip.di.application.user.MobileContactsModule
import net.evvotec.sip.di.application.user.SearchOverChannelsModule
import net.evvotec.sip.di.application.user.SessionModule
import net.evvotec.sip.di.application.user.SipManagerModule
import net.evvotec.sip.di.application.user.UserComponent
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.managechat.ManageChatComponent
import net.evvotec.sip.di.application.user.managechat.ManageChatModule
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideChatModeScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideChatNameScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideChatParticipantsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideCompanySmsContactsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatCacheFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatInteractorFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatRepositoryFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideManageChatSmartRouterFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideSmsContactsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatModule_ProvideSmsRecipientsInteractorFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatNavigationModule
import net.evvotec.sip.di.application.user.managechat.ManageChatNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.managechat.ManageChatNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.softphone.SoftphoneModule
import net.evvotec.sip.domain.interactors.main.IChatsChooserInteractor
import net.evvotec.sip.domain.interactors.messaging.IManageChatInteractor
import net.evvotec.sip.domain.interactors.messaging.ISmsRecipientsInteractor
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.CreateChatActivity
import net.evvotec.sip.ui.ManageChatActivity
import net.evvotec.sip.ui.fragments.channels.ChannelPropertiesFragment
import net.evvotec.sip.ui.fragments.channels.EditChannelInfoFragment
import net.evvotec.sip.ui.fragments.channels.EditChannelParticipantsFragment
import net.evvotec.sip.ui.fragments.channels.NewChannelNameFragment
import net.evvotec.sip.ui.fragments.channels.NewChannelParticipantsFragment
import net.evvotec.sip.ui.fragments.channels.NewMessageFragment
import net.evvotec.sip.ui.fragments.main.MainFragment
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatDisplayInfoMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.CompanySmsMapper
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.presenters.ChatsChooserPresenter
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsContactsPresenter
import net.evvotec.sip.ui.mvp.presenters.SearchSmsRecipientsPresenter
import net.evvotec.sip.ui.mvp.transitions.managechat.ChannelPropertiesScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.CompanySmsContactsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatNameScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.ManageChatParticipantsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.NewMessageScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.managechat.SmsContactsScreenTransitions
import net.evvotec.sip.ui.navigation.managechat.ManageChannelSmartRouter
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.permissions.PermissionsManager

@DaggerGenerated
class DaggerAppComponent {

    /**
     * Scoped graph for the create/manage chat screens. Every provider below is built from the app
     * and user components plus the builder inputs, and must be assigned before any inject method
     * runs.
     */
    class ManageChatComponentImpl private constructor(
        val appComponent: DaggerAppComponent.AppComponentImpl,
        val userComponent: DaggerAppComponent.UserComponentImpl
    ) : ManageChatComponent {

        /**
         * The providers are untyped, so each get() in the inject methods is cast. A provider bound
         * to the wrong type fails with ClassCastException when that screen is injected, not when
         * the component is built.
         */
        lateinit var provideNavigatorHolderProvider: Provider<*>

        lateinit var provideManageChatSmartRouterProvider: Provider<*>

        lateinit var provideManageChatInteractorProvider: Provider<*>

        lateinit var provideSmsContactsScreenTransitionsProvider: Provider<*>

        lateinit var provideChatParticipantsScreenTransitionsProvider: Provider<*>

        lateinit var provideChatNameScreenTransitionsProvider: Provider<*>

        lateinit var provideChatModeScreenTransitionsProvider: Provider<*>

        lateinit var provideManageChatCacheProvider: Provider<*>

        lateinit var provideManageChatRepositoryProvider: Provider<*>

        lateinit var provideRouterProvider: Provider<*>

        lateinit var provideSmsRecipientsInteractorProvider: Provider<*>

        lateinit var provideManageChatScreenTransitionsProvider: Provider<*>

        lateinit var provideCompanySmsContactsScreenTransitionsProvider: Provider<*>

        lateinit var activityInstanceFactory: InstanceFactory<*>

        /**
         * The only public way to create the component. The private primary constructor just stores
         * the parent components; this constructor then runs the wiring, so no inject call can see
         * an unassigned provider.
         */
        constructor(
            appComponent: DaggerAppComponent.AppComponentImpl,
            userComponent: DaggerAppComponent.UserComponentImpl,
            manageChatModule: ManageChatModule,
            manageChatNavigationModule: ManageChatNavigationModule,
            chatName: String?,
            smsEnabled: Boolean?,
            activity: Activity?
        ) : this(
            appComponent,
            userComponent
        ) {
            initialize(manageChatModule, manageChatNavigationModule, chatName, smsEnabled, activity)
        }

        /**
         * Empty on purpose. All wiring happens in the private overload below, called from the
         * constructor, so calling this does nothing.
         */
        override fun initialize() {
        }

        /**
         * Order matters. Each provider passed as a dependency must already be assigned, because
         * reading an unassigned lateinit property throws UninitializedPropertyAccessException. The
         * router comes before the smart router, the cache before the repository, and the
         * repository before the interactor. The activity factory comes before every transitions
         * provider that takes it.
         */
        private fun initialize(manageChatModule: ManageChatModule, manageChatNavigationModule: ManageChatNavigationModule, chatName: String?, smsEnabled: Boolean?, activity: Activity?) {
            // The navigator holder and the router both come from the same app-level cicerone
            // provider. The holder set on the activity and the router behind the smart router
            // therefore share one source.
            provideNavigatorHolderProvider = DoubleCheck.b(ManageChatNavigationModule_ProvideNavigatorHolderFactory(manageChatNavigationModule, appComponent.ciceroneProvider))
            provideRouterProvider = DoubleCheck.b(ManageChatNavigationModule_ProvideRouterFactory(manageChatNavigationModule, appComponent.ciceroneProvider))
            // The smart router depends on the router assigned just above and on the user-level
            // cache of interacting chats. Most transitions providers below take it as their
            // navigation target.
            provideManageChatSmartRouterProvider = DoubleCheck.b(ManageChatModule_ProvideManageChatSmartRouterFactory(manageChatModule, userComponent.interactingChatsCacheProvider, provideRouterProvider))
            provideChatModeScreenTransitionsProvider = DoubleCheck.b(ManageChatModule_ProvideChatModeScreenTransitionsFactory(manageChatModule, provideManageChatSmartRouterProvider))
            provideManageChatCacheProvider = DoubleCheck.b(ManageChatModule_ProvideManageChatCacheFactory(manageChatModule))
            // Uses the user-level chats cache together with the component's own manage-chat cache.
            // The cache provider must be assigned first.
            provideManageChatRepositoryProvider = DoubleCheck.b(ManageChatModule_ProvideManageChatRepositoryFactory(manageChatModule, userComponent.interactingChatsCacheProvider, provideManageChatCacheProvider))
            provideManageChatInteractorProvider = DoubleCheck.b(ManageChatModule_ProvideManageChatInteractorFactory(manageChatModule, userComponent.contactsDataSourceProvider, userComponent.chatRepositoryProvider, provideManageChatRepositoryProvider, userComponent.contactRepositoryProvider, appComponent.appConfigRepositoryProvider, userComponent.chatMuteStatusRepositoryProvider, userComponent.getContactsFilterFactoryProvider, userComponent.chatMessagesStoreProvider, userComponent.addContactsToChatUseCaseProvider, userComponent.chatPinStatusRepositoryProvider, userComponent.chatsProvider, userComponent.chatMessagesStorageProvider, userComponent.requestAndSaveCompanySmsGroupUseCaseProvider, userComponent.requestAndSaveChannelUseCaseProvider, userComponent.observeCompanySmsGroupRemovedUseCaseProvider, userComponent.chatSearchProvider, userComponent.getCountryCodeRepositoryProvider, userComponent.observeCompanySmsGroupUpdatedUseCaseProvider))
            // The activity is wrapped once and reused by the screen, participants and name
            // transitions.
            activityInstanceFactory = InstanceFactory.a(activity)
            provideManageChatScreenTransitionsProvider = DoubleCheck.b(ManageChatModule_ProvideManageChatScreenTransitionsFactory(manageChatModule, activityInstanceFactory, provideManageChatSmartRouterProvider))
            provideSmsRecipientsInteractorProvider = DoubleCheck.b(ManageChatModule_ProvideSmsRecipientsInteractorFactory(manageChatModule, userComponent.contactRepositoryProvider, userComponent.getContactsFilterFactoryProvider, userComponent.createSmsJidUseCaseProvider, userComponent.chatRepositoryProvider, userComponent.contactsDataSourceProvider, appComponent.appConfigRepositoryProvider, userComponent.configurationRepositoryProvider))
            // smsEnabled is wrapped inline because only the SMS contacts transitions take it.
            provideSmsContactsScreenTransitionsProvider = DoubleCheck.b(ManageChatModule_ProvideSmsContactsScreenTransitionsFactory(manageChatModule, provideManageChatSmartRouterProvider, InstanceFactory.a(smsEnabled)))
            provideChatParticipantsScreenTransitionsProvider = DoubleCheck.b(ManageChatModule_ProvideChatParticipantsScreenTransitionsFactory(manageChatModule, activityInstanceFactory, provideManageChatSmartRouterProvider))
            // The chat name is optional; a missing one is provided through the shared null factory
            val chatNameFactory: InstanceFactory<*> = if (chatName == null) InstanceFactory.b else InstanceFactory(chatName)
            provideChatNameScreenTransitionsProvider = DoubleCheck.b(ManageChatModule_ProvideChatNameScreenTransitionsFactory(manageChatModule, activityInstanceFactory, chatNameFactory, provideManageChatSmartRouterProvider))
            // Company SMS contacts transitions take only the smart router, with no activity or
            // flags.
            provideCompanySmsContactsScreenTransitionsProvider = DoubleCheck.b(ManageChatModule_ProvideCompanySmsContactsScreenTransitionsFactory(manageChatModule, provideManageChatSmartRouterProvider))
        }

        /**
         * Same host wiring as injectManageChatActivity, except that the manage-chat activity also
         * receives a calls data mapper.
         */
        override fun injectCreateChatActivity(activity: CreateChatActivity) {
            activity.userSessionManager = appComponent.userSessionManagerProvider.get() as UserSessionManager
            activity.globalStorage = appComponent.globalStorageProvider.get() as IGlobalStorage
            activity.callingNetworkStorage = appComponent.callingNetworkStorage()
            activity.appStateRepository = appComponent.appStateRepositoryProvider.get() as IAppStateRepository
            activity.permissionsManager = appComponent.permissionsManagerProvider.get() as PermissionsManager
            activity.appConfigRepository = appComponent.appConfigRepositoryProvider.get() as IAppConfigRepository
            activity.messagingDispatcherManager = appComponent.provideMessagingDispatcherManagerProvider.get() as IMessagingDispatcherManager
            activity.logoutHelper = appComponent.logoutHelperProvider.get() as ILogoutHelper
            activity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorageProvider.get() as DialogsToShowStorage
            // The returned helper is not assigned to any field of the activity.
            appComponent.createLogoutAnalyticsHelper()
            // The navigator holder and smart router are the component's own instances, shared with
            // every fragment injected from this component.
            activity.navigatorHolder = provideNavigatorHolderProvider.get() as NavigatorHolder
            activity.smartRouter = provideManageChatSmartRouterProvider.get() as ManageChannelSmartRouter
        }

        override fun injectManageChatActivity(activity: ManageChatActivity) {
            activity.userSessionManager = appComponent.userSessionManagerProvider.get() as UserSessionManager
            activity.globalStorage = appComponent.globalStorageProvider.get() as IGlobalStorage
            activity.callingNetworkStorage = appComponent.callingNetworkStorage()
            activity.appStateRepository = appComponent.appStateRepositoryProvider.get() as IAppStateRepository
            activity.permissionsManager = appComponent.permissionsManagerProvider.get() as PermissionsManager
            activity.appConfigRepository = appComponent.appConfigRepositoryProvider.get() as IAppConfigRepository
            activity.messagingDispatcherManager = appComponent.provideMessagingDispatcherManagerProvider.get() as IMessagingDispatcherManager
            activity.logoutHelper = appComponent.logoutHelperProvider.get() as ILogoutHelper
            activity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorageProvider.get() as DialogsToShowStorage
            appComponent.createLogoutAnalyticsHelper()
            activity.navigatorHolder = provideNavigatorHolderProvider.get() as NavigatorHolder
            activity.smartRouter = provideManageChatSmartRouterProvider.get() as ManageChannelSmartRouter
            activity.callsDataMapper = userComponent.callsDataMapperProvider.get() as CallsDataMapper
        }

        override fun injectEditChannelInfoFragment(editChannelInfoFragment: EditChannelInfoFragment) {
            editChannelInfoFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            // EditChannelInfoFragment and NewChannelNameFragment read the same name transitions
            // provider, so both see the chat name given to the builder, which may be null.
            editChannelInfoFragment.manageChatNameScreenTransitions = provideChatNameScreenTransitionsProvider.get() as ManageChatNameScreenTransitions
        }

        override fun injectEditChannelParticipantsFragment(editChannelParticipantsFragment: EditChannelParticipantsFragment) {
            // Edit and new participant fragments share one participants transitions provider and
            // one interactor provider.
            editChannelParticipantsFragment.manageChatParticipantsScreenTransitions = provideChatParticipantsScreenTransitionsProvider.get() as ManageChatParticipantsScreenTransitions
            editChannelParticipantsFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            editChannelParticipantsFragment.uiChannelContactMapper = userComponent.createChannelContactMapper()
        }

        override fun injectChannelPropertiesFragment(channelPropertiesFragment: ChannelPropertiesFragment) {
            // ChannelPropertiesFragment gets the manage-chat screen transitions, which are built
            // with the activity and the smart router.
            channelPropertiesFragment.channelPropertiesScreenTransitions = provideManageChatScreenTransitionsProvider.get() as ChannelPropertiesScreenTransitions
            channelPropertiesFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            channelPropertiesFragment.uiChannelContactMapper = userComponent.createChannelContactMapper()
        }

        override fun injectNewChannelNameFragment(newChannelNameFragment: NewChannelNameFragment) {
            newChannelNameFragment.manageChannelNameScreenTransitions = provideChatNameScreenTransitionsProvider.get() as ManageChatNameScreenTransitions
            newChannelNameFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
        }

        override fun injectNewMessageFragment(newMessageFragment: NewMessageFragment) {
            // The new-message screen uses the chat mode transitions, which depend only on the
            // smart router.
            newMessageFragment.newMessageScreenTransitions = provideChatModeScreenTransitionsProvider.get() as NewMessageScreenTransitions
            newMessageFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            newMessageFragment.uiChannelContactMapper = userComponent.createChannelContactMapper()
        }

        override fun injectNewChannelParticipantsFragment(newChannelParticipantsFragment: NewChannelParticipantsFragment) {
            newChannelParticipantsFragment.manageChatParticipantsScreenTransitions = provideChatParticipantsScreenTransitionsProvider.get() as ManageChatParticipantsScreenTransitions
            newChannelParticipantsFragment.manageChatInteractor = provideManageChatInteractorProvider.get() as IManageChatInteractor
            newChannelParticipantsFragment.uiChannelContactMapper = userComponent.createChannelContactMapper()
        }

        override fun injectSearchSmsRecipientsPresenter(searchSmsRecipientsPresenter: SearchSmsRecipientsPresenter) {
            // Both SMS search presenters read one SMS recipients interactor provider but take
            // different transitions.
            searchSmsRecipientsPresenter.smsRecipientsInteractor = provideSmsRecipientsInteractorProvider.get() as ISmsRecipientsInteractor
            searchSmsRecipientsPresenter.uiContactsDataMapper = userComponent.provideUiContactsDataMapperProvider.get() as UiContactsDataMapper
            searchSmsRecipientsPresenter.smsContactsScreenTransitions = provideSmsContactsScreenTransitionsProvider.get() as SmsContactsScreenTransitions
            searchSmsRecipientsPresenter.analyticsParametersStorageHelper = userComponent.analyticsParametersStorageHelper()
        }

        override fun injectSearchCompanySmsContactsPresenter(searchCompanySmsRecipientsPresenter: SearchCompanySmsContactsPresenter) {
            searchCompanySmsRecipientsPresenter.smsRecipientsInteractor = provideSmsRecipientsInteractorProvider.get() as ISmsRecipientsInteractor
            searchCompanySmsRecipientsPresenter.uiContactsDataMapper = userComponent.provideUiContactsDataMapperProvider.get() as UiContactsDataMapper
            searchCompanySmsRecipientsPresenter.companySmsContactsScreenTransitions = provideCompanySmsContactsScreenTransitionsProvider.get() as CompanySmsContactsScreenTransitions
            // A new CompanySmsMapper is constructed on every injection, from the user-level chat
            // items mapper and the app context.
            searchCompanySmsRecipientsPresenter.companySmsMapper = CompanySmsMapper(userComponent.provideChatItemsMapperProvider.get() as ChatItemsMapper, appComponent.contextProvider.get() as Context)
            searchCompanySmsRecipientsPresenter.analyticsParametersStorageHelper = userComponent.analyticsParametersStorageHelper()
        }
    }

    /**
     * Collects the per-flow inputs. smsEnabled and activity go through a check in build();
     * chatName does not and may stay null.
     */
    class ManageChatComponentBuilder(
        val appComponent: DaggerAppComponent.AppComponentImpl,
        val userComponent: DaggerAppComponent.UserComponentImpl
    ) : ManageChatComponent.Builder {
        var chatName: String? = null

        /**
         * Nullable only to mark "not set yet". The setter takes a non-null Boolean.
         */
        var smsEnabled: Boolean? = null

        var activity: Activity? = null

        override fun chatName(chatName: String?): ManageChatComponent.Builder {
            this.chatName = chatName
            return this
        }

        override fun smsEnabled(smsEnabled: Boolean): ManageChatComponent.Builder {
            this.smsEnabled = smsEnabled
            return this
        }

        override fun activity(activity: Activity): ManageChatComponent.Builder {
            this.activity = activity
            return this
        }

        /**
         * smsEnabled and activity are checked before the component is created. The manage-chat and
         * navigation modules are always new instances and cannot be supplied by the caller.
         */
        override fun build(): ManageChatComponent {
            Preconditions.a(Boolean::class.javaObjectType, smsEnabled)
            Preconditions.a(Activity::class.java, activity)
            return ManageChatComponentImpl(appComponent, userComponent, ManageChatModule(), ManageChatNavigationModule(), chatName, smsEnabled, activity)
        }
    }

    /**
     * Only the contacts loader and image loader modules can be supplied. Every other user-level
     * module is constructed fresh in build().
     */
    class UserComponentBuilder(
        val appComponent: DaggerAppComponent.AppComponentImpl
    ) : UserComponent.Builder {
        var filteredNamesJidsLoaderModule: ContactsLoaderModule? = null

        var imageLoaderModule: ImageLoaderModule? = null

        /**
         * The passed module is not stored, and build() never receives a SessionModule.
         */
        override fun sessionModule(sessionModule: SessionModule?): UserComponent.Builder {
            return this
        }

        override fun contactsLoaderModule(filteredNamesJidsLoaderModule: ContactsLoaderModule?): UserComponent.Builder {
            this.filteredNamesJidsLoaderModule = filteredNamesJidsLoaderModule
            return this
        }

        override fun imageLoaderModule(imageLoaderModule: ImageLoaderModule?): UserComponent.Builder {
            this.imageLoaderModule = imageLoaderModule
            return this
        }

        /**
         * A null or unset loader module falls back to a default instance. Passing null therefore
         * behaves like not calling the setter.
         */
        override fun build(): UserComponent {
            if (filteredNamesJidsLoaderModule == null) {
                filteredNamesJidsLoaderModule = ContactsLoaderModule()
            }
            if (imageLoaderModule == null) {
                imageLoaderModule = ImageLoaderModule()
            }
            return UserComponentImpl(appComponent, filteredNamesJidsLoaderModule, imageLoaderModule, MessagingModule(), MobileContactsModule(), SipManagerModule(), SearchOverChannelsModule(), ConditionEventsProviderModule(), SoftphoneModule())
        }
    }

    class MainComponentImpl(
        val appComponent: DaggerAppComponent.AppComponentImpl,
        val userComponent: DaggerAppComponent.UserComponentImpl
    ) : MainComponent {

        lateinit var provideChatsChooserInteractorProvider: Provider<*>

        lateinit var mainSectionsProvider: Provider<*>

        lateinit var messagingSmartRouterProvider: Provider<*>

        lateinit var provideNavigatorHolderProvider: Provider<*>

        override fun injectMainFragment(mainFragment: MainFragment) {
            mainFragment.mainSections = mainSectionsProvider.get() as MainSections
            mainFragment.glideRequests = userComponent.provideGlideRequestsProvider.get() as GlideRequests
            mainFragment.messagingSmartRouter = messagingSmartRouterProvider.get() as MessagingSmartRouter
        }

        override fun injectChatsChooserPresenter(chatsChooserPresenter: ChatsChooserPresenter) {
            chatsChooserPresenter.context = appComponent.contextProvider.get() as Context
            chatsChooserPresenter.chatsInteractor = provideChatsChooserInteractorProvider.get() as IChatsChooserInteractor
            chatsChooserPresenter.chatDisplayInfoMapper = userComponent.provideChatDisplayInfoMapperProvider.get() as ChatDisplayInfoMapper
        }
    }

    /**
     * App-level builder. The fields are set directly. contextModule is the only one without a
     * default.
     */
    class Builder {
        var contextModule: ContextModule? = null

        var utilsModule: UtilsModule? = null

        var firebaseRemoteConfigModule: FirebaseRemoteConfigModule? = null

        var amFirebaseRemoteConfigModule: AMFirebaseRemoteConfigModule? = null

        var pushModule: PushModule? = null

        var networkModule: OkHttpInterceptorsModule? = null

        var httpClientModule: HttpClientModule? = null

        var restApiModule: RestApiModule? = null

        var refreshTokenRepositoryModule: RefreshTokenRepositoryModule? = null

        var restApiGatewaysModule: RestApiGatewaysModule? = null

        var fireFlowModule: FireFlowModule? = null

        var authModule: AuthModule? = null

        var appResourcesModule: AppResourcesModule? = null

        var developerSettingsModule: DeveloperSettingsModule? = null

        var appConfigModule: AppConfigModule? = null

        var analyticsModule: AnalyticsModule? = null

        var navigationModule: NavigationModule? = null

        var dispatcherManagersModule: DispatcherManagersModule? = null

        fun build(): AppComponent {
            // The context module is checked before any defaults are filled in. A missing context
            // module is reported before any other module is created.
            Preconditions.a(ContextModule::class.java, contextModule)
            // Every other module left null is replaced with a default instance. A module set by
            // the caller is kept as is.
            if (utilsModule == null) {
                utilsModule = UtilsModule()
            }
            if (firebaseRemoteConfigModule == null) {
                firebaseRemoteConfigModule = FirebaseRemoteConfigModule()
            }
            if (amFirebaseRemoteConfigModule == null) {
                amFirebaseRemoteConfigModule = AMFirebaseRemoteConfigModule()
            }
            if (pushModule == null) {
                pushModule = PushModule()
            }
            if (networkModule == null) {
                networkModule = OkHttpInterceptorsModule()
            }
            if (httpClientModule == null) {
                httpClientModule = HttpClientModule()
            }
            if (restApiModule == null) {
                restApiModule = RestApiModule()
            }
            if (refreshTokenRepositoryModule == null) {
                refreshTokenRepositoryModule = RefreshTokenRepositoryModule()
            }
            if (restApiGatewaysModule == null) {
                restApiGatewaysModule = RestApiGatewaysModule()
            }
            if (fireFlowModule == null) {
                fireFlowModule = FireFlowModule()
            }
            if (authModule == null) {
                authModule = AuthModule()
            }
            if (appResourcesModule == null) {
                appResourcesModule = AppResourcesModule()
            }
            if (developerSettingsModule == null) {
                developerSettingsModule = DeveloperSettingsModule()
            }
            if (appConfigModule == null) {
                appConfigModule = AppConfigModule()
            }
            if (analyticsModule == null) {
                analyticsModule = AnalyticsModule()
            }
            if (navigationModule == null) {
                navigationModule = NavigationModule()
            }
            if (dispatcherManagersModule == null) {
                dispatcherManagersModule = DispatcherManagersModule()
            }
            // The argument order must match the AppComponentImpl constructor. networkModule is
            // passed in the position of the interceptors module, matching its declared type
            // OkHttpInterceptorsModule.
            return AppComponentImpl(contextModule, utilsModule, firebaseRemoteConfigModule, amFirebaseRemoteConfigModule, pushModule, networkModule, httpClientModule, restApiModule, refreshTokenRepositoryModule, restApiGatewaysModule, fireFlowModule, authModule, appResourcesModule, developerSettingsModule, appConfigModule, analyticsModule, navigationModule, dispatcherManagersModule)
        }
    }
}
