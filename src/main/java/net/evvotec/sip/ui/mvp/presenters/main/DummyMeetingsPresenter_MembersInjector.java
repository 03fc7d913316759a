/*
 * Gives a DummyMeetingsPresenter its meetings interactor. injectMembers resolves one stored
 * Provider and writes the value through a static setter.
 */
package net.evvotec.sip.ui.mvp.presenters.main;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.main.IMeetingsInteractor;

/**
 * Dagger-generated injector: sets each injected member of DummyMeetingsPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class DummyMeetingsPresenter_MembersInjector implements MembersInjector<DummyMeetingsPresenter> {
  private final Provider<IMeetingsInteractor> meetingsInteractorProvider;

  public DummyMeetingsPresenter_MembersInjector(Provider<IMeetingsInteractor> meetingsInteractorProvider) {
    this.meetingsInteractorProvider = meetingsInteractorProvider;
  }

  @Override
  public void injectMembers(DummyMeetingsPresenter instance) {
    injectMeetingsInteractor(instance, meetingsInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.main.DummyMeetingsPresenter.meetingsInteractor")
  public static void injectMeetingsInteractor(DummyMeetingsPresenter instance, IMeetingsInteractor meetingsInteractor) {
    // This is the same IMeetingsInteractor type that MeetingsPresenter receives. The field is
    // assigned directly, without a null check.
    instance.meetingsInteractor = meetingsInteractor;
  }
}
