/*
 * Dagger factory for IsCurrentUserJidUseCaseImpl, whose one dependency is the contact repository,
 * reached through a provider.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class IsCurrentUserJidUseCaseImpl_Factory implements Factory<IsCurrentUserJidUseCaseImpl> {
  public final Provider<IContactRepository> contactRepositoryProvider;

  public IsCurrentUserJidUseCaseImpl_Factory(Provider<IContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public IsCurrentUserJidUseCaseImpl get() {
    // Each call resolves the contact repository at that moment and wraps it in a new use case, so
    // no instance is shared through this factory.
    return new IsCurrentUserJidUseCaseImpl(contactRepositoryProvider.get());
  }
}
