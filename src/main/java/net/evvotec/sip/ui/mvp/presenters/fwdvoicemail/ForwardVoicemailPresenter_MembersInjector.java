/*
 * Gives a ForwardVoicemailPresenter its forwarding interactor. The constructor keeps a Provider,
 * and injectMembers resolves it and passes the value to a static setter that writes the field.
 */
package net.evvotec.sip.ui.mvp.presenters.fwdvoicemail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.fwdvoicemail.IForwardVoicemailInteractor;

/**
 * Dagger-generated injector: sets each injected member of ForwardVoicemailPresenter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class ForwardVoicemailPresenter_MembersInjector implements MembersInjector<ForwardVoicemailPresenter> {
  private final Provider<IForwardVoicemailInteractor> forwardVoicemailInteractorProvider;

  public ForwardVoicemailPresenter_MembersInjector(Provider<IForwardVoicemailInteractor> forwardVoicemailInteractorProvider) {
    this.forwardVoicemailInteractorProvider = forwardVoicemailInteractorProvider;
  }

  @Override
  public void injectMembers(ForwardVoicemailPresenter instance) {
    injectForwardVoicemailInteractor(instance, forwardVoicemailInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.presenters.fwdvoicemail.ForwardVoicemailPresenter.forwardVoicemailInteractor")
  public static void injectForwardVoicemailInteractor(ForwardVoicemailPresenter instance, IForwardVoicemailInteractor forwardVoicemailInteractor) {
    // Direct write, so the presenter's forwardVoicemailInteractor must not be private. The value
    // is stored without a null check.
    instance.forwardVoicemailInteractor = forwardVoicemailInteractor;
  }
}
