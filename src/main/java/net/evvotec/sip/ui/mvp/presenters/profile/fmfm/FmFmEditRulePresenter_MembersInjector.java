/*
 * Fills the two injected fields of an FmFmEditRulePresenter that already exists. The constructor
 * keeps one provider per field, and injectMembers asks each provider for a value and passes it to
 * the matching static setter, interactor first and transitions second. The static setters are
 * public and static, so either one can set a single field without an injector instance.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmEditRuleInteractor;
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmEditRuleScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of FmFmEditRulePresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class FmFmEditRulePresenter_MembersInjector implements MembersInjector<FmFmEditRulePresenter> {
  /**
   * Read only in injectMembers, where get() is called once per call.
   */
  private final Provider<IFmFmEditRuleInteractor> fmfmEditRuleInteractorProvider;
  private final Provider<ProfileFmFmEditRuleScreenTransitions> transitionsProvider;

  public FmFmEditRulePresenter_MembersInjector(Provider<IFmFmEditRuleInteractor> fmfmEditRuleInteractorProvider, Provider<ProfileFmFmEditRuleScreenTransitions> transitionsProvider) {
    this.fmfmEditRuleInteractorProvider = fmfmEditRuleInteractorProvider;
    this.transitionsProvider = transitionsProvider;
  }

  @Override
  public void injectMembers(FmFmEditRulePresenter instance) {
    // If this get() throws, the transitions step never runs, so that field keeps whatever value it
    // had before.
    injectFmfmEditRuleInteractor(instance, fmfmEditRuleInteractorProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter.fmfmEditRuleInteractor")
  public static void injectFmfmEditRuleInteractor(FmFmEditRulePresenter instance, IFmFmEditRuleInteractor fmfmEditRuleInteractor) {
    // This is a plain field write, so the presenter field must not be private or this line stops
    // compiling.
    instance.fmfmEditRuleInteractor = fmfmEditRuleInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmEditRulePresenter.transitions")
  public static void injectTransitions(FmFmEditRulePresenter instance, ProfileFmFmEditRuleScreenTransitions transitions) {
    instance.transitions = transitions;
  }
}
