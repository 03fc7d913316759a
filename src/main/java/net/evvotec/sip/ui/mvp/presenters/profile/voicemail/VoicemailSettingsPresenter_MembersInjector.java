/*
 * Fills three fields of an existing VoicemailSettingsPresenter: the settings interactor, the
 * screen transitions and the FeaturesRepository. The constructor keeps one provider for each
 * field. injectMembers asks every provider once and writes each value through its static setter,
 * in the order interactor, transitions, features repository. Each setter sets one field and can be
 * used without an injector instance.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.voicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.data.repository.features.FeaturesRepository;
import net.evvotec.sip.domain.interactors.profile.voicemail.IVoicemailSettingsInteractor;
import net.evvotec.sip.ui.mvp.transitions.profile.voicemail.ProfileVoicemailSettingsScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of VoicemailSettingsPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class VoicemailSettingsPresenter_MembersInjector implements MembersInjector<VoicemailSettingsPresenter> {
  private final Provider<IVoicemailSettingsInteractor> voicemailSettingsInteractorProvider;
  private final Provider<ProfileVoicemailSettingsScreenTransitions> transitionsProvider;
  private final Provider<FeaturesRepository> featuresRepositoryProvider;

  /**
   * Providers must be passed in the order interactor, transitions, features repository; they are
   * stored unchanged.
   */
  public VoicemailSettingsPresenter_MembersInjector(Provider<IVoicemailSettingsInteractor> voicemailSettingsInteractorProvider, Provider<ProfileVoicemailSettingsScreenTransitions> transitionsProvider, Provider<FeaturesRepository> featuresRepositoryProvider) {
    this.voicemailSettingsInteractorProvider = voicemailSettingsInteractorProvider;
    this.transitionsProvider = transitionsProvider;
    this.featuresRepositoryProvider = featuresRepositoryProvider;
  }

  @Override
  public void injectMembers(VoicemailSettingsPresenter instance) {
    injectVoicemailSettingsInteractor(instance, voicemailSettingsInteractorProvider.get());
    // This step runs second. If it throws, the interactor is already set and featuresRepository is
    // not written.
    injectTransitions(instance, transitionsProvider.get());
    injectFeaturesRepository(instance, featuresRepositoryProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter.voicemailSettingsInteractor")
  public static void injectVoicemailSettingsInteractor(VoicemailSettingsPresenter instance, IVoicemailSettingsInteractor voicemailSettingsInteractor) {
    // Direct assignment, so the presenter field must stay non-private for this to compile.
    instance.voicemailSettingsInteractor = voicemailSettingsInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter.transitions")
  public static void injectTransitions(VoicemailSettingsPresenter instance, ProfileVoicemailSettingsScreenTransitions transitions) {
    instance.transitions = transitions;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.voicemail.VoicemailSettingsPresenter.featuresRepository")
  public static void injectFeaturesRepository(VoicemailSettingsPresenter instance, FeaturesRepository featuresRepository) {
    // Replaces any earlier featuresRepository value, and null is stored unchanged.
    instance.featuresRepository = featuresRepository;
  }
}
