/*
 * Dagger factory for SetMuteChatUseCaseImpl, combining the chat mute status repository with the
 * messaging repository.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SetMuteChatUseCaseImpl_Factory implements Factory<SetMuteChatUseCaseImpl> {
  /**
   * Resolved on every get(), so whether use cases share it depends on this provider's scope.
   */
  public final Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;

  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  /**
   * Providers are stored, not called.
   */
  public SetMuteChatUseCaseImpl_Factory(
      Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider,
      Provider<IMessagingRepository> messagingRepositoryProvider) {
    this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public SetMuteChatUseCaseImpl get() {
    // Each call resolves mute status, then messaging, matching the use case's parameter order, and
    // returns a new instance.
    return new SetMuteChatUseCaseImpl(chatMuteStatusRepositoryProvider.get(), messagingRepositoryProvider.get());
  }
}
