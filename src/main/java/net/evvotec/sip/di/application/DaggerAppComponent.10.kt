package net.evvotec.sip.di.application

import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck

import javax.inject.Provider
import net.evvotec.sip.analytics.IAnalytics
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.data.repository.features.FeaturesRepository
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.di.application.user.profile.ProfileModule
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideCallBlockingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideCallThroughInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideChatSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideDefaultProfileItemsClickListenerFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideE911PortalInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideFmFmEditRuleInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideFmFmRingSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideFmFmRulesListInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideFmFmSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideGeneralSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideSettingsDataMapperFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideSilentModeScheduleSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideSilentModeSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailAddressesInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailGreetingInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailGreetingProviderInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailPinSettingInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvideVoicemailSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileModule_ProvidesSipSettingsInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideCallSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideCallingNetworkScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideCallingNetworkSettingScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideHuntGroupsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideMeetingSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideNavigatorHolderFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileEditStatusMessageTransitionFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileFmFmEditRuleScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileFmFmRingSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileFmFmRulesListScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileFmFmSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileScreenTransitionFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileSelectPresenceTransitionFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileVoicemailAddressesScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileVoicemailGreetingScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileVoicemailPinSettingScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideProfileVoicemailSettingsScreenTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideRouterFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideSilentModeScheduleSettingsTransitionsFactory
import net.evvotec.sip.di.application.user.profile.ProfileNavigationModule_ProvideSilentModeSettingsTransitionsFactory
import net.evvotec.sip.domain.analytics.CallRoutingPortalAnalyticsHelper
import net.evvotec.sip.domain.analytics.CallThroughAnalyticsHelper
import net.evvotec.sip.domain.analytics.EmergencyPortalAnalyticsHelper
import net.evvotec.sip.domain.interactors.callforwarding.CallForwardingInteractor_Factory
import net.evvotec.sip.domain.interactors.e911.IE911PortalInteractor
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor
import net.evvotec.sip.domain.interactors.profile.IProfileInteractor
import net.evvotec.sip.domain.interactors.profile.ProfileInteractor_Factory
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmSettingsInteractor
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailSettingsInteractor
import net.evvotec.sip.domain.interactors.settings.CallerIdInteractor_Factory
import net.evvotec.sip.domain.interactors.settings.HuntGroupsInteractor_Factory
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor
import net.evvotec.sip.ui.mvp.presenters.ProfileActivityPresenter
import net.evvotec.sip.ui.mvp.presenters.SettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter
import net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.settings.CallSettingsScreenTransitions
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailSettingsScreenTransitions
import net.evvotec.sip.ui.navigation.profile.ProfileSmartRouter_Factory
import net.evvotec.sip.utils.network.INetworkUtils

/**
 * Holds the profile-scoped object graph. Bindings are created lazily on first get() and live as
 * long as the ProfileComponentImpl that owns them.
 */
@DaggerGenerated
public class DaggerAppComponent {

