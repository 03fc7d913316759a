/*
 * Gives a constructed FmFmRingSettingsPresenter its ring-settings interactor and its screen
 * transitions. Each of the two providers handed to the constructor is kept in a final field.
 * injectMembers draws one value from each provider and routes it through the matching static
 * setter, interactor before transitions. Either setter can also be used alone to set just that
 * field.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRingSettingsInteractor;
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRingSettingsScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of FmFmRingSettingsPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class FmFmRingSettingsPresenter_MembersInjector implements MembersInjector<FmFmRingSettingsPresenter> {
  private final Provider<IFmFmRingSettingsInteractor> fmfmRingSettingsInteractorProvider;
  /**
   * Held like the interactor provider and read only when injectMembers runs.
   */
  private final Provider<ProfileFmFmRingSettingsScreenTransitions> transitionsProvider;

  public FmFmRingSettingsPresenter_MembersInjector(Provider<IFmFmRingSettingsInteractor> fmfmRingSettingsInteractorProvider, Provider<ProfileFmFmRingSettingsScreenTransitions> transitionsProvider) {
    this.fmfmRingSettingsInteractorProvider = fmfmRingSettingsInteractorProvider;
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(FmFmRingSettingsPresenter instance) {
    // The value is fetched before the setter runs. With a null instance, this get() still happens
    // and then the field write fails with NullPointerException.
    injectFmfmRingSettingsInteractor(instance, fmfmRingSettingsInteractorProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter.fmfmRingSettingsInteractor")
  public static void injectFmfmRingSettingsInteractor(FmFmRingSettingsPresenter instance, IFmFmRingSettingsInteractor fmfmRingSettingsInteractor) {
    // Direct assignment needs the presenter field to be visible in this package, so a private
    // field would break compilation.
    instance.fmfmRingSettingsInteractor = fmfmRingSettingsInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRingSettingsPresenter.transitions")
  public static void injectTransitions(FmFmRingSettingsPresenter instance, ProfileFmFmRingSettingsScreenTransitions transitions) {
    instance.transitions = transitions;
  }
}
