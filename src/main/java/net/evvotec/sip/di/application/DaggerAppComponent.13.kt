package net.evvotec.sip.di.application

import android.content.Context
import com.github.terrakok.cicerone.NavigatorHolder
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dagger.internal.DaggerGenerated
import javax.inject.Provider
import net.evvotec.anymeeting.common.ui.MeetingIntentParser
import net.evvotec.sip.analytics.IAnalytics
import net.evvotec.sip.authentication.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.model.notifications.manager.NotificationsDataMapper
import net.evvotec.sip.data.repository.settings.IEmergencySettingsRepository
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.di.application.user.main.MainComponent
import net.evvotec.sip.di.application.user.main.MeetingsDependenciesProvider
import net.evvotec.sip.domain.analytics.ChatsAnalyticsHelper
import net.evvotec.sip.domain.analytics.EmergencyPortalAnalyticsHelper
import net.evvotec.sip.domain.analytics.SearchOverChannelsAnalyticsHelper
import net.evvotec.sip.domain.analytics.accessibility.AccessibilityAnalyticsHelper
import net.evvotec.sip.domain.content.ContentRequestProcessorProvider
import net.evvotec.sip.domain.interactors.call.ICallRatingInteractor
import net.evvotec.sip.domain.interactors.call.ISoftphoneService
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryInteractor
import net.evvotec.sip.domain.interactors.chatshistory.IChatsHistoryProviderInteractor
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupProvider
import net.evvotec.sip.domain.interactors.e911.E911PortalInteractor
import net.evvotec.sip.domain.interactors.e911.IE911PortalInteractor
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.main.ICallHistoryInteractor
import net.evvotec.sip.domain.interactors.main.IContactsListInteractor
import net.evvotec.sip.domain.interactors.main.IContactsPagerInteractor
import net.evvotec.sip.domain.interactors.main.IMainInteractor
import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor
import net.evvotec.sip.domain.interactors.main.IVoicemailsInteractor
import net.evvotec.sip.domain.interactors.messaging.IChannelSearchInteractor
import net.evvotec.sip.domain.interactors.messaging.ICompanySmsRecentInteractor
import net.evvotec.sip.domain.interactors.releasenotes.IReleaseNotesInteractor
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor
import net.evvotec.sip.domain.interactors.suggestions.ISuggestionsInteractor
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.agreement.IAgreementRepository
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.domain.repository.features.IFeaturesRepository
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository
import net.evvotec.sip.ui.MainActivity
import net.evvotec.sip.ui.adapters.subscribers.FoundChannelsSubscriber
import net.evvotec.sip.ui.dialogs.EmergencyServiceDialog
import net.evvotec.sip.ui.fragments.CompanySmsRecentFragment
import net.evvotec.sip.ui.fragments.MessagingFragment
import net.evvotec.sip.ui.fragments.SearchCompanySmsChatsFragment
import net.evvotec.sip.ui.fragments.channels.search.FoundTopChannelsFragment
import net.evvotec.sip.ui.fragments.main.ChatsHistoryFragment
import net.evvotec.sip.ui.fragments.main.MeetingsFragment
import net.evvotec.sip.ui.fragments.voicemail.VoicemailFragment
import net.evvotec.sip.ui.mvp.model.chat.mapper.ChatItemsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.CompanySmsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.FoundChannelsMapper
import net.evvotec.sip.ui.mvp.model.chat.mapper.UiChatMapper
import net.evvotec.sip.ui.mvp.model.chat.search.SearchOverChannelsSections
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper
import net.evvotec.sip.ui.mvp.model.main.MainSections
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper
import net.evvotec.sip.ui.mvp.model.suggestions.UiSuggestionsMapper
import net.evvotec.sip.ui.mvp.presenters.CallRatingPresenter
import net.evvotec.sip.ui.mvp.presenters.CompanySmsRecentPresenter
import net.evvotec.sip.ui.mvp.presenters.ContactsFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncPresenter
import net.evvotec.sip.ui.mvp.presenters.SearchCompanySmsChatsPresenter
import net.evvotec.sip.ui.mvp.presenters.SuggestionsPresenter
import net.evvotec.sip.ui.mvp.presenters.VoicemailPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundContactsChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.channels.search.FoundTopChannelsPresenter
import net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryActionModePresenter
import net.evvotec.sip.ui.mvp.presenters.main.ChatsHistoryPresenter
import net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MainActivityPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MainFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter
import net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.messaging.MessagingNavigationHistory
import net.evvotec.sip.ui.navigation.messaging.MessagingSmartRouter
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.http.HttpLoggingInterceptorExt
import net.evvotec.sip.utils.network.INetworkUtils
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.ui.CallingUtils

