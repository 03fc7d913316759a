/*
 * Assembles the interactor that edits the status message from three collaborators: a messaging
 * repository, a presence repository and a use case that observes XMPP authentication changes. The
 * constructor stores only the three providers. Each get() call resolves them in that order and
 * passes them, in the same order, to a new EditStatusMessageInteractor. Nothing is logged here,
 * unlike the factories that keep the module.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.messaging.EditStatusMessageInteractor;
import net.evvotec.sip.domain.interactors.messaging.IEditStatusMessageInteractor;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideEditStatusMessageInteractorFactory implements Factory<IEditStatusMessageInteractor> {
  public final Provider<IMessagingRepository> messagingRepositoryProvider;

  public final Provider<IPresenceRepository> presenceRepositoryProvider;

  public final Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider;

  public MessagingModule_ProvideEditStatusMessageInteractorFactory(MessagingModule module,
      Provider<IMessagingRepository> messagingRepositoryProvider,
      Provider<IPresenceRepository> presenceRepositoryProvider,
      Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.presenceRepositoryProvider = presenceRepositoryProvider;
    this.observeXmppAuthenticationChangesUseCaseProvider = observeXmppAuthenticationChangesUseCaseProvider;
  }

  @Override
  public IEditStatusMessageInteractor get() {
    // Resolution happens on every call, so whether two interactors share a repository depends on
    // how each provider is scoped, not on this factory.
    IMessagingRepository messagingRepository = messagingRepositoryProvider.get();
    IPresenceRepository presenceRepository = presenceRepositoryProvider.get();
    ObserveXmppAuthenticationChangesUseCase observeXmppAuthenticationChangesUseCase = observeXmppAuthenticationChangesUseCaseProvider.get();
    return new EditStatusMessageInteractor(messagingRepository, presenceRepository, observeXmppAuthenticationChangesUseCase);
  }
}
