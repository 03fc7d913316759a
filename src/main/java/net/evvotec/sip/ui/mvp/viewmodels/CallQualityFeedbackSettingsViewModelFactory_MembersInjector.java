/*
 * Sets the one injected member of a CallQualityFeedbackSettingsViewModelFactory, its call-quality
 * feedback interactor. The provider is saved by the constructor. injectMembers reads it once per
 * call and hands the value to the static setter.
 */
package net.evvotec.sip.ui.mvp.viewmodels;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.call.ICallQualityFeedbackInteractor;

/**
 * Dagger-generated injector: sets each injected member of CallQualityFeedbackSettingsViewModelFactory from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class CallQualityFeedbackSettingsViewModelFactory_MembersInjector implements MembersInjector<CallQualityFeedbackSettingsViewModelFactory> {
  private final Provider<ICallQualityFeedbackInteractor> callQualityFeedbackInteractorProvider;

  public CallQualityFeedbackSettingsViewModelFactory_MembersInjector(Provider<ICallQualityFeedbackInteractor> callQualityFeedbackInteractorProvider) {
    this.callQualityFeedbackInteractorProvider = callQualityFeedbackInteractorProvider;
  }

  @Override
  public void injectMembers(CallQualityFeedbackSettingsViewModelFactory instance) {
    // If get() throws, the field is left as it was; with a null instance, get() still runs before
    // the write fails.
    injectCallQualityFeedbackInteractor(instance, callQualityFeedbackInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.CallQualityFeedbackSettingsViewModelFactory.callQualityFeedbackInteractor")
  public static void injectCallQualityFeedbackInteractor(CallQualityFeedbackSettingsViewModelFactory instance, ICallQualityFeedbackInteractor callQualityFeedbackInteractor) {
    // Writes the field directly, replacing any earlier value.
    instance.callQualityFeedbackInteractor = callQualityFeedbackInteractor;
  }
}
