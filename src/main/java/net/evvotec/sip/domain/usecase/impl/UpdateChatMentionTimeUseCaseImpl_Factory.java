/*
 * Dagger factory for UpdateChatMentionTimeUseCaseImpl, supplying the contact repository and the
 * chat repository.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UpdateChatMentionTimeUseCaseImpl_Factory implements Factory<UpdateChatMentionTimeUseCaseImpl> {
  public final Provider<IContactRepository> contactRepositoryProvider;

  public final Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Stores both providers unresolved.
   */
  public UpdateChatMentionTimeUseCaseImpl_Factory(
      Provider<IContactRepository> contactRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public UpdateChatMentionTimeUseCaseImpl get() {
    // Resolves contact first and chat second, the order the use case's constructor takes, and
    // builds a new instance on every call.
    return new UpdateChatMentionTimeUseCaseImpl(contactRepositoryProvider.get(), chatRepositoryProvider.get());
  }
}
