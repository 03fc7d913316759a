/*
 * Fills an existing FmFmSettingsPresenter with its settings interactor and its screen transitions.
 * The two providers are stored by the constructor. injectMembers pulls one value from each
 * provider and hands it to the static setter for that field, in a fixed order: interactor, then
 * transitions.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmSettingsInteractor;
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmSettingsScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of FmFmSettingsPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class FmFmSettingsPresenter_MembersInjector implements MembersInjector<FmFmSettingsPresenter> {
  /**
   * Stored without a null check, so a null provider fails only when injectMembers calls get() on
   * it.
   */
  private final Provider<IFmFmSettingsInteractor> fmfmSettingsInteractorProvider;
  private final Provider<ProfileFmFmSettingsScreenTransitions> transitionsProvider;

  public FmFmSettingsPresenter_MembersInjector(Provider<IFmFmSettingsInteractor> fmfmSettingsInteractorProvider, Provider<ProfileFmFmSettingsScreenTransitions> transitionsProvider) {
    this.fmfmSettingsInteractorProvider = fmfmSettingsInteractorProvider;
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(FmFmSettingsPresenter instance) {
    // Runs before the transitions step, so a failure here leaves both fields unset by this call.
    injectFmfmSettingsInteractor(instance, fmfmSettingsInteractorProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter.fmfmSettingsInteractor")
  public static void injectFmfmSettingsInteractor(FmFmSettingsPresenter instance, IFmFmSettingsInteractor fmfmSettingsInteractor) {
    // Writes the presenter field directly, which compiles only while that field is not private.
    instance.fmfmSettingsInteractor = fmfmSettingsInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmSettingsPresenter.transitions")
  public static void injectTransitions(FmFmSettingsPresenter instance, ProfileFmFmSettingsScreenTransitions transitions) {
    instance.transitions = transitions;
  }
}
