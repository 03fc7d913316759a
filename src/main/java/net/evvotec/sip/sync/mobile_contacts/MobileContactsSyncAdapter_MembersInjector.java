/*
 * Gives a MobileContactsSyncAdapter its contacts-sync interactor after construction. injectMembers
 * fetches one interactor from the stored provider and hands it to the static helper, which calls
 * the adapter's setter.
 */
package net.evvotec.sip.sync.mobile_contacts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import net.evvotec.sip.domain.interactors.sync.IMobileContactsSyncInteractor;

/**
 * Dagger-generated injector: sets each @Inject member of MobileContactsSyncAdapter from its provider.
 */
@DaggerGenerated
@QualifierMetadata
public final class MobileContactsSyncAdapter_MembersInjector implements MembersInjector<MobileContactsSyncAdapter> {
  private final Provider<IMobileContactsSyncInteractor> mobileContactsSyncInteractorProvider;

  public MobileContactsSyncAdapter_MembersInjector(Provider<IMobileContactsSyncInteractor> mobileContactsSyncInteractorProvider) {
    this.mobileContactsSyncInteractorProvider = mobileContactsSyncInteractorProvider;
  }

  @Override
  public void injectMembers(MobileContactsSyncAdapter instance) {
    // The provider is looked up once per injection, and injecting the same adapter twice calls the
    // setter again with whatever the provider returns.
    injectMobileContactsSyncInteractor(instance, mobileContactsSyncInteractorProvider.get());
  }

  /**
   * Because this helper is public and static, an interactor can be set without an injector
   * instance or a provider.
   */
  public static void injectMobileContactsSyncInteractor(MobileContactsSyncAdapter instance, IMobileContactsSyncInteractor mobileContactsSyncInteractor) {
    instance.setMobileContactsSyncInteractor(mobileContactsSyncInteractor);
  }
}
