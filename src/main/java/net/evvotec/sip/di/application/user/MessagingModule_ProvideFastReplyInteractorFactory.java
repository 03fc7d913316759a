/*
 * Wires the fast reply interactor from six collaborators: chats, the messaging connection, XMPP
 * messages, contacts, message notifications and app configuration. The constructor keeps the
 * suppliers, one of them typed as the concrete
 * RepositoryModule_ProvideXmppMessagesRepositoryFactory instead of a Provider. get() resolves all
 * six in declaration order and hands them, in that same order, to a new FastReplyInteractor. Each
 * call yields a new interactor and logs nothing.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.messaging.FastReplyInteractor;
import net.evvotec.sip.domain.interactors.messaging.IFastReplyInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository;
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository;
import net.evvotec.sip.domain.usecase.ShowMessageNotificationUseCase;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MessagingModule_ProvideFastReplyInteractorFactory implements Factory<IFastReplyInteractor> {
  public final Provider<IChatRepository> chatRepositoryProvider;

  public final Provider<IMessagingConnectionRepository> messagingConnectionRepositoryProvider;

  /**
   * Concrete factory type rather than Provider; get() casts its result to IXmppMessagesRepository.
   */
  public final RepositoryModule_ProvideXmppMessagesRepositoryFactory xmppMessagesRepositoryProvider;

  public final Provider<IContactRepository> contactRepositoryProvider;

  public final Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCaseProvider;

  public final Provider<IAppConfigRepository> appConfigRepositoryProvider;

  public MessagingModule_ProvideFastReplyInteractorFactory(MessagingModule module,
      Provider<IChatRepository> chatRepositoryProvider,
      Provider<IMessagingConnectionRepository> messagingConnectionRepositoryProvider,
      RepositoryModule_ProvideXmppMessagesRepositoryFactory xmppMessagesRepositoryProvider,
      Provider<IContactRepository> contactRepositoryProvider,
      Provider<ShowMessageNotificationUseCase> showMessageNotificationUseCaseProvider,
      Provider<IAppConfigRepository> appConfigRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.messagingConnectionRepositoryProvider = messagingConnectionRepositoryProvider;
    this.xmppMessagesRepositoryProvider = xmppMessagesRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.showMessageNotificationUseCaseProvider = showMessageNotificationUseCaseProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public IFastReplyInteractor get() {
    IChatRepository chatRepository = chatRepositoryProvider.get();
    IMessagingConnectionRepository messagingConnectionRepository = messagingConnectionRepositoryProvider.get();
    // The cast narrows the factory's return value to the interface the interactor's constructor
    // expects. If the factory produced some other type, a ClassCastException would surface here,
    // when the interactor is requested.
    IXmppMessagesRepository xmppMessagesRepository = (IXmppMessagesRepository) xmppMessagesRepositoryProvider.get();
    IContactRepository contactRepository = contactRepositoryProvider.get();
    ShowMessageNotificationUseCase showMessageNotificationUseCase = showMessageNotificationUseCaseProvider.get();
    IAppConfigRepository appConfigRepository = appConfigRepositoryProvider.get();
    // Argument order matches the resolution order above: chat, connection, XMPP messages,
    // contacts, notification use case, app config. Reordering it means matching the
    // FastReplyInteractor constructor.
    return new FastReplyInteractor(chatRepository, messagingConnectionRepository, xmppMessagesRepository, contactRepository, showMessageNotificationUseCase, appConfigRepository);
  }
}
