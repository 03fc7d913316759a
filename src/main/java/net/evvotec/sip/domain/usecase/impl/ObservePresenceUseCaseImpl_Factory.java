/*
 * Dagger factory for ObservePresenceUseCaseImpl, fed by a presence repository and a messaging
 * repository.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ObservePresenceUseCaseImpl_Factory implements Factory<ObservePresenceUseCaseImpl> {
  public final Provider<IPresenceRepository> presenceRepositoryProvider;

  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public ObservePresenceUseCaseImpl_Factory(
      Provider<IPresenceRepository> presenceRepositoryProvider,
      Provider<IMessagingRepository> messagingRepositoryProvider) {
    this.presenceRepositoryProvider = presenceRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
  }

  @Override
  public ObservePresenceUseCaseImpl get() {
    // Both providers are resolved on every call, presence first.
    IPresenceRepository presenceRepository = presenceRepositoryProvider.get();
    IMessagingRepository messagingRepository = messagingRepositoryProvider.get();
    // The use case takes messaging first and presence second, the reverse of this factory's
    // constructor order. Each call returns a new instance.
    return new ObservePresenceUseCaseImpl(messagingRepository, presenceRepository);
  }
}
