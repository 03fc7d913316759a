/*
 * Dagger factory for AddContactsToEmptyNameChatUseCaseImpl, whose single dependency is an
 * AddContactsAndRestrictionsToChatUseCase supplied through a provider.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.usecase.AddContactsAndRestrictionsToChatUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AddContactsToEmptyNameChatUseCaseImpl_Factory implements Factory<AddContactsToEmptyNameChatUseCaseImpl> {
  // This field is held but not resolved, so building this factory does not yet require the
  // dependency.
  public final Provider<AddContactsAndRestrictionsToChatUseCase> addContactsAndRestrictionsToChatUseCaseProvider;

  public AddContactsToEmptyNameChatUseCaseImpl_Factory(
      Provider<AddContactsAndRestrictionsToChatUseCase> addContactsAndRestrictionsToChatUseCaseProvider) {
    this.addContactsAndRestrictionsToChatUseCaseProvider = addContactsAndRestrictionsToChatUseCaseProvider;
  }

  @Override
  public AddContactsToEmptyNameChatUseCaseImpl get() {
    // A new use case is made on every call. The provider is queried at that moment, and whatever
    // it hands back is what the instance is built with.
    return new AddContactsToEmptyNameChatUseCaseImpl(addContactsAndRestrictionsToChatUseCaseProvider.get());
  }
}
