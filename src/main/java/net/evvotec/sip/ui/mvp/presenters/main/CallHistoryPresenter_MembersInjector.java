/*
 * Supplies a CallHistoryPresenter with its nine collaborators after it has been constructed: the
 * call history interactor, the network repository, the contacts and presence UI mappers, the
 * calling utilities, the analytics parameter storage, the hunt groups interactor, the connection
 * state service and the calls data mapper. The constructor only stores one Provider per
 * dependency. injectMembers resolves each provider and routes the value through a public static
 * setter, so code can either inject everything at once or set single fields. No state is shared
 * between injections beyond the stored providers.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.AnalyticsParametersStorageHelper;
import net.evvotec.sip.domain.interactors.call.IConnectionStateService;
import net.evvotec.sip.domain.interactors.main.ICallHistoryInteractor;
import net.evvotec.sip.domain.interactors.settings.IHuntGroupsInteractor;
import net.evvotec.sip.domain.model.call.mapper.CallsDataMapper;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.ui.mvp.model.contact.mapper.UiContactsDataMapper;
import net.evvotec.sip.ui.mvp.model.presence.mapper.UiPresenceDataMapper;
import net.evvotec.sip.utils.ui.CallingUtils;

/**
 * Dagger-generated injector: sets each injected member of CallHistoryPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class CallHistoryPresenter_MembersInjector implements MembersInjector<CallHistoryPresenter> {
  /**
   * One final Provider per presenter field. The injector holds no resolved values between
   * injections.
   */
  private final Provider<ICallHistoryInteractor> callHistoryInteractorProvider;
  private final Provider<INetworkRepository> networkRepositoryProvider;
  private final Provider<UiContactsDataMapper> contactsDataMapperProvider;
  private final Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider;
  private final Provider<CallingUtils> callingUtilsProvider;
  private final Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider;
  private final Provider<IHuntGroupsInteractor> huntGroupsInteractorProvider;
  private final Provider<IConnectionStateService> connectionStateServiceProvider;
  private final Provider<CallsDataMapper> callsDataMapperProvider;

  /**
   * Nine parameters in the same order as the fields. The type arguments all differ and generics
   * are invariant, so passing two in swapped positions fails to compile.
   */
  public CallHistoryPresenter_MembersInjector(Provider<ICallHistoryInteractor> callHistoryInteractorProvider, Provider<INetworkRepository> networkRepositoryProvider, Provider<UiContactsDataMapper> contactsDataMapperProvider, Provider<UiPresenceDataMapper> uiPresenceDataMapperProvider, Provider<CallingUtils> callingUtilsProvider, Provider<AnalyticsParametersStorageHelper> analyticsParametersStorageProvider, Provider<IHuntGroupsInteractor> huntGroupsInteractorProvider, Provider<IConnectionStateService> connectionStateServiceProvider, Provider<CallsDataMapper> callsDataMapperProvider) {
    this.callHistoryInteractorProvider = callHistoryInteractorProvider;
    this.networkRepositoryProvider = networkRepositoryProvider;
    this.contactsDataMapperProvider = contactsDataMapperProvider;
    this.uiPresenceDataMapperProvider = uiPresenceDataMapperProvider;
    this.callingUtilsProvider = callingUtilsProvider;
    this.analyticsParametersStorageProvider = analyticsParametersStorageProvider;
    this.huntGroupsInteractorProvider = huntGroupsInteractorProvider;
    this.connectionStateServiceProvider = connectionStateServiceProvider;
    this.callsDataMapperProvider = callsDataMapperProvider;
  }

  @Override
  public void injectMembers(CallHistoryPresenter instance) {
    injectCallHistoryInteractor(instance, callHistoryInteractorProvider.get());
    // If any get() throws, the method stops at that line. Fields set on earlier lines keep their
    // new values, and later fields stay as they were.
    injectNetworkRepository(instance, networkRepositoryProvider.get());
    injectContactsDataMapper(instance, contactsDataMapperProvider.get());
    injectUiPresenceDataMapper(instance, uiPresenceDataMapperProvider.get());
    injectCallingUtils(instance, callingUtilsProvider.get());
    injectAnalyticsParametersStorage(instance, analyticsParametersStorageProvider.get());
    injectHuntGroupsInteractor(instance, huntGroupsInteractorProvider.get());
    injectConnectionStateService(instance, connectionStateServiceProvider.get());
    // The calls data mapper is set last. None of the setters reads another field, so their order
    // does not affect the outcome.
    injectCallsDataMapper(instance, callsDataMapperProvider.get());
  }

  /**
   * The annotation string records which presenter field this setter targets.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.callHistoryInteractor")
  public static void injectCallHistoryInteractor(CallHistoryPresenter instance, ICallHistoryInteractor callHistoryInteractor) {
    // Straight assignment with no null check. The presenter field must not be private or final for
    // this to compile.
    instance.callHistoryInteractor = callHistoryInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.networkRepository")
  public static void injectNetworkRepository(CallHistoryPresenter instance, INetworkRepository networkRepository) {
    instance.networkRepository = networkRepository;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.contactsDataMapper")
  public static void injectContactsDataMapper(CallHistoryPresenter instance, UiContactsDataMapper contactsDataMapper) {
    // The presenter field is named contactsDataMapper but holds a UiContactsDataMapper, which is
    // distinct from the CallsDataMapper set by injectCallsDataMapper.
    instance.contactsDataMapper = contactsDataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.uiPresenceDataMapper")
  public static void injectUiPresenceDataMapper(CallHistoryPresenter instance, UiPresenceDataMapper uiPresenceDataMapper) {
    instance.uiPresenceDataMapper = uiPresenceDataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.callingUtils")
  public static void injectCallingUtils(CallHistoryPresenter instance, CallingUtils callingUtils) {
    instance.callingUtils = callingUtils;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.analyticsParametersStorage")
  public static void injectAnalyticsParametersStorage(CallHistoryPresenter instance, AnalyticsParametersStorageHelper analyticsParametersStorage) {
    // The field is named analyticsParametersStorage, though its type is
    // AnalyticsParametersStorageHelper.
    instance.analyticsParametersStorage = analyticsParametersStorage;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.huntGroupsInteractor")
  public static void injectHuntGroupsInteractor(CallHistoryPresenter instance, IHuntGroupsInteractor huntGroupsInteractor) {
    instance.huntGroupsInteractor = huntGroupsInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.connectionStateService")
  public static void injectConnectionStateService(CallHistoryPresenter instance, IConnectionStateService connectionStateService) {
    instance.connectionStateService = connectionStateService;
  }

  /**
   * Public and static, so a caller can replace just this mapper on an existing presenter without
   * touching the other eight fields.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.CallHistoryPresenter.callsDataMapper")
  public static void injectCallsDataMapper(CallHistoryPresenter instance, CallsDataMapper callsDataMapper) {
    instance.callsDataMapper = callsDataMapper;
  }
}
