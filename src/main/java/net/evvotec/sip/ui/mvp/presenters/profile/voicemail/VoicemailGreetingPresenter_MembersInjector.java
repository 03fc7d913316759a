/*
 * Fills the greeting interactor and the transitions of an existing VoicemailGreetingPresenter. The
 * constructor stores one provider per field. injectMembers reads each provider once and hands the
 * value to that field's static setter, interactor before transitions. The setters are public and
 * static, so a single field can be set without this injector.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailGreetingInteractor;
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailGreetingScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of VoicemailGreetingPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class VoicemailGreetingPresenter_MembersInjector implements MembersInjector<VoicemailGreetingPresenter> {
  private final Provider<IVoicemailGreetingInteractor> voicemailGreetingInteractorProvider;
  /**
   * Kept as passed and read only inside injectMembers.
   */
  private final Provider<ProfileVoicemailGreetingScreenTransitions> transitionsProvider;

  public VoicemailGreetingPresenter_MembersInjector(Provider<IVoicemailGreetingInteractor> voicemailGreetingInteractorProvider, Provider<ProfileVoicemailGreetingScreenTransitions> transitionsProvider) {
    this.voicemailGreetingInteractorProvider = voicemailGreetingInteractorProvider;
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(VoicemailGreetingPresenter instance) {
    // The interactor is written before the transitions provider is asked. If this get() throws,
    // transitions stays as it was.
    injectVoicemailGreetingInteractor(instance, voicemailGreetingInteractorProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter.voicemailGreetingInteractor")
  public static void injectVoicemailGreetingInteractor(VoicemailGreetingPresenter instance, IVoicemailGreetingInteractor voicemailGreetingInteractor) {
    // Writes the field directly, so the presenter field must not be private.
    instance.voicemailGreetingInteractor = voicemailGreetingInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailGreetingPresenter.transitions")
  public static void injectTransitions(VoicemailGreetingPresenter instance, ProfileVoicemailGreetingScreenTransitions transitions) {
    instance.transitions = transitions;
  }
}
