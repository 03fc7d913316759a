package net.evvotec.sip.di.application

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.DoubleCheck
import javax.inject.Provider
import net.evvotec.sip.analytics.IAnalytics
import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig
import net.evvotec.sip.data.datasource.storages.IGlobalStorage
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage
import net.evvotec.sip.di.application.user.calls.CallsComponent
import net.evvotec.sip.di.application.user.calls.CallsModule
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideCallSoundManagerFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideCallSoundRepositoryFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideCallStateBroadcastReceiverFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideCallsInteractorFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideGsmCallsMonitorPreOreoFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideNetworkQualityInteractorFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideRegistrationBroadcastReceiverFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideRegistrationToneSwitcherFactory
import net.evvotec.sip.di.application.user.calls.CallsModule_ProvideSoftphoneServiceConnectionFactory
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailComponent
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailModule
import net.evvotec.sip.di.application.user.fwdvoicemail.ForwardVoicemailModule_ProvideForwardVoicemailInteractorFactory
import net.evvotec.sip.di.application.user.profile.ProfileComponent
import net.evvotec.sip.domain.analytics.call.CallAudioAnalyticsHelper
import net.evvotec.sip.domain.interactors.call.CallConnectionInteractorOreo
import net.evvotec.sip.domain.interactors.call.CallConnectionInteractorPreOreo
import net.evvotec.sip.domain.interactors.call.ICallContactsInteractor
import net.evvotec.sip.domain.interactors.call.ISoftphoneController
import net.evvotec.sip.domain.interactors.softphone.INativeCallsServiceFactory
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper
import net.evvotec.sip.domain.model.contact.IPhoneParser
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository
import net.evvotec.sip.service.call.CallsConnectionService
import net.evvotec.sip.service.call.CallsConnectionServiceOreo
import net.evvotec.sip.service.call.ICallsConnectionActionsProxy
import net.evvotec.sip.ui.fragments.CallFragment
import net.evvotec.sip.ui.fragments.CallFragment_MembersInjector
import net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter
import net.evvotec.sip.utils.network.INetworkUtils
import net.evvotec.sip.utils.ui.CallingUtils

