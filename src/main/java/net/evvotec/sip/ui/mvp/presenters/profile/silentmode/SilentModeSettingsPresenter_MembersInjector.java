/*
 * Sets the settings interactor, the SettingsDataMapper and the transitions on an already built
 * SilentModeSettingsPresenter. Providers for all three are captured in the constructor. Each
 * injectMembers call takes one value from each provider and writes it through a public static
 * setter, in a fixed order: interactor, mapper, transitions.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.silentmode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.silentmode.ISilentModeSettingsInteractor;
import net.evvotec.sip.ui.mvp.model.settings.SettingsDataMapper;
import net.evvotec.sip.ui.mvp.transitions.profile.silentmode.SilentModeSettingsTransitions;

/**
 * Dagger-generated injector: sets each injected member of SilentModeSettingsPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SilentModeSettingsPresenter_MembersInjector implements MembersInjector<SilentModeSettingsPresenter> {
  private final Provider<ISilentModeSettingsInteractor> silentModeSettingsInteractorProvider;
  private final Provider<SettingsDataMapper> dataMapperProvider;
  private final Provider<SilentModeSettingsTransitions> transitionsProvider;

  /**
   * Stores the providers as given; nothing is fetched until injectMembers runs.
   */
  public SilentModeSettingsPresenter_MembersInjector(Provider<ISilentModeSettingsInteractor> silentModeSettingsInteractorProvider, Provider<SettingsDataMapper> dataMapperProvider, Provider<SilentModeSettingsTransitions> transitionsProvider) {
    this.silentModeSettingsInteractorProvider = silentModeSettingsInteractorProvider;
    this.dataMapperProvider = dataMapperProvider;
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(SilentModeSettingsPresenter instance) {
    injectSilentModeSettingsInteractor(instance, silentModeSettingsInteractorProvider.get());
    // Runs between the interactor and transitions steps. If this get() throws, the interactor is
    // already set and transitions is not.
    injectDataMapper(instance, dataMapperProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter.silentModeSettingsInteractor")
  public static void injectSilentModeSettingsInteractor(SilentModeSettingsPresenter instance, ISilentModeSettingsInteractor silentModeSettingsInteractor) {
    // A direct write, so the presenter field has to stay non-private for this class to compile.
    instance.silentModeSettingsInteractor = silentModeSettingsInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter.dataMapper")
  public static void injectDataMapper(SilentModeSettingsPresenter instance, SettingsDataMapper dataMapper) {
    instance.dataMapper = dataMapper;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.silentmode.SilentModeSettingsPresenter.transitions")
  public static void injectTransitions(SilentModeSettingsPresenter instance, SilentModeSettingsTransitions transitions) {
    // Overwrites any earlier value in the transitions field; null passes through unchanged.
    instance.transitions = transitions;
  }
}
