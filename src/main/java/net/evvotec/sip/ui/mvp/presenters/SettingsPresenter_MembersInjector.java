/*
 * Dagger members injector for SettingsPresenter that sets eighteen fields. These are screen
 * transitions and a router, a Context, global, calling-network and SIP settings storages, and
 * profile, feature-checker, caller-ID, ringtone, emergency-portal and call-quality-feedback
 * interactors. The rest are a ringtone helper, the network repository, three analytics helpers and
 * the connection-state service. The constructor stores one provider per field; injectMembers asks
 * each provider for a value and passes it to the matching static setter, which writes the field
 * directly.
 */
package net.evvotec.sip.ui.mvp.presenters;

import android.content.Context;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.data.datasource.storages.ICallingNetworkStorage;
import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.ISipSettingsStorage;
import net.evvotec.sip.domain.analytics.CallRoutingPortalAnalyticsHelper;
import net.evvotec.sip.domain.analytics.CallThroughAnalyticsHelper;
import net.evvotec.sip.domain.analytics.EmergencyPortalAnalyticsHelper;
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor;
import net.evvotec.sip.domain.interactors.call.IConnectionStateService;
import net.evvotec.sip.domain.interactors.e911.IE911PortalInteractor;
import net.evvotec.sip.domain.interactors.features.IFeatureCheckerInteractor;
import net.evvotec.sip.domain.interactors.profile.IProfileInteractor;
import net.evvotec.sip.domain.interactors.ringtones.IRingtonesInteractor;
import net.evvotec.sip.domain.interactors.settings.ICallerIdInteractor;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.ui.mvp.transitions.profile.settings.CallSettingsRouter;
import net.evvotec.sip.ui.mvp.transitions.profile.settings.CallSettingsScreenTransitions;
import net.evvotec.sip.utils.RingtoneHelper;