  // Profile subcomponent: builds its scoped providers and injects the profile presenters.
  class ProfileComponentImpl(
    appComponentImpl: AppComponentImpl,
    userComponentImpl: UserComponentImpl,
    profileModule: ProfileModule,
  ) : ProfileComponent {
    /**
     * Kept so inject methods can reach app-level bindings, such as storages and analytics, that
     * this component does not wrap itself.
     */
    val appComponentImpl: AppComponentImpl

    /**
     * Kept so inject methods can reach user-level bindings, such as features and the feature
     * checker, directly.
     */
    val userComponentImpl: UserComponentImpl

    /**
     * Declared lateinit and typed as Provider<*>. Every one of these fields is assigned in init,
     * so nothing reads them uninitialized after construction. Callers cast the result of get() to
     * the expected type, and a mismatched binding fails with ClassCastException at injection time.
     */
    lateinit var navigatorHolderProvider: Provider<*>

    lateinit var providesRouterProvider: Provider<*>

    lateinit var profileSmartRouterProvider: Provider<*>

    lateinit var profileInteractorProvider: Provider<*>

    lateinit var provideDefaultProfileItemsClickListenerProvider: Provider<*>

    lateinit var provideGeneralSettingsInteractorProvider: Provider<*>

    lateinit var provideScreenTransitionProvider: Provider<*>

    lateinit var provideHuntGroupsInteractorProvider: Provider<*>

    lateinit var provideCallerIdInteractorProvider: Provider<*>

    lateinit var provideVoicemailGreetingProviderInteractorProvider: Provider<*>

    lateinit var provideVoicemailSettingsInteractorProvider: Provider<*>

    lateinit var provideVoicemailSettingsScreenTransitionsProvider: Provider<*>

    lateinit var provideVoicemailPinSettingInteractorProvider: Provider<*>

    lateinit var provideVoicemailPinSettingScreenTransitionsProvider: Provider<*>

    lateinit var provideVoicemailGreetingInteractorProvider: Provider<*>

    lateinit var provideVoicemailGreetingScreenTransitionsProvider: Provider<*>

    lateinit var provideVoicemailAddressesInteractorProvider: Provider<*>

    lateinit var provideVoicemailAddressesScreenTransitionsProvider: Provider<*>

    lateinit var provideFmFmSettingsInteractorProvider: Provider<*>

    lateinit var provideFmFmSettingsScreenTransitionsProvider: Provider<*>

    lateinit var provideFmFmEditRuleInteractorProvider: Provider<*>

    lateinit var provideFmFmEditRuleScreenTransitionsProvider: Provider<*>

    lateinit var provideFmFmRulesListInteractorProvider: Provider<*>

    lateinit var provideFmFmRulesListScreenTransitionsProvider: Provider<*>

    lateinit var provideFmFmRingSettingsInteractorProvider: Provider<*>

    lateinit var provideFmFmRingSettingsScreenTransitionsProvider: Provider<*>

    lateinit var provideSettingsInteractorProvider: Provider<*>

    lateinit var provideChatSettingsInteractorProvider: Provider<*>

    lateinit var provideSilentModeSettingsInteractorProvider: Provider<*>

    lateinit var provideSettingsDataMapperProvider: Provider<*>

    lateinit var provideSilentModeSettingsTransitionsProvider: Provider<*>

    lateinit var provideSilentModeScheduleSettingsInteractorProvider: Provider<*>

    lateinit var provideSilentModeScheduleSettingsTransitionsProvider: Provider<*>

    lateinit var provideProfileSelectPresenceTransitionProvider: Provider<*>

    lateinit var provideProfileEditStatusMessageTransitionProvider: Provider<*>

    lateinit var provideCallThroughInteractorProvider: Provider<*>

    lateinit var provideCallingNetworkSettingScreenTransitionsProvider: Provider<*>

    lateinit var provideCallingNetworkScreenTransitionsProvider: Provider<*>

    lateinit var provideE911PortalInteractorProvider: Provider<*>

    lateinit var provideCallSettingsScreenTransitionsProvider: Provider<*>

    lateinit var providesSipSettingsInteractorProvider: Provider<*>

    lateinit var provideHuntGroupsScreenTransitionsProvider: Provider<*>

    lateinit var provideCallBlockingsInteractorProvider: Provider<*>

    lateinit var callForwardingInteractorProvider: Provider<*>

    lateinit var provideMeetingSettingsScreenTransitionsProvider: Provider<*>

    /**
     * Assignment order only matters where a later factory reads an earlier local or field.
     * DoubleCheck.provider is lazy, so no get() runs during construction and no binding is created
     * until an inject method asks for it.
     */
    init {
      this.appComponentImpl = appComponentImpl
      this.userComponentImpl = userComponentImpl
      // One navigation module instance is created here and passed to every navigation factory
      // below. It is not a constructor argument, unlike profileModule, so callers cannot supply
      // their own.
      val profileNavigationModule = ProfileNavigationModule()
      // The navigator holder and the router are both built from the app-level cicerone provider.
      // They only talk to each other if that provider hands out one shared cicerone.
      this.navigatorHolderProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideNavigatorHolderFactory(
                  profileNavigationModule,
                  appComponentImpl.ciceroneProvider,
                )
          )
      // The router is held in a local because it feeds both the stored field and the smart router.
      // Both must see the same DoubleCheck, or the smart router would wrap a second router
      // instance.
      val router =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideRouterFactory(
                  profileNavigationModule,
                  appComponentImpl.ciceroneProvider,
                )
          )
      // Exposed as a field as well, so the router handed out by this component is the very
      // instance the smart router wraps.
      this.providesRouterProvider = router
      // Keep the smart router in a local so every screen-transition provider below receives this
      // one memoized instance. Wrapping the factory again per transition would give each
      // transition its own router.
      val profileSmartRouter = DoubleCheck.provider(ProfileSmartRouter_Factory(router))
      this.profileSmartRouterProvider = profileSmartRouter
      // Every binding in this component is wrapped in DoubleCheck. Each is created at most once
      // per ProfileComponentImpl and then reused by all presenters injected through it. A new
      // ProfileComponentImpl starts with fresh instances.
      this.profileInteractorProvider =
          DoubleCheck.provider(
              ProfileInteractor_Factory(
                userComponentImpl.contactRepositoryProvider,
                userComponentImpl.contactRepositoryProvider,
                userComponentImpl.presenceRepositoryProvider,
                userComponentImpl.userProfileRepositoryProvider,
                appComponentImpl.authPreferencesProvider,
                appComponentImpl.emergencyCallRepositoryProvider,
                userComponentImpl.planRepositoryProvider,
                appComponentImpl.globalStorageProvider,
                appComponentImpl.appStateRepositoryProvider,
                appComponentImpl.appPreferencesProvider,
                appComponentImpl.agreementRepositoryProvider,
                appComponentImpl.pushTokenRepositoryProvider,
                userComponentImpl.chatStorageProvider,
                appComponentImpl.analyticsProvider,
                userComponentImpl.userRepositoryProvider,
                userComponentImpl.statusMessageRepositoryProvider,
                appComponentImpl.sessionRepositoryProvider,
                userComponentImpl.userDataStorageProvider,
                userComponentImpl.blockedNumberRepositoryProvider,
                appComponentImpl.logoutAnalyticsHelperFactory,
                userComponentImpl.silentModeRepositoryProvider,
                appComponentImpl.appInfoRepositoryProvider,
                userComponentImpl.featureCheckerInteractorProvider,
                appComponentImpl.callingNetworkStorageFactory,
              )
          )
      // This provider depends only on profileModule and is still memoized, so one click listener
      // exists per component.
      this.provideDefaultProfileItemsClickListenerProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideDefaultProfileItemsClickListenerFactory(profileModule)
          )
      this.provideGeneralSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideGeneralSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.generalSettingsRepositoryProvider,
                )
          )
      this.provideScreenTransitionProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileScreenTransitionFactory(
                profileNavigationModule,
                profileSmartRouter,
              )
          )
      this.provideHuntGroupsInteractorProvider =
          DoubleCheck.provider(
              HuntGroupsInteractor_Factory(
                userComponentImpl.huntGroupsRepositoryProvider,
                userComponentImpl.silentModeRepositoryProvider,
              )
          )
      this.provideCallerIdInteractorProvider =
          DoubleCheck.provider(
              CallerIdInteractor_Factory(userComponentImpl.callerIdRepositoryProvider)
          )
      // Four voicemail interactors below read the same voicemail settings repository provider.
      // Each is memoized separately, so they are distinct objects that share only that repository.
      this.provideVoicemailGreetingProviderInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideVoicemailGreetingProviderInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider,
                )
          )
      this.provideVoicemailSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideVoicemailSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider,
                )
          )
      this.provideVoicemailSettingsScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileVoicemailSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideVoicemailPinSettingInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideVoicemailPinSettingInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider,
                  appComponentImpl.appConfigRepositoryProvider,
                )
          )
      this.provideVoicemailPinSettingScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileVoicemailPinSettingScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideVoicemailGreetingInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideVoicemailGreetingInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider,
                )
          )
      this.provideVoicemailGreetingScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileVoicemailGreetingScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideVoicemailAddressesInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideVoicemailAddressesInteractorFactory(
                  profileModule,
                  userComponentImpl.voicemailSettingsRepositoryProvider,
                  userComponentImpl.contactRepositoryProvider,
                  userComponentImpl.contactsFilterFactoryProvider,
                  appComponentImpl.appConfigRepositoryProvider,
                )
          )
      this.provideVoicemailAddressesScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileVoicemailAddressesScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      // The settings interactor and the rules-list interactor further down take the same three
      // inputs but are separate DoubleCheck instances. They are therefore never the same object.
      this.provideFmFmSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideFmFmSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider,
                  appComponentImpl.appConfigRepositoryProvider,
                  userComponentImpl.fmFmRuleNameAssignerProvider,
                )
          )
      // This and every transition provider below receive the shared smart router from the local
      // above. All profile screens built from one component navigate through that single router.
      this.provideFmFmSettingsScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileFmFmSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideFmFmEditRuleInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideFmFmEditRuleInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider,
                  userComponentImpl.fmFmRuleContactsProviderProvider,
                  userComponentImpl.fmFmRuleValidatorProvider,
                )
          )
      this.provideFmFmEditRuleScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileFmFmEditRuleScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideFmFmRulesListInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideFmFmRulesListInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider,
                  appComponentImpl.appConfigRepositoryProvider,
                  userComponentImpl.fmFmRuleNameAssignerProvider,
                )
          )
      this.provideFmFmRulesListScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileFmFmRulesListScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideFmFmRingSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideFmFmRingSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider,
                )
          )
      this.provideFmFmRingSettingsScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileFmFmRingSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.fmFmSettingsRepositoryProvider,
                  appComponentImpl.appConfigRepositoryProvider,
                )
          )
      this.provideChatSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideChatSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.chatSettingsRepositoryProvider,
                  userComponentImpl.chatStorageProvider,
                )
          )
      this.provideSilentModeSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideSilentModeSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.silentModeSettingsRepositoryProvider,
                  userComponentImpl.huntGroupsRepositoryProvider,
                  userComponentImpl.appAdministrationRepositoryProvider,
                )
          )
      this.provideSettingsDataMapperProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideSettingsDataMapperFactory(
                  profileModule,
                  appComponentImpl.contextProvider,
                )
          )
      this.provideSilentModeSettingsTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideSilentModeSettingsTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideSilentModeScheduleSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideSilentModeScheduleSettingsInteractorFactory(
                  profileModule,
                  userComponentImpl.silentModeSettingsRepositoryProvider,
                )
          )
      this.provideSilentModeScheduleSettingsTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideSilentModeScheduleSettingsTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideProfileSelectPresenceTransitionProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileSelectPresenceTransitionFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideProfileEditStatusMessageTransitionProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideProfileEditStatusMessageTransitionFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideCallThroughInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideCallThroughInteractorFactory(
                  profileModule,
                  userComponentImpl.callThroughRepositoryProvider,
                  appComponentImpl.callThroughStorageProvider,
                  userComponentImpl.countryCodeRepositoryProvider,
                  appComponentImpl.globalStorageProvider,
                )
          )
      this.provideCallingNetworkSettingScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideCallingNetworkSettingScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideCallingNetworkScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideCallingNetworkScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      // This interactor combines user-level storage and features with app-level client, SIP
      // settings, emergency and location bindings. It can only be created while both parent
      // components are alive.
      this.provideE911PortalInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideE911PortalInteractorFactory(
                  profileModule,
                  userComponentImpl.userDataStorageProvider,
                  appComponentImpl.clientInstanceStorageProvider,
                  appComponentImpl.clientInstanceRepositoryProvider,
                  appComponentImpl.sipSettingsRepositoryProvider,
                  appComponentImpl.emergencyCallRepositoryProvider,
                  appComponentImpl.locationRepositoryProvider,
                  userComponentImpl.featuresRepositoryProvider,
                )
          )
      this.provideCallSettingsScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideCallSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.providesSipSettingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvidesSipSettingsInteractorFactory(
                  profileModule,
                  appComponentImpl.contextProvider,
                  appComponentImpl.appConfigRepositoryProvider,
                  appComponentImpl.sipSettingsStorageProvider,
                )
          )
      this.provideHuntGroupsScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideHuntGroupsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
      this.provideCallBlockingsInteractorProvider =
          DoubleCheck.provider(
              ProfileModule_ProvideCallBlockingsInteractorFactory(
                  profileModule,
                  userComponentImpl.blockedNumberRepositoryProvider,
                  userComponentImpl.contactRepositoryProvider,
                  userComponentImpl.contactsDataSourceProvider,
                  userComponentImpl.configurationRepositoryProvider,
                )
          )
      this.callForwardingInteractorProvider =
          DoubleCheck.provider(
              CallForwardingInteractor_Factory(appComponentImpl.sipSettingsRepositoryProvider)
          )
      this.provideMeetingSettingsScreenTransitionsProvider =
          DoubleCheck.provider(
              ProfileNavigationModule_ProvideMeetingSettingsScreenTransitionsFactory(
                  profileNavigationModule,
                  profileSmartRouter,
                )
          )
    }

    override fun injectProfileActivity(presenter: ProfileActivityPresenter) {
      // The profile activity presenter receives only the caller ID interactor from this component.
      presenter.callerIdInteractor = provideCallerIdInteractorProvider.get() as ICallerIdInteractor
    }

    /**
     * Both members come from memoized providers, so repeated injections through this component set
     * the same interactor and transitions objects.
     */
    override fun injectFmFmSettings(presenter: FmFmSettingsPresenter) {
      presenter.fmFmSettingsInteractor =
          provideFmFmSettingsInteractorProvider.get() as IFmFmSettingsInteractor
      presenter.screenTransitions =
          provideFmFmSettingsScreenTransitionsProvider.get() as ProfileFmFmSettingsScreenTransitions
    }

    /**
     * Assigns every dependency of the settings presenter. A field left out here stays unset on the
     * presenter and is never injected elsewhere in this class.
     */
    override fun injectSettings(presenter: SettingsPresenter) {
      // The SIP settings storage is taken directly from the app component. The SIP settings
      // interactor built above wraps the same provider and is not used here.
      presenter.sipSettingsStorage =
          appComponentImpl.sipSettingsStorageProvider.get() as ISipSettingsStorage
      presenter.featureCheckerInteractor =
          userComponentImpl.featureCheckerInteractorProvider.get() as IFeatureCheckerInteractor
      // The three analytics helpers in this method are constructed anew on every call, unlike the
      // interactors, which come from memoized providers. Each receives whatever the analytics
      // provider returns at that moment.
      presenter.emergencyPortalAnalyticsHelper =
          EmergencyPortalAnalyticsHelper(appComponentImpl.analyticsProvider.get() as IAnalytics)
      presenter.e911PortalInteractor =
          provideE911PortalInteractorProvider.get() as IE911PortalInteractor
      // This is the same memoized caller ID interactor that injectProfileActivity hands out. The
      // profile activity and settings presenters therefore share one instance per component.
      presenter.callerIdInteractor = provideCallerIdInteractorProvider.get() as ICallerIdInteractor
      presenter.profileInteractor = profileInteractorProvider.get() as IProfileInteractor
      presenter.networkUtils = appComponentImpl.networkUtilsProvider.get() as INetworkUtils
      presenter.callRoutingPortalAnalyticsHelper =
          CallRoutingPortalAnalyticsHelper(appComponentImpl.analyticsProvider.get() as IAnalytics)
      presenter.callThroughAnalyticsHelper =
          CallThroughAnalyticsHelper(appComponentImpl.analyticsProvider.get() as IAnalytics)
      presenter.globalStorage = appComponentImpl.globalStorageProvider.get() as IGlobalStorage
      // This value comes from a method on the app component, not from a provider held here.
      // Whether it is shared across calls is decided there.
      presenter.callingNetworkStorage = appComponentImpl.createCallingNetworkStorage()
      presenter.callSettingsScreenTransitions =
          provideCallSettingsScreenTransitionsProvider.get() as CallSettingsScreenTransitions
    }

    /**
     * Injects the voicemail settings interactor and transitions from this component's memoized
     * providers, and the features repository from the user component.
     */
    override fun injectVoicemailSettings(presenter: VoicemailSettingsPresenter) {
      presenter.voicemailSettingsInteractor =
          provideVoicemailSettingsInteractorProvider.get() as IVoicemailSettingsInteractor
      presenter.screenTransitions =
          provideVoicemailSettingsScreenTransitionsProvider.get()
              as ProfileVoicemailSettingsScreenTransitions
      // This is the same user-level features repository provider that feeds the E911 portal
      // interactor. Whether the instance is shared depends on that provider's scope.
      presenter.featuresRepository =
          userComponentImpl.featuresRepositoryProvider.get() as FeaturesRepository
    }
  }
}
