/*
 * Builds ReactionsInteractor objects from six providers: a messaging events supplier nested in
 * MessagingDispatcherInteractor, the messaging, chat and contact repositories, a use case that
 * fetches one contact by jid, and a chat chunks proxy. Each get() resolves all six providers in
 * constructor order and passes the results to newInstance, which calls the constructor. As a
 * result, every get() yields a new interactor. create() and the public constructor build the same
 * factory, and newInstance serves code that already holds the six dependencies.
 */
package net.evvotec.sip.domain.interactors.messaging.reactions;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.domain.interactors.messaging.MessagingDispatcherInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatChunksRepositoryProxy;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReactionsInteractor_Factory implements Factory<ReactionsInteractor> {
  /**
   * The supplier type is an interface nested inside MessagingDispatcherInteractor, so this factory
   * depends on that class being visible to it.
   */
  private final Provider<MessagingDispatcherInteractor.IMessagingEventsSupplier> messagingEventsSupplierProvider;

  private final Provider<IMessagingRepository> messagingRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider;

  /**
   * Despite the field's name, this supplies an IChatChunksRepositoryProxy, and that is what the
   * interactor's last parameter receives.
   */
  private final Provider<IChatChunksRepositoryProxy> chatChunksRepositoryProvider;

  /**
   * Arguments are stored as given; no provider is asked for a value until get().
   */
  public ReactionsInteractor_Factory(Provider<MessagingDispatcherInteractor.IMessagingEventsSupplier> messagingEventsSupplierProvider, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider, Provider<IChatChunksRepositoryProxy> chatChunksRepositoryProvider) {
    this.messagingEventsSupplierProvider = messagingEventsSupplierProvider;
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.getSingleContactByJidUseCaseProvider = getSingleContactByJidUseCaseProvider;
    this.chatChunksRepositoryProvider = chatChunksRepositoryProvider;
  }

  @Override
  public ReactionsInteractor get() {
    // One get() on each provider per built interactor, always in the same order: events supplier,
    // messaging, chat, contacts, single contact use case, chunks proxy.
    return newInstance(messagingEventsSupplierProvider.get(), messagingRepositoryProvider.get(), chatRepositoryProvider.get(), contactRepositoryProvider.get(), getSingleContactByJidUseCaseProvider.get(), chatChunksRepositoryProvider.get());
  }

  /**
   * Equivalent to the constructor; it only wraps the six providers.
   */
  public static ReactionsInteractor_Factory create(Provider<MessagingDispatcherInteractor.IMessagingEventsSupplier> messagingEventsSupplierProvider, Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider, Provider<IChatChunksRepositoryProxy> chatChunksRepositoryProvider) {
    return new ReactionsInteractor_Factory(messagingEventsSupplierProvider, messagingRepositoryProvider, chatRepositoryProvider, contactRepositoryProvider, getSingleContactByJidUseCaseProvider, chatChunksRepositoryProvider);
  }

  /**
   * Direct construction from ready dependencies, with no providers involved.
   */
  public static ReactionsInteractor newInstance(MessagingDispatcherInteractor.IMessagingEventsSupplier messagingEventsSupplier, IMessagingRepository messagingRepository, IChatRepository chatRepository, IContactRepository contactRepository, GetSingleContactByJidUseCase getSingleContactByJidUseCase, IChatChunksRepositoryProxy chatChunksRepository) {
    return new ReactionsInteractor(messagingEventsSupplier, messagingRepository, chatRepository, contactRepository, getSingleContactByJidUseCase, chatChunksRepository);
  }
}
