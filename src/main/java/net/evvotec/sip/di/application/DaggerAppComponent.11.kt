package net.evvotec.sip.di.application

import android.content.Context
import android.content.res.Resources
import com.github.terrakok.cicerone.NavigatorHolder
import dagger.internal.DaggerGenerated
import javax.inject.Provider
import net.evvotec.sip.analytics.IAnalytics
import net.evvotec.sip.authentication.data.repository.auth.IRefreshTokenRepository
import net.evvotec.sip.data.datasource.db.blocked.BlockedPhoneNumberMapper
import net.evvotec.sip.data.datasource.storages.DialogsToShowStorage
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.deeplink.pendo.PendoDeepLinkHandler
import net.evvotec.sip.di.application.user.UserSessionManager
import net.evvotec.sip.di.application.user.main.MeetingsDependenciesProvider
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.analytics.CallThroughAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.callforwarding.ICallForwardingInteractor
import net.evvotec.sip.domain.interactors.e911.IE911PortalInteractor
import net.evvotec.sip.domain.interactors.features.ChatFeaturesHelper
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.messaging.IFilePreviewInteractor
import net.evvotec.sip.domain.interactors.profile.ICallBlockingsInteractor
import net.evvotec.sip.domain.interactors.profile.IChatSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.IGeneralSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.IProfileInteractor
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmEditRuleInteractor
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRingSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRulesListInteractor
import net.evvotec.sip.domain.interactors.profile.settings.ISettingsInteractor
import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeScheduleSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailAddressesInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingProviderInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailPinSettingInteractor
import net.evvotec.sip.domain.interactors.settings.ICallThroughInteractor
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor
import net.evvotec.sip.domain.interactors.settings.SipSettingsInteractor
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.repository.app.IAppStateRepository
import net.evvotec.sip.domain.repository.configuration.IConfigurationRepository
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository
import net.evvotec.sip.ui.IDefaultProfileItemsClickListener
import net.evvotec.sip.ui.ProfileActivity
import net.evvotec.sip.ui.fragments.EditStatusMessageFragment
import net.evvotec.sip.ui.fragments.PresenceStatusSelectionFragment
import net.evvotec.sip.ui.fragments.ProfileFragment
import net.evvotec.sip.ui.fragments.ProfileFragment_MembersInjector
import net.evvotec.sip.ui.fragments.SettingsFragment
import net.evvotec.sip.ui.fragments.SettingsFragment_MembersInjector
import net.evvotec.sip.ui.fragments.profile.meeting.MeetingSettingsFragment
import net.evvotec.sip.ui.fragments.profile.voicemail.VoicemailGreetingFragment
import net.evvotec.sip.ui.mvp.model.contact.mobile.mapper.SyncStatusMapper
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper
import net.evvotec.sip.ui.mvp.presenters.CallBlockingsPresenter
import net.evvotec.sip.ui.mvp.presenters.CallForwardingPresenter
import net.evvotec.sip.ui.mvp.presenters.CallerIdPresenter
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.CallingNetworkSettingFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.ChatSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.E911PortalPresenter
import net.evvotec.sip.ui.mvp.presenters.HuntGroupsPresenter
import net.evvotec.sip.ui.mvp.presenters.MobileContactsSyncSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.ProfilePresenter
import net.evvotec.sip.ui.mvp.presenters.SearchCallBlockingPresenter
import net.evvotec.sip.ui.mvp.presenters.SipSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.SwitchToCarrierSettingFragmentPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.meeting.MeetingSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter
import net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter
import net.evvotec.sip.ui.mvp.transitions.EditStatusMessageTransitions
import net.evvotec.sip.ui.mvp.transitions.HuntGroupsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.SelectPresenceStatusScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.ProfileScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmEditRuleScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRingSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRulesListScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.meeting.ProfileMeetingSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.NetworkCallingSettingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeScheduleSettingsTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeSettingsTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailAddressesScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailGreetingScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailPinSettingScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter
import net.evvotec.sip.ui.service.messaging.IMessagingDispatcherManager
import net.evvotec.sip.utils.ILogoutHelper
import net.evvotec.sip.utils.http.HttpLoggingInterceptorExt
import net.evvotec.sip.utils.io.IFilesUtil
import net.evvotec.sip.utils.network.INetworkUtils
import net.evvotec.sip.utils.permissions.PermissionsManager
import net.evvotec.sip.utils.ui.AttachmentUtils

