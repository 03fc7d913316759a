/*
 * Sets the two injected fields of an existing FmFmRulesListPresenter. The constructor stores one
 * provider for the rules-list interactor and one for the transitions. Each injectMembers call
 * takes one value from both providers and writes them through the static setters in that order.
 */
package net.evvotec.sip.ui.mvp.presenters.profile.fmfm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.profile.fmfm.IFmFmRulesListInteractor;
import net.evvotec.sip.ui.mvp.transitions.profile.fmfm.ProfileFmFmRulesListScreenTransitions;

/**
 * Dagger-generated injector: sets each injected member of FmFmRulesListPresenter from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class FmFmRulesListPresenter_MembersInjector implements MembersInjector<FmFmRulesListPresenter> {
  private final Provider<IFmFmRulesListInteractor> fmfmRulesListInteractorProvider;
  private final Provider<ProfileFmFmRulesListScreenTransitions> transitionsProvider;

  public FmFmRulesListPresenter_MembersInjector(Provider<IFmFmRulesListInteractor> fmfmRulesListInteractorProvider, Provider<ProfileFmFmRulesListScreenTransitions> transitionsProvider) {
    this.fmfmRulesListInteractorProvider = fmfmRulesListInteractorProvider;
    this.transitionsProvider = transitionsProvider;
  }

  /**
   * Calling injectMembers again on the same presenter overwrites both fields with whatever the
   * providers return on that call.
   */
  @Override
  public void injectMembers(FmFmRulesListPresenter instance) {
    injectFmfmRulesListInteractor(instance, fmfmRulesListInteractorProvider.get());
    injectTransitions(instance, transitionsProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter.fmfmRulesListInteractor")
  public static void injectFmfmRulesListInteractor(FmFmRulesListPresenter instance, IFmFmRulesListInteractor fmfmRulesListInteractor) {
    // Replaces any value already in the field, and a null argument is stored as it is.
    instance.fmfmRulesListInteractor = fmfmRulesListInteractor;
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.profile.fmfm.FmFmRulesListPresenter.transitions")
  public static void injectTransitions(FmFmRulesListPresenter instance, ProfileFmFmRulesListScreenTransitions transitions) {
    // Sets only the transitions field and leaves the interactor as it was.
    instance.transitions = transitions;
  }
}
