/*
 * Sets the release notes interactor on a ReleaseNotesPresenter. The stored Provider is resolved
 * each time injectMembers runs, and the value is assigned through a static setter.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.releasenotes.IReleaseNotesInteractor;

/**
 * Dagger-generated injector: sets each injected member of ReleaseNotesPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class ReleaseNotesPresenter_MembersInjector implements MembersInjector<ReleaseNotesPresenter> {
  private final Provider<IReleaseNotesInteractor> interactorProvider;

  public ReleaseNotesPresenter_MembersInjector(Provider<IReleaseNotesInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(ReleaseNotesPresenter instance) {
    injectInteractor(instance, interactorProvider.get());
  }

  /**
   * The presenter field is simply called interactor; the annotation string ties this setter to it.
   */
  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.ReleaseNotesPresenter.interactor")
  public static void injectInteractor(ReleaseNotesPresenter instance, IReleaseNotesInteractor interactor) {
    // Assigned without a null check, overwriting any value from an earlier injection.
    instance.interactor = interactor;
  }
}
