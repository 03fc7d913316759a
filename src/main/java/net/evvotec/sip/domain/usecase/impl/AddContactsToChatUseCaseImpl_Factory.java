/*
 * Dagger factory for AddContactsToChatUseCaseImpl, combining a contact repository with the
 * GetSingleContactByJidUseCase it depends on.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddContactsToChatUseCaseImpl_Factory implements Factory<AddContactsToChatUseCaseImpl> {
  public final Provider<IContactRepository> contactRepositoryProvider;

  public final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider;

  // Only stores the two providers; resolving them is deferred to get().
  public AddContactsToChatUseCaseImpl_Factory(
      Provider<IContactRepository> contactRepositoryProvider,
      Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.getSingleContactByJidUseCaseProvider = getSingleContactByJidUseCaseProvider;
  }

  @Override
  public AddContactsToChatUseCaseImpl get() {
    // Each call resolves both providers, contact repository first, and returns a new use case;
    // whether the dependencies themselves are shared follows from the providers' scopes.
    return new AddContactsToChatUseCaseImpl(contactRepositoryProvider.get(), getSingleContactByJidUseCaseProvider.get());
  }
}
