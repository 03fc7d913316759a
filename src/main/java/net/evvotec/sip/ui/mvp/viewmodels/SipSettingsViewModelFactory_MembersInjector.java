/*
 * Gives a SipSettingsViewModelFactory its SIP settings interactor. The constructor keeps the
 * provider, and each injectMembers call reads it once and writes the value through the static
 * setter.
 */
package net.evvotec.sip.ui.mvp.viewmodels;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.settings.SipSettingsInteractor;

/**
 * Dagger-generated injector: sets each injected member of SipSettingsViewModelFactory from its provider.
 */
@QualifierMetadata
@DaggerGenerated
public final class SipSettingsViewModelFactory_MembersInjector implements MembersInjector<SipSettingsViewModelFactory> {
  private final Provider<SipSettingsInteractor> sipSettingsInteractorProvider;

  public SipSettingsViewModelFactory_MembersInjector(Provider<SipSettingsInteractor> sipSettingsInteractorProvider) {
    this.sipSettingsInteractorProvider = sipSettingsInteractorProvider;
  }

  @Override
  public void injectMembers(SipSettingsViewModelFactory instance) {
    // With a null instance, get() still runs before the setter fails. Calling this again replaces
    // the field.
    injectSipSettingsInteractor(instance, sipSettingsInteractorProvider.get());
  }

  @InjectedFieldSignature("net.evvotec.sip.ui.mvp.viewmodels.SipSettingsViewModelFactory.sipSettingsInteractor")
  public static void injectSipSettingsInteractor(SipSettingsViewModelFactory instance, SipSettingsInteractor sipSettingsInteractor) {
    // Direct field write, so the factory field must stay non-private.
    instance.sipSettingsInteractor = sipSettingsInteractor;
  }
}
