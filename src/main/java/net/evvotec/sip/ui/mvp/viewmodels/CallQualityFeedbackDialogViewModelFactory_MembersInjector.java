/*
 * Gives a CallQualityFeedbackDialogViewModelFactory its one injected member, the call-quality
 * feedback interactor. The constructor keeps the provider, and injectMembers takes one value from
 * it and writes it through the static setter.
 */
package net.evvotec.sip.ui.mvp.viewmodels;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor;

/**
 * Dagger-generated injector: sets each injected member of CallQualityFeedbackDialogViewModelFactory from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallQualityFeedbackDialogViewModelFactory_MembersInjector implements MembersInjector<CallQualityFeedbackDialogViewModelFactory> {
  private final Provider<ICallQualityFeedbackInteractor> callQualityFeedbackInteractorProvider;

  public CallQualityFeedbackDialogViewModelFactory_MembersInjector(Provider<ICallQualityFeedbackInteractor> callQualityFeedbackInteractorProvider) {
    this.callQualityFeedbackInteractorProvider = callQualityFeedbackInteractorProvider;
  }

  @Override
  public void injectMembers(CallQualityFeedbackDialogViewModelFactory instance) {
    // Each call asks the provider again, so a second call can replace the field with another
    // object, depending on the binding's scope.
    injectCallQualityFeedbackInteractor(instance, callQualityFeedbackInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackDialogViewModelFactory.callQualityFeedbackInteractor")
  public static void injectCallQualityFeedbackInteractor(CallQualityFeedbackDialogViewModelFactory instance, ICallQualityFeedbackInteractor callQualityFeedbackInteractor) {
    // Direct assignment, so this factory field must not be private.
    instance.callQualityFeedbackInteractor = callQualityFeedbackInteractor;
  }
}