@DaggerGenerated
class DaggerAppComponent {
    /**
     * Bindings that live as long as one calls component. Shared graphs come in through
     * appComponent and userComponent. Call-scoped singletons are the DoubleCheck fields declared
     * below.
     */
    class CallsComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl,
        val callsModule: CallsModule
    ) : CallsComponent {
        /**
         * Each DoubleCheck wrapper builds its value lazily on the first get() and then returns
         * that same instance. So every binding wrapped this way exists once per CallsComponentImpl
         * and is shared by everything injected through it.
         */
        var callsInteractor = DoubleCheck.provider(
            CallsModule_ProvideCallsInteractorFactory(
                callsModule,
                appComponent.globalStorageProvider,
                userComponent.contactRepositoryProvider
            )
        )
        var networkQualityInteractor = DoubleCheck.provider(
            CallsModule_ProvideNetworkQualityInteractorFactory(callsModule, appComponent.networkQualitySourceProvider)
        )
        var callSoundManager = DoubleCheck.provider(
            CallsModule_ProvideCallSoundManagerFactory(callsModule, appComponent.contextProvider)
        )
        /**
         * Must stay declared after callSoundManager, because that field is passed in while this
         * one is being initialized. The CallFragment and both connection services get the same
         * sound repository instance.
         */
        var callSoundRepository = DoubleCheck.provider(
            CallsModule_ProvideCallSoundRepositoryFactory(
                callsModule,
                appComponent.contextProvider,
                callSoundManager,
                appComponent.callSoundSettingsProvider
            )
        )
        /**
         * Only the pre-Oreo inject asks for this monitor. Because DoubleCheck is lazy, the Oreo
         * path never constructs it.
         */
        var gsmCallsMonitorPreOreo = DoubleCheck.provider(
            CallsModule_ProvideGsmCallsMonitorPreOreoFactory(
                callsModule,
                appComponent.contextProvider,
                appComponent.telephonyStateProvider
            )
        )
        var provideSoftphoneServiceConnectionProvider = DoubleCheck.provider(
            CallsModule_ProvideSoftphoneServiceConnectionFactory(
                callsModule,
                appComponent.networkUtilsProvider,
                userComponent.softphoneServiceProvider
            )
        )
        var registrationBroadcastReceiverProvider = DoubleCheck.provider(
            CallsModule_ProvideRegistrationBroadcastReceiverFactory(callsModule)
        )
        var callStateBroadcastReceiverProvider = DoubleCheck.provider(
            CallsModule_ProvideCallStateBroadcastReceiverFactory(callsModule)
        )
        /**
         * Depends on registrationBroadcastReceiverProvider and callSoundRepository, so it has to
         * remain the last field initialized. The receiver it is given is the same memoized one
         * handed to the connection interactors.
         */
        var registrationToneSwitcherProvider = DoubleCheck.provider(
            CallsModule_ProvideRegistrationToneSwitcherFactory(
                callsModule,
                appComponent.contextProvider,
                registrationBroadcastReceiverProvider,
                appComponent.registrationStateProvider,
                callSoundRepository
            )
        )

        /**
         * Fills both members of the Oreo service: interactor and actionsProxy. Everything is
         * resolved first, then passed positionally, so the argument order must match the
         * CallConnectionInteractorOreo constructor.
         */
        override fun inject(pushService: CallsConnectionServiceOreo) {
            // The provider types are erased, so each value is cast to the type the interactor
            // expects. A mismatch surfaces here as a ClassCastException at injection time, not at
            // compile time.
            val context = appComponent.contextProvider.get() as Context
            val notificationsRepository = userComponent.contactsProvider.get() as INotificationsRepository
            val soundRepository = callSoundRepository.get()
            val dataMapper = userComponent.callingPreferencesProvider.get() as CallsDataMapper
            val nativeCallsServiceFactory =
                userComponent.nativeCallsServiceProvider.get() as INativeCallsServiceFactory
            val connection = provideSoftphoneServiceConnectionProvider.get()
            val registrationStateReceiver = registrationBroadcastReceiverProvider.get()
            val callStateReceiver = callStateBroadcastReceiverProvider.get()
            val contactRepository = userComponent.contactRepositoryProvider.get() as IContactRepository
            val globalStorage = appComponent.globalStorageProvider.get() as IGlobalStorage
            val softphoneController = userComponent.softphoneControllerProvider.get() as ISoftphoneController
            // Not memoized: a new helper is built for every injection. It wraps whatever
            // IAnalytics instance the app component returns.
            val analyticsHelper = CallAudioAnalyticsHelper(appComponent.analyticsProvider.get() as IAnalytics)
            val toneSwitcher = registrationToneSwitcherProvider.get()
            val phoneParser = userComponent.notificationsRepositoryProvider.get() as IPhoneParser
            pushService.interactor = CallConnectionInteractorOreo(
                context,
                callStateReceiver,
                registrationStateReceiver,
                globalStorage,
                analyticsHelper,
                toneSwitcher,
                softphoneController,
                nativeCallsServiceFactory,
                dataMapper,
                phoneParser,
                soundRepository,
                contactRepository,
                notificationsRepository,
                connection
            )
            // Only the Oreo service gets an actions proxy. The pre-Oreo inject below leaves it
            // unset.
            pushService.actionsProxy =
                userComponent.callsConnectionActionsProxyProvider.get() as ICallsConnectionActionsProxy
        }

        /**
         * Calls-scoped values come from this component's DoubleCheck fields, so the fragment
         * shares them with the connection service. The rest come straight from the user or app
         * component providers.
         */
        override fun injectCallFragment(callFragment: CallFragment) {
            CallFragment_MembersInjector.injectCallsInteractor(callFragment, callsInteractor.get())
            CallFragment_MembersInjector.injectCallingUtils(
                callFragment,
                userComponent.callingUtilsProvider.get() as CallingUtils
            )
            CallFragment_MembersInjector.injectGlideRequests(
                callFragment,
                userComponent.glideRequestsProvider.get() as GlideRequests
            )
            CallFragment_MembersInjector.injectCallContactsInteractor(
                callFragment,
                userComponent.callContactsInteractorProvider.get() as ICallContactsInteractor
            )
            CallFragment_MembersInjector.injectNetworkUtils(
                callFragment,
                appComponent.networkUtilsProvider.get() as INetworkUtils
            )
            CallFragment_MembersInjector.injectAnalytics(
                callFragment,
                appComponent.analyticsProvider.get() as IAnalytics
            )
            CallFragment_MembersInjector.injectGlobalStorage(
                callFragment,
                appComponent.globalStorageProvider.get() as IGlobalStorage
            )
            CallFragment_MembersInjector.injectSipSettingsStorage(
                callFragment,
                appComponent.preferencesSipSettingsStorageProvider.get() as ISipSettingsStorage
            )
            CallFragment_MembersInjector.injectNetworkQualityInteractor(
                callFragment,
                networkQualityInteractor.get()
            )
            CallFragment_MembersInjector.injectRemoteConfig(
                callFragment,
                appComponent.remoteConfigProvider.get() as IRemoteConfig
            )
        }

        /**
         * Same dependencies as the Oreo variant plus the GSM calls monitor, which is passed
         * between the analytics helper and the tone switcher. No actions proxy is assigned.
         */
        override fun inject(pushService: CallsConnectionService) {
            val context = appComponent.contextProvider.get() as Context
            val notificationsRepository = userComponent.contactsProvider.get() as INotificationsRepository
            val soundRepository = callSoundRepository.get()
            val dataMapper = userComponent.callingPreferencesProvider.get() as CallsDataMapper
            val nativeCallsServiceFactory =
                userComponent.nativeCallsServiceProvider.get() as INativeCallsServiceFactory
            val gsmCallsMonitor = gsmCallsMonitorPreOreo.get()
            val connection = provideSoftphoneServiceConnectionProvider.get()
            val registrationStateReceiver = registrationBroadcastReceiverProvider.get()
            val callStateReceiver = callStateBroadcastReceiverProvider.get()
            val contactRepository = userComponent.contactRepositoryProvider.get() as IContactRepository
            val globalStorage = appComponent.globalStorageProvider.get() as IGlobalStorage
            val softphoneController = userComponent.softphoneControllerProvider.get() as ISoftphoneController
            val analyticsHelper = CallAudioAnalyticsHelper(appComponent.analyticsProvider.get() as IAnalytics)
            val toneSwitcher = registrationToneSwitcherProvider.get()
            val phoneParser = userComponent.notificationsRepositoryProvider.get() as IPhoneParser
            // Arguments are positional. Inserting or moving a parameter in
            // CallConnectionInteractorPreOreo requires the same change here.
            pushService.interactor = CallConnectionInteractorPreOreo(
                context,
                callStateReceiver,
                registrationStateReceiver,
                globalStorage,
                analyticsHelper,
                gsmCallsMonitor,
                toneSwitcher,
                softphoneController,
                nativeCallsServiceFactory,
                dataMapper,
                phoneParser,
                soundRepository,
                contactRepository,
                notificationsRepository,
                connection
            )
        }
    }

    /**
     * The constructor parameters are not stored. They are used only to build the memoized
     * forward-voicemail interactor, so they are reachable only during construction.
     */
    class ForwardVoicemailComponentImpl(
        appComponent: AppComponentImpl,
        userComponent: UserComponentImpl,
        forwardVoicemailModule: ForwardVoicemailModule
    ) : ForwardVoicemailComponent {
        /**
         * One interactor per component instance. Every presenter injected through this component
         * receives the same object.
         */
        var forwardVoicemailInteractor = DoubleCheck.provider(
            ForwardVoicemailModule_ProvideForwardVoicemailInteractorFactory(
                forwardVoicemailModule,
                userComponent.forwardVoicemailRepositoryProvider,
                userComponent.contactRepositoryProvider,
                userComponent.voicemailRepositoryProvider,
                appComponent.voicemailApiProvider,
                userComponent.notificationsRepositoryProvider
            )
        )

        override fun initialize() {
        }

        override fun injectForwardVoicemailPresenter(
            forwardVoicemailPresenter: ForwardVoicemailPresenter
        ) {
            // Calling get() triggers creation on first use. Later presenters reuse that instance.
            forwardVoicemailPresenter.interactor = forwardVoicemailInteractor.get()
        }
    }

    /**
     * Holds no eagerly built bindings; every provider is a lateinit field.
     */
    class ProfileComponentImpl(
        val appComponent: AppComponentImpl,
        val userComponent: UserComponentImpl
    ) : ProfileComponent {
        /**
         * Each lateinit provider must be assigned before it is first read. Reading it earlier
         * throws UninitializedPropertyAccessException rather than returning null.
         */
        lateinit var navigatorHolderProvider: Provider<*>
        lateinit var profileProvider: Provider<*>
        lateinit var networkUtilsProvider: Provider<*>
        lateinit var profileInteractorProvider: Provider<*>
        lateinit var defaultProfileItemsClickListenerProvider: Provider<*>
        lateinit var generalSettingsInteractorProvider: Provider<*>
        lateinit var huntGroupsProfileItemsClickListenerProvider: Provider<*>
        lateinit var callerIdInteractorProvider: Provider<*>
        lateinit var networkRepositoryProvider: Provider<*>
        lateinit var softphoneServiceProvider: Provider<*>
        lateinit var profileProvider2: Provider<*>
        lateinit var buildInfoProvider: Provider<*>
        lateinit var configurationRepositoryProvider: Provider<*>
        lateinit var editStatusMessageInteractorProvider: Provider<*>
        lateinit var settingsTransitionsProvider: Provider<*>
        lateinit var fmFmSettingsInteractorProvider: Provider<*>
        lateinit var fmFmSettingsScreenTransitionsProvider: Provider<*>
        lateinit var fmFmEditRuleInteractorProvider: Provider<*>
        lateinit var fmFmEditRuleScreenTransitionsProvider: Provider<*>
        lateinit var fmFmRulesListInteractorProvider: Provider<*>
        lateinit var fmFmRulesListScreenTransitionsProvider: Provider<*>
        lateinit var fmFmRingSettingsInteractorProvider: Provider<*>
        lateinit var fmFmRingSettingsScreenTransitionsProvider: Provider<*>
        lateinit var smsTemplatesProfileItemsClickListenerProvider: Provider<*>
        lateinit var callBlockingsInteractorProvider: Provider<*>
        lateinit var voicemailSettingsInteractorProvider: Provider<*>
        lateinit var deleteVoicemailConfirmInteractorProvider: Provider<*>
        lateinit var recorderInteractorProvider7: Provider<*>
        lateinit var contactsFilterFactoryProvider: Provider<*>
        lateinit var contactRepositoryProvider2: Provider<*>
        lateinit var personalInfoInteractorProvider: Provider<*>
        lateinit var callSessionRepositoryProvider: Provider<*>
        lateinit var twoFactorAuthTransitionsProvider: Provider<*>
        lateinit var disableTwoFactorAuthInteractorProvider: Provider<*>
        lateinit var globalStorageProvider: Provider<*>
        lateinit var callSettingsInteractorProvider: Provider<*>
        lateinit var callingNetworkInteractorProvider: Provider<*>
        lateinit var softphoneControllerProvider: Provider<*>
        lateinit var e911PortalInteractorProvider: Provider<*>
        lateinit var callThroughInteractorProvider: Provider<*>
        lateinit var callingNetworkSettingScreenTransitionsProvider: Provider<*>
        lateinit var callingNetworkScreenTransitionsProvider: Provider<*>
        lateinit var callSettingsScreenTransitionsProvider: Provider<*>
        lateinit var callForwardingInteractorProvider: Provider<*>
        lateinit var softphoneManagerProvider: Provider<*>
    }
}
