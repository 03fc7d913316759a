/*
 * Dagger factory for RequestAndSaveCompanySmsGroupUseCaseImpl, supplying messaging, chat and
 * contact repositories. It takes the same three dependencies as the factory for the plural
 * RequestAndSaveCompanySmsGroupsUseCaseImpl.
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
public final class RequestAndSaveCompanySmsGroupUseCaseImpl_Factory implements Factory<RequestAndSaveCompanySmsGroupUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<IChatRepository> chatRepositoryProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  /**
   * Stores the three providers; none is resolved until get().
   */
  public RequestAndSaveCompanySmsGroupUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<IContactRepository> contactRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public RequestAndSaveCompanySmsGroupUseCaseImpl get() {
    // Resolves messaging, chat and contact in that order on every call and returns a new use case
    // each time. Whether instances share dependencies depends only on the providers' scopes.
    return new RequestAndSaveCompanySmsGroupUseCaseImpl(messagingRepositoryProvider.get(), chatRepositoryProvider.get(), contactRepositoryProvider.get());
  }
}
