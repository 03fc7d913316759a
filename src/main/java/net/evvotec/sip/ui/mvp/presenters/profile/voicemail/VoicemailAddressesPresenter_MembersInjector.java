/*
 * Supplies a VoicemailAddressesPresenter with its addresses interactor and its screen transitions.
 * The two providers come in through the constructor and are read only in injectMembers, which
 * passes one value from each provider to the matching static setter, interactor first. Each setter
 * writes a single field and can be called on its own.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailAddressesInteractor;
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailAddressesScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of VoicemailAddressesPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class VoicemailAddressesPresenter_MembersInjector implements MembersInjector<VoicemailAddressesPresenter> {
  private final Provider<IVoicemailAddressesInteractor> voicemailAddressesInteractorProvider;
  /**
   * This presenter's field is named screenTransitions, so this provider feeds
   * injectScreenTransitions rather than a setter called injectTransitions.
   */
  private final Provider<ProfileVoicemailAddressesScreenTransitions> screenTransitionsProvider;

  public VoicemailAddressesPresenter_MembersInjector(Provider<IVoicemailAddressesInteractor> voicemailAddressesInteractorProvider, Provider<ProfileVoicemailAddressesScreenTransitions> screenTransitionsProvider) {
    this.voicemailAddressesInteractorProvider = voicemailAddressesInteractorProvider;
    this.screenTransitionsProvider = screenTransitionsProvider;
  }

  @Override
  public void injectMembers(VoicemailAddressesPresenter instance) {
    // Each call fetches a fresh value from the provider. If this fetch fails, screenTransitions is
    // not written.
    injectVoicemailAddressesInteractor(instance, voicemailAddressesInteractorProvider.get());
    injectScreenTransitions(instance, screenTransitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter.voicemailAddressesInteractor")
  public static void injectVoicemailAddressesInteractor(VoicemailAddressesPresenter instance, IVoicemailAddressesInteractor voicemailAddressesInteractor) {
    // Plain assignment into the presenter, which needs the field to be reachable from this
    // package.
    instance.voicemailAddressesInteractor = voicemailAddressesInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailAddressesPresenter.screenTransitions")
  public static void injectScreenTransitions(VoicemailAddressesPresenter instance, ProfileVoicemailAddressesScreenTransitions screenTransitions) {
    instance.screenTransitions = screenTransitions;
  }
}
