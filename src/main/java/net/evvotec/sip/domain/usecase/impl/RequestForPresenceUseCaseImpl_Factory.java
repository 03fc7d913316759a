/*
 * Dagger factory for RequestForPresenceUseCaseImpl, wiring a presence repository, a messaging
 * repository and an observer of XMPP authentication changes into a new instance on each get()
 * call.
 */
package net.evvotec.sip.domain.usecase.impl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RequestForPresenceUseCaseImpl_Factory implements Factory<RequestForPresenceUseCaseImpl> {
  public final Provider<IPresenceRepository> presenceRepositoryProvider;

  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider;

  // Providers are kept unresolved until get(), so creating the factory triggers no dependency
  // construction.
  public RequestForPresenceUseCaseImpl_Factory(
      Provider<IPresenceRepository> presenceRepositoryProvider,
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider) {
    this.presenceRepositoryProvider = presenceRepositoryProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.observeXmppAuthenticationChangesUseCaseProvider = observeXmppAuthenticationChangesUseCaseProvider;
  }

  @Override
  public RequestForPresenceUseCaseImpl get() {
    // The locals fix the resolution order, presence before messaging, while the constructor
    // receives messaging first; inlining both calls into the argument list would resolve messaging
    // first instead.
    IPresenceRepository presenceRepository = presenceRepositoryProvider.get();
    IMessagingRepository messagingRepository = messagingRepositoryProvider.get();
    // The authentication observer is resolved last, directly inside the argument list.
    return new RequestForPresenceUseCaseImpl(messagingRepository, presenceRepository, observeXmppAuthenticationChangesUseCaseProvider.get());
  }
}
