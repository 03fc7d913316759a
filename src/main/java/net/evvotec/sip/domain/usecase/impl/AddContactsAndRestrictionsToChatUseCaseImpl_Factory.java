/*
 * Dagger factory that builds AddContactsAndRestrictionsToChatUseCaseImpl from three providers: a
 * contact repository, a use case that looks up one contact by JID, and a use case that applies
 * participant restrictions to a chat. The providers are stored once at construction and are only
 * read when get() runs. No dependency is therefore resolved until an instance is actually
 * requested.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.usecase.ApplyParticipantRestrictionsToChatUseCase;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddContactsAndRestrictionsToChatUseCaseImpl_Factory implements Factory<AddContactsAndRestrictionsToChatUseCaseImpl> {
  public final Provider<IContactRepository> contactRepositoryProvider;

  public final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider;

  public final Provider<ApplyParticipantRestrictionsToChatUseCase> applyParticipantRestrictionsToChatUseCaseProvider;

  public AddContactsAndRestrictionsToChatUseCaseImpl_Factory(
      Provider<IContactRepository> contactRepositoryProvider,
      Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider,
      Provider<ApplyParticipantRestrictionsToChatUseCase> applyParticipantRestrictionsToChatUseCaseProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.getSingleContactByJidUseCaseProvider = getSingleContactByJidUseCaseProvider;
    this.applyParticipantRestrictionsToChatUseCaseProvider = applyParticipantRestrictionsToChatUseCaseProvider;
  }

  @Override
  public AddContactsAndRestrictionsToChatUseCaseImpl get() {
    // Each call resolves all three providers again and returns a new instance. Arguments are
    // passed in constructor order, so a change to the use case's parameter list must be mirrored
    // here.
    return new AddContactsAndRestrictionsToChatUseCaseImpl(contactRepositoryProvider.get(), getSingleContactByJidUseCaseProvider.get(), applyParticipantRestrictionsToChatUseCaseProvider.get());
  }
}
