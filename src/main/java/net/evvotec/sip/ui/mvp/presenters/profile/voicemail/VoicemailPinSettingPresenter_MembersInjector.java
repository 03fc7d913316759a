/*
 * Gives an existing VoicemailPinSettingPresenter its PIN-setting interactor and its screen
 * transitions. Both providers are saved by the constructor. Each injectMembers call takes one
 * value from each provider and passes it to the static setter for that field, in the order
 * interactor, then transitions. Either setter can be called alone to set only its field.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailPinSettingInteractor;
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailPinSettingScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of VoicemailPinSettingPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class VoicemailPinSettingPresenter_MembersInjector implements MembersInjector<VoicemailPinSettingPresenter> {
  private final Provider<IVoicemailPinSettingInteractor> voicemailPinSettingInteractorProvider;
  /**
   * No null check is made here; a null provider fails only at its get() call in injectMembers.
   */
  private final Provider<ProfileVoicemailPinSettingScreenTransitions> transitionsProvider;

  public VoicemailPinSettingPresenter_MembersInjector(Provider<IVoicemailPinSettingInteractor> voicemailPinSettingInteractorProvider, Provider<ProfileVoicemailPinSettingScreenTransitions> transitionsProvider) {
    this.voicemailPinSettingInteractorProvider = voicemailPinSettingInteractorProvider;
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(VoicemailPinSettingPresenter instance) {
    // Calling injectMembers twice replaces both fields with the values the providers return on the
    // second call.
    injectVoicemailPinSettingInteractor(instance, voicemailPinSettingInteractorProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter.voicemailPinSettingInteractor")
  public static void injectVoicemailPinSettingInteractor(VoicemailPinSettingPresenter instance, IVoicemailPinSettingInteractor voicemailPinSettingInteractor) {
    // Stores the argument as is, null included, replacing any earlier value.
    instance.voicemailPinSettingInteractor = voicemailPinSettingInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailPinSettingPresenter.transitions")
  public static void injectTransitions(VoicemailPinSettingPresenter instance, ProfileVoicemailPinSettingScreenTransitions transitions) {
    instance.transitions = transitions;
  }
}
