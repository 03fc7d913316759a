/*
 * Dagger factory for RequestAndSaveChannelUseCaseImpl, handing it a messaging repository and a
 * chat repository.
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
public final class RequestAndSaveChannelUseCaseImpl_Factory implements Factory<RequestAndSaveChannelUseCaseImpl> {
  /**
   * Resolved on each get() call, never at construction.
   */
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Holds the providers without resolving them.
   */
  public RequestAndSaveChannelUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public RequestAndSaveChannelUseCaseImpl get() {
    // Each call resolves messaging, then chat, and builds a new use case; the argument order must
    // follow the use case's constructor.
    return new RequestAndSaveChannelUseCaseImpl(messagingRepositoryProvider.get(), chatRepositoryProvider.get());
  }
}