/**
 * Outer holder for MainComponentImpl. The nested class is not inner, so it keeps no reference to a
 * DaggerAppComponent and gets its parent components only through its constructor.
 */
@DaggerGenerated
class DaggerAppComponent {
    /**
     * Dagger component for the main screens: fills the main activity, fragments and presenters
     * with their dependencies and builds a few of those dependencies.
     */
    class MainComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
    ) : MainComponent {
        /**
         * Every lateinit provider below must be assigned before any inject or create method that
         * reads it runs. Reading one that was never set throws
         * UninitializedPropertyAccessException, so the failure shows up at injection time, not at
         * construction. Each field is typed Provider<*>, so its type is checked only by the cast
         * at the point of use. A wrong binding fails with ClassCastException on the first
         * injection that reads it.
         */
        lateinit var contextProvider: Provider<*>

        lateinit var suggestionsInteractor: Provider<*>

        lateinit var uiSuggestionsMapper: Provider<*>

        lateinit var chatsChooserInteractor: Provider<*>

        lateinit var contactsListInteractor: Provider<*>

        lateinit var mainSectionsProvider: Provider<*>

        lateinit var interactorProvider: Provider<*>

        lateinit var messagingSmartRouterProvider: Provider<*>

        lateinit var callerIdInteractor: Provider<*>

        lateinit var huntGroupsInteractor: Provider<*>

        lateinit var mainInteractor: Provider<*>

        lateinit var contactsPagerInteractor: Provider<*>

        lateinit var companySmsGroupProvider: Provider<*>

        lateinit var meetingsInteractor: Provider<*>

        lateinit var callHistoryInteractor: Provider<*>

        lateinit var releaseNotesInteractor: Provider<*>

        lateinit var companySmsGroupEventsProcessor: Provider<*>

        lateinit var chatsHistoryInteractor: Provider<*>

        lateinit var chatsHistoryProviderInteractor: Provider<*>

        lateinit var chatsAnalyticsHelper: Provider<*>

        lateinit var voicemailsInteractor: Provider<*>

        lateinit var e911PortalInteractor: Provider<*>

        lateinit var navigatorHolder: Provider<*>

        /**
         * The dialog gets a new EmergencyPortalAnalyticsHelper on every injection. Only the
         * IAnalytics it wraps comes from a provider, so that part is shared or not according to
         * how appComponent.analytics is scoped.
         */
        override fun injectEmergencyServiceDialog(emergencyServiceDialog: EmergencyServiceDialog) {
            // A get() that returns null fails the cast with a NullPointerException, because the
            // target type is non-null. The same applies to every "get() as T" in this class.
            emergencyServiceDialog.emergencySettingsRepository =
                appComponent.emergencySettingsRepository.get() as IEmergencySettingsRepository
            emergencyServiceDialog.emergencyPortalAnalyticsHelper =
                EmergencyPortalAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
        }

        override fun injectMobileContactsSyncPresenter(mobileContactsSyncPresenter: MobileContactsSyncPresenter) {
            mobileContactsSyncPresenter.interactor =
                userComponent.mobileContactsSyncInteractor.get() as IMobileContactsSyncInteractor
        }

        /**
         * Release notes come from this component's own provider, not from userComponent, so
         * releaseNotesInteractor has to be set on this instance first.
         */
        override fun injectReleaseNotesPresenter(releaseNotesPresenter: ReleaseNotesPresenter) {
            releaseNotesPresenter.interactor = releaseNotesInteractor.get() as IReleaseNotesInteractor
        }

        /**
         * FoundTopChannelsPresenter, FoundContactsChannelsPresenter and FoundChannelsPresenter
         * read the same seven search dependencies from the same providers. A change to one usually
         * has to be made to all three. Only the contacts variant gets no FoundChannelsSubscriber.
         */
        override fun injectFoundTopChannelsPresenter(foundTopChannelsPresenter: FoundTopChannelsPresenter) {
            foundTopChannelsPresenter.channelSearchInteractor =
                userComponent.channelSearchInteractor.get() as IChannelSearchInteractor
            foundTopChannelsPresenter.contentRequestProcessorProvider =
                userComponent.contentRequestProcessorProvider.get() as ContentRequestProcessorProvider
            foundTopChannelsPresenter.foundChannelsMapper =
                userComponent.foundChannelsMapper.get() as FoundChannelsMapper
            foundTopChannelsPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            foundTopChannelsPresenter.chatFeaturesHelper =
                userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            foundTopChannelsPresenter.searchOverChannelsAnalyticsHelper =
                userComponent.searchOverChannelsAnalyticsHelper.get() as SearchOverChannelsAnalyticsHelper
            foundTopChannelsPresenter.searchOverChannelsAnalyticsParametersStorage =
                userComponent.analyticsParametersStorageHelper()
            foundTopChannelsPresenter.foundChannelsSubscriber =
                appComponent.foundChannelsSubscriber.get() as FoundChannelsSubscriber
        }

        override fun injectVoicemailFragment(voicemailFragment: VoicemailFragment) {
            voicemailFragment.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            voicemailFragment.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        override fun injectCallHistoryPresenter(callHistoryPresenter: CallHistoryPresenter) {
            callHistoryPresenter.callHistoryInteractor = callHistoryInteractor.get() as ICallHistoryInteractor
            callHistoryPresenter.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            callHistoryPresenter.uiContactsDataMapper =
                userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            callHistoryPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            callHistoryPresenter.callingUtils = userComponent.callingUtils.get() as CallingUtils
            callHistoryPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        /**
         * This presenter takes its interactor from userComponent but builds its mapper here. It
         * gets a CompanySmsMapper of its own, while its interactor is whatever that provider hands
         * out.
         */
        override fun injectCompanySmsRecentPresenter(companySmsRecentPresenter: CompanySmsRecentPresenter) {
            companySmsRecentPresenter.interactor =
                userComponent.companySmsRecentInteractor.get() as ICompanySmsRecentInteractor
            companySmsRecentPresenter.companySmsMapper = createCompanySmsMapper()
            companySmsRecentPresenter.uiContactsDataMapper =
                userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            companySmsRecentPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        /**
         * Builds a new CompanySmsMapper on every call, so two callers never share one. It combines
         * a user-level ChatItemsMapper with the application Context.
         */
        fun createCompanySmsMapper(): CompanySmsMapper =
            CompanySmsMapper(
                userComponent.chatItemsMapper.get() as ChatItemsMapper,
                appComponent.context.get() as Context
            )

        /**
         * Builds a new MeetingsDependenciesProvider on every call. MainActivity and
         * MeetingsFragment each get a separate one, even when they are injected one after the
         * other. Its inputs come from both parents: token refresh, HTTP client pieces, analytics
         * and Context from appComponent, and contacts from userComponent.
         */
        fun createMeetingsDependenciesProvider(): MeetingsDependenciesProvider =
            MeetingsDependenciesProvider(
                appComponent.refreshTokenRepository.get() as IRefreshTokenRepository,
                HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(
                    appComponent.httpClientModule
                ),
                appComponent.httpLoggingInterceptor.get() as HttpLoggingInterceptorExt,
                userComponent.contactRepository.get() as IContactRepository,
                appComponent.context.get() as Context,
                appComponent.meetingAnalytics.get() as net.evvotec.logger.IAnalytics
            )

        override fun initialize() {
        }

        override fun release() {
        }

        /**
         * E911PortalPresenter takes its interactor from the e911PortalInteractor provider.
         * MainActivityPresenter instead gets one built inline, so the two do not share an instance
         * through this component.
         */
        override fun injectE911PortalPresenter(e911PortalPresenter: E911PortalPresenter) {
            e911PortalPresenter.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            e911PortalPresenter.interactor = e911PortalInteractor.get() as IE911PortalInteractor
        }

        /**
         * MessagingFragment, SearchCompanySmsChatsFragment, ChatsHistoryFragment and
         * CompanySmsRecentFragment all read the router from messagingSmartRouterProvider and the
         * history from appComponent.messagingNavigationHistory. Whether they see the same router
         * and history is decided by how those providers are scoped. Only MessagingFragment also
         * receives the NavigatorHolder.
         */
        override fun injectMessagingFragment(messagingFragment: MessagingFragment) {
            messagingFragment.navigatorHolder = navigatorHolder.get() as NavigatorHolder
            messagingFragment.messagingSmartRouter = messagingSmartRouterProvider.get() as MessagingSmartRouter
            messagingFragment.navigationHistory =
                appComponent.messagingNavigationHistory.get() as MessagingNavigationHistory
        }

        override fun injectFoundTopChannelsFragment(foundTopChannelsFragment: FoundTopChannelsFragment) {
            foundTopChannelsFragment.searchOverChannelsSections =
                userComponent.searchOverChannelsSections.get() as SearchOverChannelsSections
        }

        override fun injectCallRatingPresenter(callRatingPresenter: CallRatingPresenter) {
            callRatingPresenter.interactor = userComponent.callRatingInteractor.get() as ICallRatingInteractor
        }

        /**
         * MainActivity draws from all three sources: application-level storages and repositories
         * from appComponent, calling and softphone pieces from userComponent, and a
         * MeetingsDependenciesProvider built here. None of these assignments reads another
         * injected field, so reordering them only changes when each provider first builds its
         * value.
         */
        override fun injectMainActivity(mainActivity: MainActivity) {
            mainActivity.userSessionManager = appComponent.userSessionManager.get() as UserSessionManager
            mainActivity.globalStorage = appComponent.globalStorage.get() as IGlobalStorage
            mainActivity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            mainActivity.appStateRepository = appComponent.appStateRepository.get() as IAppStateRepository
            mainActivity.permissionsManager = appComponent.permissionsManager.get() as PermissionsManager
            mainActivity.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            mainActivity.messagingDispatcherManager =
                appComponent.messagingDispatcherManager.get() as IMessagingDispatcherManager
            mainActivity.logoutHelper = appComponent.logoutHelper.get() as ILogoutHelper
            mainActivity.dialogsToShowStorage =
                appComponent.defaultDialogsToShowStorage.get() as DialogsToShowStorage
            appComponent.createLogoutAnalyticsHelper()
            mainActivity.callingUtils = userComponent.callingUtils.get() as CallingUtils
            mainActivity.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            mainActivity.callsDataMapper = userComponent.callsDataMapper.get() as CallsDataMapper
            val links = appComponent.firebaseDynamicLinks.get() as FirebaseDynamicLinks
            mainActivity.agreementRepository = appComponent.agreementRepository.get() as IAgreementRepository
            EmergencyPortalAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
            mainActivity.softphoneServiceManager = userComponent.softphoneService.get() as ISoftphoneService
            // This is a fresh provider, separate from the one MeetingsFragment receives.
            mainActivity.meetingsDependenciesProvider = createMeetingsDependenciesProvider()
            mainActivity.remoteConfig = appComponent.remoteConfig.get() as IRemoteConfig
        }

        override fun injectSearchCompanySmsChatsFragment(searchCompanySmsChatsFragment: SearchCompanySmsChatsFragment) {
            searchCompanySmsChatsFragment.router = messagingSmartRouterProvider.get() as MessagingSmartRouter
            searchCompanySmsChatsFragment.navigationHistory =
                appComponent.messagingNavigationHistory.get() as MessagingNavigationHistory
            searchCompanySmsChatsFragment.analyticsParametersStorage =
                userComponent.analyticsParametersStorageHelper()
        }

        override fun injectMessagingFragmentPresenter(messagingFragmentPresenter: MessagingFragmentPresenter) {
            messagingFragmentPresenter.chatFeaturesHelper =
                userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            messagingFragmentPresenter.chatsHistoryInteractor =
                chatsHistoryInteractor.get() as IChatsHistoryInteractor
        }

        override fun injectFoundContactsChannelsPresenter(foundContactsChannelsPresenter: FoundContactsChannelsPresenter) {
            foundContactsChannelsPresenter.channelSearchInteractor =
                userComponent.channelSearchInteractor.get() as IChannelSearchInteractor
            foundContactsChannelsPresenter.contentRequestProcessorProvider =
                userComponent.contentRequestProcessorProvider.get() as ContentRequestProcessorProvider
            foundContactsChannelsPresenter.foundChannelsMapper =
                userComponent.foundChannelsMapper.get() as FoundChannelsMapper
            foundContactsChannelsPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            foundContactsChannelsPresenter.chatFeaturesHelper =
                userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            foundContactsChannelsPresenter.searchOverChannelsAnalyticsHelper =
                userComponent.searchOverChannelsAnalyticsHelper.get() as SearchOverChannelsAnalyticsHelper
            foundContactsChannelsPresenter.searchOverChannelsAnalyticsParametersStorage =
                userComponent.analyticsParametersStorageHelper()
        }

        override fun injectChatsHistoryFragment(chatsHistoryFragment: ChatsHistoryFragment) {
            chatsHistoryFragment.glideRequests = userComponent.glideRequests.get() as GlideRequests
            chatsHistoryFragment.router = messagingSmartRouterProvider.get() as MessagingSmartRouter
            chatsHistoryFragment.navigationHistory =
                appComponent.messagingNavigationHistory.get() as MessagingNavigationHistory
        }

        /**
         * Sections, the pager interactor and the company SMS group provider come from this
         * component's own providers. Chat feature checks come from userComponent and app config
         * from appComponent.
         */
        override fun injectMainFragmentPresenter(mainFragmentPresenter: MainFragmentPresenter) {
            mainFragmentPresenter.interactor = contactsPagerInteractor.get() as IContactsPagerInteractor
            mainFragmentPresenter.mainSections = mainSectionsProvider.get() as MainSections
            mainFragmentPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            mainFragmentPresenter.featureCheckerInteractor =
                userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor
            mainFragmentPresenter.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            mainFragmentPresenter.companySmsGroupProvider = companySmsGroupProvider.get() as ICompanySmsGroupProvider
        }

        /**
         * The fragment only receives the dependency bundle. It builds nothing further from this
         * component.
         */
        override fun injectMeetingsFragment(meetingsFragment: MeetingsFragment) {
            meetingsFragment.meetingsDependenciesProvider = createMeetingsDependenciesProvider()
        }

        override fun injectFoundChannelsPresenter(foundChannelsPresenter: FoundChannelsPresenter) {
            foundChannelsPresenter.channelSearchInteractor =
                userComponent.channelSearchInteractor.get() as IChannelSearchInteractor
            foundChannelsPresenter.contentRequestProcessorProvider =
                userComponent.contentRequestProcessorProvider.get() as ContentRequestProcessorProvider
            foundChannelsPresenter.foundChannelsMapper = userComponent.foundChannelsMapper.get() as FoundChannelsMapper
            foundChannelsPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            foundChannelsPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            foundChannelsPresenter.searchOverChannelsAnalyticsHelper =
                userComponent.searchOverChannelsAnalyticsHelper.get() as SearchOverChannelsAnalyticsHelper
            foundChannelsPresenter.searchOverChannelsAnalyticsParametersStorage =
                userComponent.analyticsParametersStorageHelper()
            foundChannelsPresenter.foundChannelsSubscriber =
                appComponent.foundChannelsSubscriber.get() as FoundChannelsSubscriber
        }

        override fun injectSuggestionsPresenter(suggestionsPresenter: SuggestionsPresenter) {
            suggestionsPresenter.interactor = suggestionsInteractor.get() as ISuggestionsInteractor
            suggestionsPresenter.uiSuggestionsMapper = uiSuggestionsMapper.get() as UiSuggestionsMapper
        }

        override fun injectCompanySmsRecentFragment(companySmsRecentFragment: CompanySmsRecentFragment) {
            companySmsRecentFragment.router = messagingSmartRouterProvider.get() as MessagingSmartRouter
            companySmsRecentFragment.navigationHistory =
                appComponent.messagingNavigationHistory.get() as MessagingNavigationHistory
        }

        /**
         * Caller ID, hunt groups and the main interactor must be set on this component's providers
         * before the activity presenter is injected.
         */
        override fun injectMainActivityPresenter(mainActivityPresenter: MainActivityPresenter) {
            mainActivityPresenter.callerIdInteractor = callerIdInteractor.get() as ICallerIdInteractor
            mainActivityPresenter.huntGroupsInteractor = huntGroupsInteractor.get() as IHuntGroupsInteractor
            mainActivityPresenter.interactor = mainInteractor.get() as IMainInteractor
            // Built directly rather than taken from the e911PortalInteractor provider, so every
            // injection creates a new interactor. Its seven inputs mix user-level configuration
            // and features with application-level client instance, token, emergency and system
            // settings.
            mainActivityPresenter.e911PortalInteractor = E911PortalInteractor(
                userComponent.configurationRepository.get() as IConfigurationRepository,
                appComponent.clientInstanceStorage.get() as IClientInstanceStorage,
                appComponent.clientInstanceRepository.get() as IClientInstanceRepository,
                appComponent.refreshTokenRepository.get() as IRefreshTokenRepository,
                appComponent.emergencySettingsRepository.get() as IEmergencySettingsRepository,
                appComponent.systemSettingsRepository.get() as ISystemSettingsRepository,
                userComponent.featureStorage2.get() as IFeaturesRepository
            )
            mainActivityPresenter.logoutProvider = userComponent.logoutProvider.get() as NotificationsDataMapper
            // A new parser is made per injection. It takes no dependencies, so there is nothing to
            // share.
            mainActivityPresenter.meetingIntentParser = MeetingIntentParser()
            mainActivityPresenter.globalStorage = appComponent.globalStorage.get() as IGlobalStorage
            mainActivityPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
            // A new AccessibilityAnalyticsHelper is made on every injection from the application
            // Context and analytics.
            mainActivityPresenter.analyticsHelper = AccessibilityAnalyticsHelper(
                appComponent.context.get() as Context,
                appComponent.analytics.get() as IAnalytics
            )
        }

        /**
         * MeetingsPresenter and DummyMeetingsPresenter read the same meetingsInteractor provider,
         * so both see whatever instance that provider returns.
         */
        override fun injectMeetingsPresenter(meetingsPresenter: MeetingsPresenter) {
            meetingsPresenter.interactor = meetingsInteractor.get() as IMeetingsInteractor
        }

        /**
         * The presenter receives the application Context, not an activity one, so it can hold it
         * beyond a single screen.
         */
        override fun injectContactsFragmentPresenter(contactsFragmentPresenter: ContactsFragmentPresenter) {
            contactsFragmentPresenter.context = appComponent.context.get() as Context
            contactsFragmentPresenter.contactsListInteractor = contactsListInteractor.get() as IContactsListInteractor
            contactsFragmentPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            contactsFragmentPresenter.uiContactsDataMapper =
                userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            contactsFragmentPresenter.mobileContactsSyncInteractor =
                userComponent.mobileContactsSyncInteractor.get() as IMobileContactsSyncInteractor
            contactsFragmentPresenter.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            contactsFragmentPresenter.permissionsManager = appComponent.permissionsManager.get() as PermissionsManager
            contactsFragmentPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            contactsFragmentPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        override fun injectDummyMeetingsPresenter(dummyMeetingsPresenter: DummyMeetingsPresenter) {
            dummyMeetingsPresenter.interactor = meetingsInteractor.get() as IMeetingsInteractor
        }

        override fun injectSearchCompanySmsChatsPresenter(searchCompanySmsChatsPresenter: SearchCompanySmsChatsPresenter) {
            searchCompanySmsChatsPresenter.interactor =
                userComponent.companySmsRecentInteractor.get() as ICompanySmsRecentInteractor
            createCompanySmsMapper()
            val contactsDataMapper = userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            searchCompanySmsChatsPresenter.appConfigRepository =
                appComponent.appConfigRepository.get() as IAppConfigRepository
            createCompanySmsMapper()
            searchCompanySmsChatsPresenter.foundChannelsMapper =
                userComponent.foundChannelsMapper.get() as FoundChannelsMapper
        }

        /**
         * The chats list presenter uses two interactors from this component, history and history
         * provider, plus mappers from userComponent. userContactsMapper is built by userComponent
         * on each injection rather than read from a provider.
         */
        override fun injectChatsHistoryPresenter(chatsHistoryPresenter: ChatsHistoryPresenter) {
            chatsHistoryPresenter.context = appComponent.context.get() as Context
            chatsHistoryPresenter.chatsHistoryInteractor = chatsHistoryInteractor.get() as IChatsHistoryInteractor
            chatsHistoryPresenter.chatsHistoryProviderInteractor =
                chatsHistoryProviderInteractor.get() as IChatsHistoryProviderInteractor
            chatsHistoryPresenter.uiChatMapper = userComponent.uiChatMapper.get() as UiChatMapper
            chatsHistoryPresenter.userContactsMapper = userComponent.createChannelContactMapper()
            chatsHistoryPresenter.uiContactsDataMapper =
                userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            chatsHistoryPresenter.uiPresenceDataMapper =
                userComponent.uiPresenceDataMapper.get() as UiPresenceDataMapper
            chatsHistoryPresenter.chatFeaturesHelper = userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            val callingUtils = userComponent.callingUtils.get() as CallingUtils
            chatsHistoryPresenter.chatsAnalyticsHelper = chatsAnalyticsHelper.get() as ChatsAnalyticsHelper
            chatsHistoryPresenter.analyticsParametersStorage = userComponent.analyticsParametersStorageHelper()
        }

        /**
         * The action-mode presenter shares the chatsHistoryInteractor provider with
         * ChatsHistoryPresenter and MessagingFragmentPresenter.
         */
        override fun injectChatsHistoryActionModePresenter(chatsHistoryActionModePresenter: ChatsHistoryActionModePresenter) {
            chatsHistoryActionModePresenter.interactor = chatsHistoryInteractor.get() as IChatsHistoryInteractor
            chatsHistoryActionModePresenter.chatFeaturesHelper =
                userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper
            val context = appComponent.context.get() as Context
        }

        /**
         * Voicemail playback and calls go through the same userComponent softphone provider that
         * MainActivity uses.
         */
        override fun injectVoicemailPresenter(voicemailPresenter: VoicemailPresenter) {
            voicemailPresenter.interactor = voicemailsInteractor.get() as IVoicemailsInteractor
            voicemailPresenter.uiContactsDataMapper = userComponent.uiContactsDataMapper.get() as UiContactsDataMapper
            voicemailPresenter.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            voicemailPresenter.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            voicemailPresenter.featureCheckerInteractor =
                userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor
            voicemailPresenter.softphoneServiceManager = userComponent.softphoneService.get() as ISoftphoneService
        }
    }
}