/**
 * Dagger-generated injector: sets each injected member of SettingsPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SettingsPresenter_MembersInjector implements MembersInjector<SettingsPresenter> {
  /**
   * Navigation dependencies: the screen transitions and the router are supplied by separate
   * providers.
   */
  private final Provider<CallSettingsScreenTransitions> transitionsProvider;
  private final Provider<CallSettingsRouter> routerProvider;
  /**
   * The Context comes from a provider like the other dependencies, so the presenter holds
   * whichever Context that binding returns.
   */
  private final Provider<Context> contextProvider;
  /**
   * Three storages are injected separately: global, calling-network and SIP settings.
   */
  private final Provider<IGlobalStorage> globalStorageProvider;
  private final Provider<ICallingNetworkStorage> callingNetworkStorageProvider;
  private final Provider<ISipSettingsStorage> sipSettingsStorageProvider;
  /**
   * The interactors cover profile, feature checks, caller ID, ringtones, the emergency portal and
   * call quality feedback, each from its own provider.
   */
  private final Provider<IProfileInteractor> profileInteractorProvider;
  private final Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider;
  private final Provider<ICallerIdInteractor> callerIdInteractorProvider;
  private final Provider<IRingtonesInteractor> ringtonesInteractorProvider;
  /**
   * Typed IE911PortalInteractor, while the provider and the presenter field are named
   * emergencyPortalInteractor.
   */
  private final Provider<IE911PortalInteractor> emergencyPortalInteractorProvider;
  private final Provider<RingtoneHelper> ringtoneHelperProvider;
  private final Provider<INetworkRepository> networkRepositoryProvider;
  private final Provider<ICallQualityFeedbackInteractor> callQualityFeedbackInteractorProvider;
  /**
   * Three analytics helpers, one each for call routing portal, call-through and emergency portal.
   */
  private final Provider<CallRoutingPortalAnalyticsHelper> callRoutingPortalAnalyticsHelperProvider;
  private final Provider<CallThroughAnalyticsHelper> callThroughAnalyticsHelperProvider;
  private final Provider<EmergencyPortalAnalyticsHelper> emergencyPortalAnalyticsHelperProvider;
  /**
   * The connection-state service is the last provider and the last field injected.
   */
  private final Provider<IConnectionStateService> connectionStateServiceProvider;

  /**
   * All eighteen providers are taken positionally in field order and only stored. Each has a
   * distinct Provider type, so a misordered argument fails to compile instead of cross-wiring two
   * fields.
   */
  public SettingsPresenter_MembersInjector(Provider<CallSettingsScreenTransitions> transitionsProvider, Provider<CallSettingsRouter> routerProvider, Provider<Context> contextProvider, Provider<IGlobalStorage> globalStorageProvider, Provider<ICallingNetworkStorage> callingNetworkStorageProvider, Provider<ISipSettingsStorage> sipSettingsStorageProvider, Provider<IProfileInteractor> profileInteractorProvider, Provider<IFeatureCheckerInteractor> featureCheckerInteractorProvider, Provider<ICallerIdInteractor> callerIdInteractorProvider, Provider<IRingtonesInteractor> ringtonesInteractorProvider, Provider<IE911PortalInteractor> emergencyPortalInteractorProvider, Provider<RingtoneHelper> ringtoneHelperProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<ICallQualityFeedbackInteractor> callQualityFeedbackInteractorProvider, Provider<CallRoutingPortalAnalyticsHelper> callRoutingPortalAnalyticsHelperProvider, Provider<CallThroughAnalyticsHelper> callThroughAnalyticsHelperProvider, Provider<EmergencyPortalAnalyticsHelper> emergencyPortalAnalyticsHelperProvider, Provider<IConnectionStateService> connectionStateServiceProvider) {
    this.transitionsProvider = transitionsProvider;
    this.routerProvider = routerProvider;
    this.contextProvider = contextProvider;
    this.globalStorageProvider = globalStorageProvider;
    this.callingNetworkStorageProvider = callingNetworkStorageProvider;
    this.sipSettingsStorageProvider = sipSettingsStorageProvider;
    this.profileInteractorProvider = profileInteractorProvider;
    this.featureCheckerInteractorProvider = featureCheckerInteractorProvider;
    this.callerIdInteractorProvider = callerIdInteractorProvider;
    this.ringtonesInteractorProvider = ringtonesInteractorProvider;
    this.emergencyPortalInteractorProvider = emergencyPortalInteractorProvider;
    this.ringtoneHelperProvider = ringtoneHelperProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.callQualityFeedbackInteractorProvider = callQualityFeedbackInteractorProvider;
    this.callRoutingPortalAnalyticsHelperProvider = callRoutingPortalAnalyticsHelperProvider;
    this.callThroughAnalyticsHelperProvider = callThroughAnalyticsHelperProvider;
    this.emergencyPortalAnalyticsHelperProvider = emergencyPortalAnalyticsHelperProvider;
    this.connectionStateServiceProvider = connectionStateServiceProvider;
  }

  @Override
  public void injectMembers(SettingsPresenter instance) {
    // Fields are set in declaration order, with one get() per provider per call. If any provider
    // throws, the fields before it stay assigned and the later ones are left as they were.
    injectTransitions(instance, transitionsProvider.get());
    injectRouter(instance, routerProvider.get());
    // The Context is set third, after the navigation objects and before the storages.
    injectContext(instance, contextProvider.get());
    injectGlobalStorage(instance, globalStorageProvider.get());
    injectCallingNetworkStorage(instance, callingNetworkStorageProvider.get());
    injectSipSettingsStorage(instance, sipSettingsStorageProvider.get());
    // Interactors follow the storages; the order matters only when a provider throws partway
    // through.
    injectProfileInteractor(instance, profileInteractorProvider.get());
    injectFeatureCheckerInteractor(instance, featureCheckerInteractorProvider.get());
    injectCallerIdInteractor(instance, callerIdInteractorProvider.get());
    injectRingtonesInteractor(instance, ringtonesInteractorProvider.get());
    injectEmergencyPortalInteractor(instance, emergencyPortalInteractorProvider.get());
    // The ringtone helper is set after the ringtones interactor, in field order.
    injectRingtoneHelper(instance, ringtoneHelperProvider.get());
    injectNetworkRepository(instance, networkRepositoryProvider.get());
    injectCallQualityFeedbackInteractor(instance, callQualityFeedbackInteractorProvider.get());
    // The three analytics helpers are set one after another near the end.
    injectCallRoutingPortalAnalyticsHelper(instance, callRoutingPortalAnalyticsHelperProvider.get());
    injectCallThroughAnalyticsHelper(instance, callThroughAnalyticsHelperProvider.get());
    injectEmergencyPortalAnalyticsHelper(instance, emergencyPortalAnalyticsHelperProvider.get());
    // Once this returns, all eighteen fields hold values from their providers.
    injectConnectionStateService(instance, connectionStateServiceProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. The setter assigns
   * without a null check, replacing any previous value.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.transitions")
  public static void injectTransitions(SettingsPresenter instance, CallSettingsScreenTransitions transitions) {
    instance.transitions = transitions;
  }

  /**
   * Same pattern: a direct field write, so the router field must be accessible from this package.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.router")
  public static void injectRouter(SettingsPresenter instance, CallSettingsRouter router) {
    instance.router = router;
  }

  /**
   * Stores the Context exactly as the provider returned it.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.context")
  public static void injectContext(SettingsPresenter instance, Context context) {
    instance.context = context;
  }

  /**
   * Static, so the storage field can be set without an injector instance.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.globalStorage")
  public static void injectGlobalStorage(SettingsPresenter instance, IGlobalStorage globalStorage) {
    instance.globalStorage = globalStorage;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.callingNetworkStorage")
  public static void injectCallingNetworkStorage(SettingsPresenter instance, ICallingNetworkStorage callingNetworkStorage) {
    instance.callingNetworkStorage = callingNetworkStorage;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.sipSettingsStorage")
  public static void injectSipSettingsStorage(SettingsPresenter instance, ISipSettingsStorage sipSettingsStorage) {
    instance.sipSettingsStorage = sipSettingsStorage;
  }

  /**
   * Replaces whatever profile interactor the presenter held before.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.profileInteractor")
  public static void injectProfileInteractor(SettingsPresenter instance, IProfileInteractor profileInteractor) {
    instance.profileInteractor = profileInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.featureCheckerInteractor")
  public static void injectFeatureCheckerInteractor(SettingsPresenter instance, IFeatureCheckerInteractor featureCheckerInteractor) {
    instance.featureCheckerInteractor = featureCheckerInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.callerIdInteractor")
  public static void injectCallerIdInteractor(SettingsPresenter instance, ICallerIdInteractor callerIdInteractor) {
    instance.callerIdInteractor = callerIdInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.ringtonesInteractor")
  public static void injectRingtonesInteractor(SettingsPresenter instance, IRingtonesInteractor ringtonesInteractor) {
    instance.ringtonesInteractor = ringtonesInteractor;
  }

  /**
   * The annotation names the field emergencyPortalInteractor even though the type is
   * IE911PortalInteractor.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.emergencyPortalInteractor")
  public static void injectEmergencyPortalInteractor(SettingsPresenter instance, IE911PortalInteractor emergencyPortalInteractor) {
    instance.emergencyPortalInteractor = emergencyPortalInteractor;
  }

  /**
   * Direct assignment of the ringtone helper, with no checks.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.ringtoneHelper")
  public static void injectRingtoneHelper(SettingsPresenter instance, RingtoneHelper ringtoneHelper) {
    instance.ringtoneHelper = ringtoneHelper;
  }

  /**
   * The network repository is written here and not read by this injector again.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.networkRepository")
  public static void injectNetworkRepository(SettingsPresenter instance, INetworkRepository networkRepository) {
    instance.networkRepository = networkRepository;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.callQualityFeedbackInteractor")
  public static void injectCallQualityFeedbackInteractor(SettingsPresenter instance, ICallQualityFeedbackInteractor callQualityFeedbackInteractor) {
    instance.callQualityFeedbackInteractor = callQualityFeedbackInteractor;
  }

  /**
   * The first of the three analytics helper writes.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.callRoutingPortalAnalyticsHelper")
  public static void injectCallRoutingPortalAnalyticsHelper(SettingsPresenter instance, CallRoutingPortalAnalyticsHelper callRoutingPortalAnalyticsHelper) {
    instance.callRoutingPortalAnalyticsHelper = callRoutingPortalAnalyticsHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.callThroughAnalyticsHelper")
  public static void injectCallThroughAnalyticsHelper(SettingsPresenter instance, CallThroughAnalyticsHelper callThroughAnalyticsHelper) {
    instance.callThroughAnalyticsHelper = callThroughAnalyticsHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.emergencyPortalAnalyticsHelper")
  public static void injectEmergencyPortalAnalyticsHelper(SettingsPresenter instance, EmergencyPortalAnalyticsHelper emergencyPortalAnalyticsHelper) {
    instance.emergencyPortalAnalyticsHelper = emergencyPortalAnalyticsHelper;
  }

  /**
   * Final setter in field order; like the others it overwrites without checking for null.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.SettingsPresenter.connectionStateService")
  public static void injectConnectionStateService(SettingsPresenter instance, IConnectionStateService connectionStateService) {
    instance.connectionStateService = connectionStateService;
  }
}
