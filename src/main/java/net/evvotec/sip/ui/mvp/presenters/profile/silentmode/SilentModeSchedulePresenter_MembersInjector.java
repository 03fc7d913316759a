/*
 * Fills three injected fields of a SilentModeSchedulePresenter: the schedule-settings interactor,
 * the SettingsDataMapper and the transitions. The constructor keeps one provider for each field.
 * injectMembers takes one value from every provider and writes it through the matching static
 * setter, in the order interactor, mapper, transitions. Each static setter writes exactly one
 * field and needs no injector instance.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.silentmode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeScheduleSettingsInteractor;
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper;
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeScheduleSettingsTransitions;

/**
 * Dagger-generated injector: sets each injected member of SilentModeSchedulePresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SilentModeSchedulePresenter_MembersInjector implements MembersInjector<SilentModeSchedulePresenter> {
  private final Provider<ISilentModeScheduleSettingsInteractor> silentModeScheduleSettingsInteractorProvider;
  private final Provider<SettingsDataMapper> dataMapperProvider;
  private final Provider<SilentModeScheduleSettingsTransitions> transitionsProvider;

  /**
   * All three providers are kept as passed, and a null one fails only when injectMembers calls its
   * get().
   */
  public SilentModeSchedulePresenter_MembersInjector(Provider<ISilentModeScheduleSettingsInteractor> silentModeScheduleSettingsInteractorProvider, Provider<SettingsDataMapper> dataMapperProvider, Provider<SilentModeScheduleSettingsTransitions> transitionsProvider) {
    this.silentModeScheduleSettingsInteractorProvider = silentModeScheduleSettingsInteractorProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(SilentModeSchedulePresenter instance) {
    // If a provider throws, the steps after it do not run. For example, a failing mapper provider
    // leaves the interactor newly set but transitions untouched.
    injectSilentModeScheduleSettingsInteractor(instance, silentModeScheduleSettingsInteractorProvider.get());
    injectDataMapper(instance, dataMapperProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter.silentModeScheduleSettingsInteractor")
  public static void injectSilentModeScheduleSettingsInteractor(SilentModeSchedulePresenter instance, ISilentModeScheduleSettingsInteractor silentModeScheduleSettingsInteractor) {
    instance.silentModeScheduleSettingsInteractor = silentModeScheduleSettingsInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter.dataMapper")
  public static void injectDataMapper(SilentModeSchedulePresenter instance, SettingsDataMapper dataMapper) {
    // Writes straight into the presenter's dataMapper field, which must not be private for this to
    // compile.
    instance.dataMapper = dataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSchedulePresenter.transitions")
  public static void injectTransitions(SilentModeSchedulePresenter instance, SilentModeScheduleSettingsTransitions transitions) {
    // Replaces any earlier transitions value, and a null argument is stored unchanged.
    instance.transitions = transitions;
  }
}
