/*
 * Sets the single meetings interactor of a MeetingsPresenter. The constructor keeps its Provider,
 * and injectMembers resolves it and calls the static setter.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor;

/**
 * Dagger-generated injector: sets each injected member of MeetingsPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class MeetingsPresenter_MembersInjector implements MembersInjector<MeetingsPresenter> {
  private final Provider<IMeetingsInteractor> meetingsInteractorProvider;

  /**
   * Holds the provider, not the interactor, so resolution happens once per injection.
   */
  public MeetingsPresenter_MembersInjector(Provider<IMeetingsInteractor> meetingsInteractorProvider) {
    this.meetingsInteractorProvider = meetingsInteractorProvider;
  }

  @Override
  public void injectMembers(MeetingsPresenter instance) {
    injectMeetingsInteractor(instance, meetingsInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.MeetingsPresenter.meetingsInteractor")
  public static void injectMeetingsInteractor(MeetingsPresenter instance, IMeetingsInteractor meetingsInteractor) {
    // Direct field write. The presenter field must be visible from this package, and the value is
    // stored even if it is null.
    instance.meetingsInteractor = meetingsInteractor;
  }
}