@DaggerGenerated
class DaggerAppComponent {

    /**
     * Implements ProfileComponent by drawing each dependency from one of three places: its own
     * Provider fields, the userComponent it was built with, or the appComponent. Some objects,
     * such as analytics helpers, mappers and deep-link handlers, are instead constructed on the
     * spot in each inject method.
     */
    class ProfileComponentImpl(val appComponent: AppComponentImpl,
            val userComponent: UserComponentImpl) : ProfileComponent {
        /**
         * All Provider fields are lateinit and star-projected. Every one must be assigned before
         * the first inject call, or Kotlin throws UninitializedPropertyAccessException. A provider
         * that yields the wrong type is only caught by the cast at get() time, as a
         * ClassCastException inside the inject method.
         */
        lateinit var navigatorHolder: Provider<*>
        
        lateinit var profileNavigation: Provider<*>
        
        lateinit var profileSmartRouter: Provider<*>
        
        lateinit var profileInteractor: Provider<*>
        
        lateinit var defaultProfileItemsClickListener: Provider<*>
        
        lateinit var generalSettingsInteractor: Provider<*>
        
        lateinit var profileScreenTransitions: Provider<*>
        
        lateinit var huntGroupsInteractor: Provider<*>
        
        lateinit var callerIdInteractor: Provider<*>
        
        lateinit var voicemailGreetingProviderInteractor: Provider<*>
        
        lateinit var voicemailSettingsInteractor: Provider<*>
        
        lateinit var voicemailSettingsScreenTransitions: Provider<*>
        
        lateinit var voicemailPinSettingInteractor: Provider<*>
        
        lateinit var voicemailPinSettingScreenTransitions: Provider<*>
        
        lateinit var voicemailGreetingInteractor: Provider<*>
        
        lateinit var voicemailGreetingScreenTransitions: Provider<*>
        
        lateinit var voicemailAddressesInteractor: Provider<*>
        
        lateinit var voicemailAddressesScreenTransitions: Provider<*>
        
        lateinit var fmFmSettingsInteractor: Provider<*>
        
        lateinit var fmFmSettingsScreenTransitions: Provider<*>
        
        lateinit var fmFmEditRuleInteractor: Provider<*>
        
        lateinit var fmFmEditRuleScreenTransitions: Provider<*>
        
        lateinit var fmFmRulesListInteractor: Provider<*>
        
        lateinit var fmFmRulesListScreenTransitions: Provider<*>
        
        lateinit var fmFmRingSettingsInteractor: Provider<*>
        
        lateinit var fmFmRingSettingsScreenTransitions: Provider<*>
        
        lateinit var settingsInteractor: Provider<*>
        
        lateinit var chatSettingsInteractor: Provider<*>
        
        lateinit var silentModeSettingsInteractor: Provider<*>
        
        lateinit var settingsDataMapper: Provider<*>
        
        lateinit var silentModeSettingsTransitions: Provider<*>
        
        lateinit var silentModeScheduleSettingsInteractor: Provider<*>
        
        lateinit var silentModeScheduleSettingsTransitions: Provider<*>
        
        lateinit var selectPresenceStatusScreenTransitions: Provider<*>
        
        lateinit var editStatusMessageTransitions: Provider<*>
        
        lateinit var callThroughInteractor: Provider<*>
        
        lateinit var callingNetworkSettingScreenTransitions: Provider<*>
        
        lateinit var callingNetworkScreenTransitions: Provider<*>
        
        lateinit var e911PortalInteractor: Provider<*>
        
        lateinit var sipSettingsInteractor: Provider<*>
        
        lateinit var huntGroupsScreenTransitions: Provider<*>
        
        lateinit var callBlockingsInteractor: Provider<*>
        
        lateinit var callForwardingInteractor: Provider<*>
        
        lateinit var meetingSettingsScreenTransitions: Provider<*>
        
        /**
         * Each inject method assigns its fields anew on every call. Injecting the same presenter
         * twice replaces its previous references with fresh get() results.
         */
        override fun injectSilentModeSchedulePresenter(presenter: SilentModeSchedulePresenter) {
            presenter.silentModeScheduleSettingsInteractor = silentModeScheduleSettingsInteractor.get() as ISilentModeScheduleSettingsInteractor
            // settingsDataMapper is the same Provider used by injectSilentModeSettingsPresenter.
            // Whether both presenters end up with one mapper instance depends on that Provider,
            // not on this method.
            presenter.settingsDataMapper = settingsDataMapper.get() as SettingsDataMapper
            presenter.silentModeScheduleSettingsTransitions = silentModeScheduleSettingsTransitions.get() as SilentModeScheduleSettingsTransitions
        }
        
        override fun injectCallingNetworkFragmentPresenter(presenter: CallingNetworkFragmentPresenter) {
            // createCallingNetworkStorage() is called separately by each injecting method: here,
            // in injectProfileActivity and in injectCallingNetworkSettingFragmentPresenter. No
            // reference is passed between them by this class.
            presenter.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            // A new CallThroughAnalyticsHelper is built per injection around the shared analytics
            // provider's current value. It is never reused across presenters.
            presenter.callThroughAnalyticsHelper = CallThroughAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
            presenter.callThroughInteractor = callThroughInteractor.get() as ICallThroughInteractor
            // The field is named networkCallingScreenTransitions, but it is filled from
            // callingNetworkScreenTransitions. The setting-screen variant goes to
            // CallingNetworkSettingFragmentPresenter instead.
            presenter.networkCallingScreenTransitions = callingNetworkScreenTransitions.get() as NetworkCallingScreenTransitions
        }
        
        override fun injectSwitchToCarrierSettingFragmentPresenter(presenter: SwitchToCarrierSettingFragmentPresenter) {
            presenter.globalStorage = appComponent.globalStorage.get() as IGlobalStorage
        }
        
        override fun injectSipSettingsPresenter(presenter: SipSettingsPresenter) {
            presenter.sipSettingsInteractor = sipSettingsInteractor.get() as SipSettingsInteractor
        }
        
        /**
         * ProfileActivity receives app-wide dependencies first, then its navigation pieces from
         * this component's own providers. navigatorHolder and profileSmartRouter come from
         * separate Provider fields, so any pairing between them relies on how those providers were
         * set up.
         */
        override fun injectProfileActivity(activity: ProfileActivity) {
            activity.userSessionManager = appComponent.userSessionManager.get() as UserSessionManager
            activity.globalStorage = appComponent.globalStorage.get() as IGlobalStorage
            activity.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            activity.appStateRepository = appComponent.appStateRepository.get() as IAppStateRepository
            activity.permissionsManager = appComponent.permissionsManager.get() as PermissionsManager
            activity.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            activity.messagingDispatcherManager = appComponent.messagingDispatcherManager.get() as IMessagingDispatcherManager
            activity.logoutHelper = appComponent.logoutHelper.get() as ILogoutHelper
            activity.dialogsToShowStorage = appComponent.defaultDialogsToShowStorage.get() as DialogsToShowStorage
            appComponent.createLogoutAnalyticsHelper()
            val mapper = userComponent.callsDataMapper.get() as CallsDataMapper
            activity.navigatorHolder = navigatorHolder.get() as NavigatorHolder
            activity.profileSmartRouter = profileSmartRouter.get() as ProfileSmartRouter
            activity.profileInteractor = profileInteractor.get() as IProfileInteractor
            // A new PendoDeepLinkHandler is created for each ProfileActivity injection, and
            // likewise for SettingsFragment. The two never share one.
            activity.pendoDeepLinkHandler = PendoDeepLinkHandler()
        }
        
        override fun injectEmptyA() {
        }
        
        override fun injectFmFmRulesListPresenter(presenter: FmFmRulesListPresenter) {
            presenter.fmFmRulesListInteractor = fmFmRulesListInteractor.get() as IFmFmRulesListInteractor
            presenter.fmFmRulesListScreenTransitions = fmFmRulesListScreenTransitions.get() as ProfileFmFmRulesListScreenTransitions
        }
        
        override fun injectEmptyB() {
        }
        
        override fun injectFmFmRingSettingsPresenter(presenter: FmFmRingSettingsPresenter) {
            presenter.fmFmRingSettingsInteractor = fmFmRingSettingsInteractor.get() as IFmFmRingSettingsInteractor
            presenter.fmFmRingSettingsScreenTransitions = fmFmRingSettingsScreenTransitions.get() as ProfileFmFmRingSettingsScreenTransitions
        }
        
        override fun injectFmFmEditRulePresenter(presenter: FmFmEditRulePresenter) {
            presenter.fmFmEditRuleInteractor = fmFmEditRuleInteractor.get() as IFmFmEditRuleInteractor
            presenter.fmFmEditRuleScreenTransitions = fmFmEditRuleScreenTransitions.get() as ProfileFmFmEditRuleScreenTransitions
        }
        
        override fun injectVoicemailAddressesPresenter(presenter: VoicemailAddressesPresenter) {
            presenter.voicemailAddressesInteractor = voicemailAddressesInteractor.get() as IVoicemailAddressesInteractor
            presenter.voicemailAddressesScreenTransitions = voicemailAddressesScreenTransitions.get() as ProfileVoicemailAddressesScreenTransitions
        }
        
        override fun injectVoicemailPinSettingPresenter(presenter: VoicemailPinSettingPresenter) {
            presenter.voicemailPinSettingInteractor = voicemailPinSettingInteractor.get() as IVoicemailPinSettingInteractor
            presenter.voicemailPinSettingScreenTransitions = voicemailPinSettingScreenTransitions.get() as ProfileVoicemailPinSettingScreenTransitions
        }
        
        override fun injectChatSettingsPresenter(presenter: ChatSettingsPresenter) {
            presenter.context = appComponent.context.get() as Context
            presenter.globalStorage = appComponent.globalStorage.get() as IGlobalStorage
            presenter.chatSettingsInteractor = chatSettingsInteractor.get() as IChatSettingsInteractor
            // filePreviewInteractor and attachmentUtils come from userComponent, whereas context
            // and globalStorage come from appComponent. Moving one of these to the other component
            // changes whose instance the presenter sees.
            presenter.filePreviewInteractor = userComponent.filePreviewInteractor.get() as IFilePreviewInteractor
            presenter.attachmentUtils = userComponent.attachmentUtils.get() as AttachmentUtils
        }
        
        override fun injectMeetingSettingsFragment(fragment: MeetingSettingsFragment) {
            // A fresh MeetingsDependenciesProvider is assembled on each injection. It gets an
            // OkHttp builder obtained from the HTTP client module at that moment, so the fragment
            // never shares a builder object handed out here.
            fragment.meetingsDependenciesProvider = MeetingsDependenciesProvider(
                    appComponent.refreshTokenRepository.get() as IRefreshTokenRepository,
                    HttpClientModule_ProvideCleanOkHttpClientBuilderFactory.provideCleanOkHttpClientBuilder(appComponent.httpClientModule),
                    appComponent.httpLoggingInterceptor.get() as HttpLoggingInterceptorExt,
                    userComponent.contactRepository.get() as IContactRepository,
                    appComponent.context.get() as Context,
                    appComponent.meetingAnalytics.get() as net.evvotec.logger.IAnalytics)
        }
        
        override fun injectHuntGroupsPresenter(presenter: HuntGroupsPresenter) {
            presenter.huntGroupsInteractor = huntGroupsInteractor.get() as IHuntGroupsInteractor
            presenter.huntGroupsScreenTransitions = huntGroupsScreenTransitions.get() as HuntGroupsScreenTransitions
        }
        
        /**
         * networkUtils is app-wide, while callForwardingInteractor comes from this component's
         * providers.
         */
        override fun injectCallForwardingPresenter(presenter: CallForwardingPresenter) {
            presenter.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            presenter.callForwardingInteractor = callForwardingInteractor.get() as ICallForwardingInteractor
        }
        
        override fun injectCallerIdPresenter(presenter: CallerIdPresenter) {
            presenter.callerIdInteractor = callerIdInteractor.get() as ICallerIdInteractor
        }
        
        override fun injectPresenceStatusSelectionFragment(fragment: PresenceStatusSelectionFragment) {
            // The field is named presenceStatusScreenTransitions, but it is filled from the
            // selectPresenceStatusScreenTransitions provider.
            fragment.presenceStatusScreenTransitions = selectPresenceStatusScreenTransitions.get() as SelectPresenceStatusScreenTransitions
        }
        
        /**
         * This mirrors injectCallingNetworkFragmentPresenter, except it takes the setting-screen
         * transitions. Both build their own CallThroughAnalyticsHelper and storage.
         */
        override fun injectCallingNetworkSettingFragmentPresenter(presenter: CallingNetworkSettingFragmentPresenter) {
            presenter.callingNetworkStorage = appComponent.createCallingNetworkStorage()
            presenter.callThroughAnalyticsHelper = CallThroughAnalyticsHelper(appComponent.analytics.get() as IAnalytics)
            presenter.callThroughInteractor = callThroughInteractor.get() as ICallThroughInteractor
            presenter.networkCallingSettingScreenTransitions = callingNetworkSettingScreenTransitions.get() as NetworkCallingSettingScreenTransitions
        }
        
        override fun injectSilentModeSettingsPresenter(presenter: SilentModeSettingsPresenter) {
            presenter.silentModeSettingsInteractor = silentModeSettingsInteractor.get() as ISilentModeSettingsInteractor
            presenter.settingsDataMapper = settingsDataMapper.get() as SettingsDataMapper
            presenter.silentModeSettingsTransitions = silentModeSettingsTransitions.get() as SilentModeSettingsTransitions
        }
        
        override fun injectVoicemailGreetingFragment(fragment: VoicemailGreetingFragment) {
            // VoicemailGreetingFragment is given the provider interactor.
            // VoicemailGreetingPresenter gets the separate voicemailGreetingInteractor.
            fragment.voicemailGreetingProviderInteractor = voicemailGreetingProviderInteractor.get() as IVoicemailGreetingProviderInteractor
        }
        
        override fun injectVoicemailGreetingPresenter(presenter: VoicemailGreetingPresenter) {
            presenter.voicemailGreetingInteractor = voicemailGreetingInteractor.get() as IVoicemailGreetingInteractor
            presenter.voicemailGreetingScreenTransitions = voicemailGreetingScreenTransitions.get() as ProfileVoicemailGreetingScreenTransitions
        }
        
        override fun injectEditStatusMessageFragment(fragment: EditStatusMessageFragment) {
            fragment.transitions = editStatusMessageTransitions.get() as EditStatusMessageTransitions
        }
        
        /**
         * Unlike CallBlockingsPresenter, the search presenter also receives appConfigRepository.
         * Both get a new BlockedPhoneNumberMapper built from Resources on every injection.
         */
        override fun injectSearchCallBlockingPresenter(presenter: SearchCallBlockingPresenter) {
            presenter.appConfigRepository = appComponent.appConfigRepository.get() as IAppConfigRepository
            presenter.callBlockingsInteractor = callBlockingsInteractor.get() as ICallBlockingsInteractor
            // Resources is reached through userComponent.appComponent, not through this class's
            // own appComponent field.
            presenter.blockedPhoneNumberMapper = BlockedPhoneNumberMapper(userComponent.appComponent.resources.get() as Resources)
        }
        
        override fun injectCallBlockingsPresenter(presenter: CallBlockingsPresenter) {
            presenter.callBlockingsInteractor = callBlockingsInteractor.get() as ICallBlockingsInteractor
            presenter.blockedPhoneNumberMapper = BlockedPhoneNumberMapper(userComponent.appComponent.resources.get() as Resources)
        }
        
        override fun injectProfilePresenter(presenter: ProfilePresenter) {
            // ProfilePresenter and HuntGroupsPresenter read the same huntGroupsInteractor
            // Provider. Any sharing of state between them depends on what that Provider returns.
            presenter.featureCheckerInteractor = userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor
            presenter.huntGroupsInteractor = huntGroupsInteractor.get() as IHuntGroupsInteractor
        }
        
        override fun injectMeetingSettingsPresenter(presenter: MeetingSettingsPresenter) {
            presenter.meetingSettingsScreenTransitions = meetingSettingsScreenTransitions.get() as ProfileMeetingSettingsScreenTransitions
        }
        
        override fun injectMobileContactsSyncSettingsPresenter(presenter: MobileContactsSyncSettingsPresenter) {
            val context = appComponent.context.get() as Context
            presenter.mobileContactsSyncInteractor = userComponent.mobileContactsSyncInteractor.get() as IMobileContactsSyncInteractor
            presenter.syncStatusMapper = userComponent.mobileContactsSyncStatusMapper.get() as SyncStatusMapper
        }
        
        /**
         * SettingsFragment and ProfileFragment are filled through their MembersInjector helpers
         * rather than by direct property assignment. A new dependency on either fragment needs a
         * matching helper call here.
         */
        override fun injectSettingsFragment(fragment: SettingsFragment) {
            SettingsFragment_MembersInjector.injectGlobalStorage(fragment, appComponent.globalStorage.get() as IGlobalStorage)
            SettingsFragment_MembersInjector.injectAppConfigRepository(fragment, appComponent.appConfigRepository.get() as IAppConfigRepository)
            SettingsFragment_MembersInjector.injectConfigurationRepository(fragment,
                    userComponent.configurationRepository.get() as IConfigurationRepository)
            SettingsFragment_MembersInjector.injectFilesUtil(fragment, appComponent.filesUtil.get() as IFilesUtil)
            SettingsFragment_MembersInjector.injectSettingsInteractor(fragment,
                    settingsInteractor.get() as ISettingsInteractor)
            // callsDataMapper, configurationRepository and softphoneController are taken from
            // userComponent, so they follow the user component's lifetime rather than the app's.
            SettingsFragment_MembersInjector.injectCallsDataMapper(fragment, userComponent.callsDataMapper.get() as CallsDataMapper)
            SettingsFragment_MembersInjector.injectSoftphoneController(fragment,
                    userComponent.softphoneController.get() as ISoftphoneController)
            SettingsFragment_MembersInjector.injectPendoDeepLinkHandler(fragment, PendoDeepLinkHandler())
        }
        
        override fun injectE911PortalPresenter(presenter: E911PortalPresenter) {
            presenter.networkUtils = appComponent.networkUtils.get() as INetworkUtils
            presenter.e911PortalInteractor = e911PortalInteractor.get() as IE911PortalInteractor
        }
        
        /**
         * ProfileFragment mixes all three sources. profileInteractor,
         * defaultProfileItemsClickListener, generalSettingsInteractor and profileScreenTransitions
         * come from this component; glideRequests, syncStatusMapper, featureCheckerInteractor and
         * chatFeaturesHelper from userComponent; the rest from appComponent.
         */
        override fun injectProfileFragment(fragment: ProfileFragment) {
            ProfileFragment_MembersInjector.injectProfileInteractor(fragment, profileInteractor.get() as IProfileInteractor)
            ProfileFragment_MembersInjector.injectGlideRequests(fragment, userComponent.glideRequests.get() as GlideRequests)
            ProfileFragment_MembersInjector.injectNetworkUtils(fragment, appComponent.networkUtils.get() as INetworkUtils)
            ProfileFragment_MembersInjector.injectGlobalStorage(fragment, appComponent.globalStorage.get() as IGlobalStorage)
            // createLoggerInteractor() is invoked per injection rather than read from a Provider,
            // so each ProfileFragment injection triggers its own call.
            ProfileFragment_MembersInjector.injectLoggerInteractor(fragment, appComponent.createLoggerInteractor())
            ProfileFragment_MembersInjector.injectFilesUtil(fragment, appComponent.filesUtil.get() as IFilesUtil)
            ProfileFragment_MembersInjector.injectDefaultProfileItemsClickListener(fragment,
                    defaultProfileItemsClickListener.get() as IDefaultProfileItemsClickListener)
            ProfileFragment_MembersInjector.injectGeneralSettingsInteractor(fragment, generalSettingsInteractor.get() as IGeneralSettingsInteractor)
            // The same mobileContactsSyncStatusMapper Provider also feeds
            // MobileContactsSyncSettingsPresenter.
            ProfileFragment_MembersInjector.injectSyncStatusMapper(fragment,
                    userComponent.mobileContactsSyncStatusMapper.get() as SyncStatusMapper)
            ProfileFragment_MembersInjector.injectFeatureCheckerInteractor(fragment,
                    userComponent.featureCheckerInteractor.get() as IFeatureCheckerInteractor)
            ProfileFragment_MembersInjector.injectChatFeaturesHelper(fragment, userComponent.chatFeaturesHelper.get() as ChatFeaturesHelper)
            ProfileFragment_MembersInjector.injectProfileScreenTransitions(fragment, profileScreenTransitions.get() as ProfileScreenTransitions)
            ProfileFragment_MembersInjector.injectAppConfigRepository(fragment, appComponent.appConfigRepository.get() as IAppConfigRepository)
        }
    }
}
