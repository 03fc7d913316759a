/*
 * Dagger factory for ObserveCompanySmsGroupUpdatedUseCaseImpl, supplying a messaging repository
 * and a chat repository.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ObserveCompanySmsGroupUpdatedUseCaseImpl_Factory implements Factory<ObserveCompanySmsGroupUpdatedUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Stores the providers without calling them, so building the factory does no work.
   */
  public ObserveCompanySmsGroupUpdatedUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public ObserveCompanySmsGroupUpdatedUseCaseImpl get() {
    // Resolves messaging first, then chat, on every call and returns a new use case each time;
    // this order matches the use case's constructor parameters.
    return new ObserveCompanySmsGroupUpdatedUseCaseImpl(messagingRepositoryProvider.get(), chatRepositoryProvider.get());
  }
}
