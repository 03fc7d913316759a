/*
 * Dagger factory for ProcessChatDeletedEventUseCaseImpl, combining the chat repository with the
 * repositories for chat mute status and the mark-as-unread sign.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ProcessChatDeletedEventUseCaseImpl_Factory implements Factory<ProcessChatDeletedEventUseCaseImpl> {
  public final Provider<IChatRepository> chatRepositoryProvider;

  public final Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;

  public final Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider;

  /**
   * Only stores the three providers; none is called here, so creating the factory resolves
   * nothing.
   */
  public ProcessChatDeletedEventUseCaseImpl_Factory(
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider,
      Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
    this.chatMarkAsUnreadSignRepositoryProvider = chatMarkAsUnreadSignRepositoryProvider;
  }

  @Override
  public ProcessChatDeletedEventUseCaseImpl get() {
    // Resolves chat, mute status and mark-as-unread in that order on each call, matching the use
    // case's constructor, and returns a new instance every time. If a provider throws, get()
    // throws before any use case is built.
    return new ProcessChatDeletedEventUseCaseImpl(chatRepositoryProvider.get(), chatMuteStatusRepositoryProvider.get(), chatMarkAsUnreadSignRepositoryProvider.get());
  }
}
