/*
 * Dagger factory for UpdatePPNUseCaseImpl, which depends on the contact repository and the account
 * info repository.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpdatePPNUseCaseImpl_Factory implements Factory<UpdatePPNUseCaseImpl> {
  public final Provider<IContactRepository> contactRepositoryProvider;

  public final Provider<IAccountInfoRepository> accountInfoRepositoryProvider;

  /**
   * Construction records the providers and resolves neither.
   */
  public UpdatePPNUseCaseImpl_Factory(Provider<IContactRepository> contactRepositoryProvider,
      Provider<IAccountInfoRepository> accountInfoRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.accountInfoRepositoryProvider = accountInfoRepositoryProvider;
  }

  @Override
  public UpdatePPNUseCaseImpl get() {
    // Every call resolves contact, then account info, matching the use case's constructor order,
    // and returns a new instance; whether repositories are shared is left to the providers'
    // scopes.
    return new UpdatePPNUseCaseImpl(contactRepositoryProvider.get(), accountInfoRepositoryProvider.get());
  }
}
