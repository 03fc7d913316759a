/*
 * Fills the conferenceBridgeEditInteractor field of a ConferenceBridgeEditPresenter that already
 * exists, using a value taken from a Provider. injectMembers asks the provider and hands the
 * result to the static setter, which other code can also call on its own.
 */
package net.evvotec.sip.ui.mvp.presenters.contactedit;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.contactedit.IConferenceBridgeEditInteractor;

/**
 * Dagger-generated injector: sets each injected member of ConferenceBridgeEditPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class ConferenceBridgeEditPresenter_MembersInjector implements MembersInjector<ConferenceBridgeEditPresenter> {
  private final Provider<IConferenceBridgeEditInteractor> conferenceBridgeEditInteractorProvider;

  /**
   * Keeps the provider itself rather than a value, so every injectMembers call asks it again.
   * Whether that gives a new or a shared interactor depends on the provider's binding, not on this
   * class.
   */
  public ConferenceBridgeEditPresenter_MembersInjector(Provider<IConferenceBridgeEditInteractor> conferenceBridgeEditInteractorProvider) {
    this.conferenceBridgeEditInteractorProvider = conferenceBridgeEditInteractorProvider;
  }

  @Override
  public void injectMembers(ConferenceBridgeEditPresenter instance) {
    injectConferenceBridgeEditInteractor(instance, conferenceBridgeEditInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.contactedit.ConferenceBridgeEditPresenter.conferenceBridgeEditInteractor")
  public static void injectConferenceBridgeEditInteractor(ConferenceBridgeEditPresenter instance, IConferenceBridgeEditInteractor conferenceBridgeEditInteractor) {
    // Because this is a direct write, the presenter field must stay visible from this package and
    // cannot be final.
    instance.conferenceBridgeEditInteractor = conferenceBridgeEditInteractor;
  }
}
