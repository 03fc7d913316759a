/*
 * Dagger factory for GetSingleContactByJidUseCaseImpl, supplying it with the contact repository
 * and a phone parser.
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
public final class GetSingleContactByJidUseCaseImpl_Factory implements Factory<GetSingleContactByJidUseCaseImpl> {
  public final Provider<IContactRepository> contactRepositoryProvider;

  // Provides the phone parser, the second constructor argument.
  // IsExtensionNumberUseCaseImpl_Factory takes the same two dependencies in the same order.
  public final Provider<IPhoneParser> phoneParserProvider;

  public GetSingleContactByJidUseCaseImpl_Factory(
      Provider<IContactRepository> contactRepositoryProvider,
      Provider<IPhoneParser> phoneParserProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.phoneParserProvider = phoneParserProvider;
  }

  @Override
  public GetSingleContactByJidUseCaseImpl get() {
    // Builds a new use case on each call from whatever the two providers return at that moment;
    // nothing is cached between calls.
    return new GetSingleContactByJidUseCaseImpl(contactRepositoryProvider.get(), phoneParserProvider.get());
  }
}
