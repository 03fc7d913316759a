/*
 * Dagger factory for ObserveXmppAuthenticationChangesUseCaseImpl, whose only dependency is the
 * messaging repository.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ObserveXmppAuthenticationChangesUseCaseImpl_Factory implements Factory<ObserveXmppAuthenticationChangesUseCaseImpl> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  /**
   * Keeps the provider unresolved until get() is called.
   */
  public ObserveXmppAuthenticationChangesUseCaseImpl_Factory(
      Provider<IMessagingRepository> messagingRepositoryProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public ObserveXmppAuthenticationChangesUseCaseImpl get() {
    // Every call resolves the repository again and returns a new use case; any sharing comes from
    // the provider's scope.
    return new ObserveXmppAuthenticationChangesUseCaseImpl(messagingRepositoryProvider.get());
  }
}
