/*
 * Dagger factory for IsExtensionNumberUseCaseImpl, built from the contact repository and a phone
 * parser: the same pair, in the same order, used for GetSingleContactByJidUseCaseImpl.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.model.contact.IPhoneParser;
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
public final class IsExtensionNumberUseCaseImpl_Factory implements Factory<IsExtensionNumberUseCaseImpl> {
  public final Provider<IContactRepository> contactRepositoryProvider;

  public final Provider<IPhoneParser> phoneParserProvider;

  // Stores both providers without resolving them, so neither the repository nor the parser is
  // touched until get().
  public IsExtensionNumberUseCaseImpl_Factory(
      Provider<IContactRepository> contactRepositoryProvider,
      Provider<IPhoneParser> phoneParserProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.phoneParserProvider = phoneParserProvider;
  }

  @Override
  public IsExtensionNumberUseCaseImpl get() {
    // Passes the contact repository first and the parser second, matching the constructor, and
    // returns a new use case on each call.
    return new IsExtensionNumberUseCaseImpl(contactRepositoryProvider.get(), phoneParserProvider.get());
  }
}
