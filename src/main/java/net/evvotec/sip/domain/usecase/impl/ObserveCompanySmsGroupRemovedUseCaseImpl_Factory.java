/*
 * Dagger factory for ObserveCompanySmsGroupRemovedUseCaseImpl, wiring in a messaging repository
 * and a get-or-create-chat use case.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.GetOrCreateChatUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ObserveCompanySmsGroupRemovedUseCaseImpl_Factory implements Factory<ObserveCompanySmsGroupRemovedUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider;

  /**
   * Only stores the providers; nothing is resolved until get() runs.
   */
  public ObserveCompanySmsGroupRemovedUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<GetOrCreateChatUseCase> getOrCreateChatUseCaseProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.getOrCreateChatUseCaseProvider = getOrCreateChatUseCaseProvider;
  }

  @Override
  public ObserveCompanySmsGroupRemovedUseCaseImpl get() {
    // Each call resolves both providers again and builds a new use case, so whether dependencies
    // are shared depends on how the providers are scoped; the argument order must match the use
    // case's constructor.
    return new ObserveCompanySmsGroupRemovedUseCaseImpl(messagingRepositoryProvider.get(), getOrCreateChatUseCaseProvider.get());
  }
}
