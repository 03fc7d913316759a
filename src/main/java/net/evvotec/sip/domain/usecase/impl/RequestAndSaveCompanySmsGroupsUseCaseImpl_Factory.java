/*
 * Dagger factory for RequestAndSaveCompanySmsGroupsUseCaseImpl; it takes the same messaging, chat
 * and contact repositories as the single-group factory, in the same order.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RequestAndSaveCompanySmsGroupsUseCaseImpl_Factory implements Factory<RequestAndSaveCompanySmsGroupsUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<IChatRepository> chatRepositoryProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  /**
   * Construction only records the providers, so it triggers no repository creation.
   */
  public RequestAndSaveCompanySmsGroupsUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<IContactRepository> contactRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public RequestAndSaveCompanySmsGroupsUseCaseImpl get() {
    // On every call the providers are asked in the order messaging, chat, contact, which is also
    // the use case's constructor order. A fresh use case is returned each time.
    return new RequestAndSaveCompanySmsGroupsUseCaseImpl(messagingRepositoryProvider.get(), chatRepositoryProvider.get(), contactRepositoryProvider.get());
  }
}
