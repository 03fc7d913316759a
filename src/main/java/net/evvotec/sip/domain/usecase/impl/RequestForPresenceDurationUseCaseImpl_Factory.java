/*
 * Dagger factory for RequestForPresenceDurationUseCaseImpl, which needs the messaging repository
 * and a use case that observes XMPP authentication changes. That use case comes through its
 * interface, so this factory does not refer to ObserveXmppAuthenticationChangesUseCaseImpl
 * directly.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RequestForPresenceDurationUseCaseImpl_Factory implements Factory<RequestForPresenceDurationUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider;

  public RequestForPresenceDurationUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.observeXmppAuthenticationChangesUseCaseProvider = observeXmppAuthenticationChangesUseCaseProvider;
  }

  @Override
  public RequestForPresenceDurationUseCaseImpl get() {
    // Both providers are resolved on each call and a new use case is returned; the interface
    // provider decides which implementation is injected.
    return new RequestForPresenceDurationUseCaseImpl(messagingRepositoryProvider.get(), observeXmppAuthenticationChangesUseCaseProvider.get());
  }
}
