/*
 * Dagger factory for SetMarkAsUnreadSignUseCaseImpl, supplying the mark-as-unread sign repository,
 * the messaging and chat repositories, and an ITime source.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.utils.time.ITime;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SetMarkAsUnreadSignUseCaseImpl_Factory implements Factory<SetMarkAsUnreadSignUseCaseImpl> {
  public final Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider;

  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<IChatRepository> chatRepositoryProvider;

  /**
   * Supplies the ITime instance passed as the last constructor argument.
   */
  public final Provider<ITime> timeProvider;

  /**
   * Only records the four providers; nothing is resolved here.
   */
  public SetMarkAsUnreadSignUseCaseImpl_Factory(
      Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider,
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<IChatRepository> chatRepositoryProvider, Provider<ITime> timeProvider) {
    this.chatMarkAsUnreadSignRepositoryProvider = chatMarkAsUnreadSignRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.timeProvider = timeProvider;
  }

  @Override
  public SetMarkAsUnreadSignUseCaseImpl get() {
    // Resolves all four providers in constructor order on each call and returns a new use case. If
    // any provider throws, no use case is created and the exception reaches the caller.
    return new SetMarkAsUnreadSignUseCaseImpl(chatMarkAsUnreadSignRepositoryProvider.get(), messagingRepositoryProvider.get(), chatRepositoryProvider.get(), timeProvider.get());
  }
}
