/*
 * Dagger factory that builds a GetMobileNumberInteractor on each get() call, passing it the
 * contact repository obtained from the injected provider.
 */
package net.evvotec.sip.domain.interactors.contact;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetMobileNumberInteractor_Factory implements Factory<GetMobileNumberInteractor> {
  public final Provider<IContactRepository> repositoryProvider;

  public GetMobileNumberInteractor_Factory(Provider<IContactRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public final GetMobileNumberInteractor get() {
    // The provider is queried at construction time of each interactor, not when the factory itself
    // is created.
    return new GetMobileNumberInteractor(repositoryProvider.get());
  }
}
