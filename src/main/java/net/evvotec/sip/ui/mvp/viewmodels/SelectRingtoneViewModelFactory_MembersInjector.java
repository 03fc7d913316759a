/*
 * Fills six fields of an existing SelectRingtoneViewModelFactory: the ringtones interactor, the
 * screen transitions, the RingtonesMapper, the RingtoneHelper, the connection-state service and
 * the ringtones analytics helper. The constructor stores one provider for each field.
 * injectMembers takes one value from every provider and writes it through that field's static
 * setter, in the same order as the constructor parameters. Each setter is public and static and
 * writes only its own field.
 */
package net.evvotec.sip.ui.mvp.viewmodels;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.analytics.RingtonesAnalyticsHelper;
import net.evvotec.sip.domain.interactors.call.IConnectionStateService;
import net.evvotec.sip.domain.interactors.ringtones.IRingtonesInteractor;
import net.evvotec.sip.ui.mvp.model.ringtones.RingtonesMapper;
import net.evvotec.sip.ui.mvp.transitions.profile.ringtones.SelectRingtoneScreenTransitions;
import net.evvotec.sip.utils.RingtoneHelper;

/**
 * Dagger-generated injector: sets each injected member of SelectRingtoneViewModelFactory from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SelectRingtoneViewModelFactory_MembersInjector implements MembersInjector<SelectRingtoneViewModelFactory> {
  /**
   * Read only in injectMembers, once per call, like the five providers below.
   */
  private final Provider<IRingtonesInteractor> ringtonesInteractorProvider;
  private final Provider<SelectRingtoneScreenTransitions> selectRingtoneScreenTransitionsProvider;
  private final Provider<RingtonesMapper> ringtonesMapperProvider;
  private final Provider<RingtoneHelper> ringtoneHelperProvider;
  private final Provider<IConnectionStateService> connectionStateServiceProvider;
  private final Provider<RingtonesAnalyticsHelper> ringtonesAnalyticsHelperProvider;

  /**
   * Parameter order matters: each provider lands in the field of its position, and the types alone
   * keep callers from swapping them.
   */
  public SelectRingtoneViewModelFactory_MembersInjector(Provider<IRingtonesInteractor> ringtonesInteractorProvider, Provider<SelectRingtoneScreenTransitions> selectRingtoneScreenTransitionsProvider, Provider<RingtonesMapper> ringtonesMapperProvider, Provider<RingtoneHelper> ringtoneHelperProvider, Provider<IConnectionStateService> connectionStateServiceProvider, Provider<RingtonesAnalyticsHelper> ringtonesAnalyticsHelperProvider) {
    this.ringtonesInteractorProvider = ringtonesInteractorProvider;
    this.selectRingtoneScreenTransitionsProvider = selectRingtoneScreenTransitionsProvider;
    this.ringtonesMapperProvider = ringtonesMapperProvider;
    this.ringtoneHelperProvider = ringtoneHelperProvider;
    this.connectionStateServiceProvider = connectionStateServiceProvider;
    this.ringtonesAnalyticsHelperProvider = ringtonesAnalyticsHelperProvider;
  }

  @Override
  public void injectMembers(SelectRingtoneViewModelFactory instance) {
    // Six steps run in order. If the fourth, ringtoneHelperProvider.get(), throws, the first three
    // fields are already set and connectionStateService and ringtonesAnalyticsHelper are not
    // written by this call.
    injectRingtonesInteractor(instance, ringtonesInteractorProvider.get());
    injectSelectRingtoneScreenTransitions(instance, selectRingtoneScreenTransitionsProvider.get());
    injectRingtonesMapper(instance, ringtonesMapperProvider.get());
    injectRingtoneHelper(instance, ringtoneHelperProvider.get());
    injectConnectionStateService(instance, connectionStateServiceProvider.get());
    injectRingtonesAnalyticsHelper(instance, ringtonesAnalyticsHelperProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory.ringtonesInteractor")
  public static void injectRingtonesInteractor(SelectRingtoneViewModelFactory instance, IRingtonesInteractor ringtonesInteractor) {
    // Plain assignment, so the factory's ringtonesInteractor field must not be private.
    instance.ringtonesInteractor = ringtonesInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory.selectRingtoneScreenTransitions")
  public static void injectSelectRingtoneScreenTransitions(SelectRingtoneViewModelFactory instance, SelectRingtoneScreenTransitions selectRingtoneScreenTransitions) {
    // Replaces any earlier transitions value; null is stored unchanged.
    instance.selectRingtoneScreenTransitions = selectRingtoneScreenTransitions;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory.ringtonesMapper")
  public static void injectRingtonesMapper(SelectRingtoneViewModelFactory instance, RingtonesMapper ringtonesMapper) {
    // Writes only the ringtonesMapper field and leaves the others as they are.
    instance.ringtonesMapper = ringtonesMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory.ringtoneHelper")
  public static void injectRingtoneHelper(SelectRingtoneViewModelFactory instance, RingtoneHelper ringtoneHelper) {
    // Direct write into ringtoneHelper, replacing what was there.
    instance.ringtoneHelper = ringtoneHelper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory.connectionStateService")
  public static void injectConnectionStateService(SelectRingtoneViewModelFactory instance, IConnectionStateService connectionStateService) {
    // Stores the connection-state service as given, null included.
    instance.connectionStateService = connectionStateService;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SelectRingtoneViewModelFactory.ringtonesAnalyticsHelper")
  public static void injectRingtonesAnalyticsHelper(SelectRingtoneViewModelFactory instance, RingtonesAnalyticsHelper ringtonesAnalyticsHelper) {
    // Sets the last field that injectMembers fills, after the other five have been written.
    instance.ringtonesAnalyticsHelper = ringtonesAnalyticsHelper;
  }
}
