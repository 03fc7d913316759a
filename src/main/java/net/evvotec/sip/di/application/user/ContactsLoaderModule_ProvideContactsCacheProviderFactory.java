/*
 * Supplies an IContactsCacheProvider that combines the contact repository with two use cases that
 * classify JIDs, one for SMS and one for conference. All three dependencies are kept as providers
 * and resolved lazily in get.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.contacts.newcontacts.ContactsCacheProvider;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider;
import net.evvotec.sip.domain.usecase.IsConferenceJidUseCase;
import net.evvotec.sip.domain.usecase.IsSmsJidUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ContactsLoaderModule_ProvideContactsCacheProviderFactory implements Factory<IContactsCacheProvider> {
  // These three providers must match the constructor order of ContactsCacheProvider, which is
  // repository, then SMS use case, then conference use case.
  public final Provider<IContactRepository> repositoryProvider;

  public final Provider<IsSmsJidUseCase> isSmsJidUseCaseProvider;

  public final Provider<IsConferenceJidUseCase> isConferenceJidUseCaseProvider;

  public ContactsLoaderModule_ProvideContactsCacheProviderFactory(ContactsLoaderModule module,
      Provider<IContactRepository> repositoryProvider,
      Provider<IsSmsJidUseCase> isSmsJidUseCaseProvider,
      Provider<IsConferenceJidUseCase> isConferenceJidUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.isSmsJidUseCaseProvider = isSmsJidUseCaseProvider;
    this.isConferenceJidUseCaseProvider = isConferenceJidUseCaseProvider;
  }

  @Override
  public IContactsCacheProvider get() {
    // The providers are resolved left to right in that order. A new ContactsCacheProvider is
    // created on each call, so no cache object is reused by this factory.
    return new ContactsCacheProvider(repositoryProvider.get(), isSmsJidUseCaseProvider.get(), isConferenceJidUseCaseProvider.get());
  }
}
