/*
 * Supplies ChatEventsProcessor to Dagger and wires it to nine chat collaborators: the messaging,
 * chat and contact repositories; the mute, mark-as-unread and pin status sources; the draft
 * repository; the draft-reading use case; and the interacting chats cache. The graph calls create
 * with a provider for each one. Every get call then resolves all nine in declaration order and
 * passes them by position to the processor's constructor. No processor is kept, so each get yields
 * a new one, and whether processors share collaborators depends only on what the providers return.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.cache.IInteractingChatsCache;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusProvider;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase;


@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChatEventsProcessor_Factory implements Factory<ChatEventsProcessor> {
  /**
   * Each provider field matches one constructor parameter. Adding a dependency means adding a
   * field, a constructor argument and an argument in get, create and newInstance, all in the same
   * position.
   */
  private final Provider<IMessagingRepository> messagingRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  private final Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;

  private final Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider;

  private final Provider<IChatPinStatusProvider> chatPinStatusProviderProvider;

  private final Provider<IChatMessageDraftRepository> draftRepositoryProvider;

  /**
   * The use case is injected alongside the draft repository, so the processor receives both
   * ready-made rather than building the use case itself.
   */
  private final Provider<GetChatMessageDraftUseCase> getChatMessageDraftUseCaseProvider;

  private final Provider<IInteractingChatsCache> interactingChatsCacheProvider;

  public ChatEventsProcessor_Factory(Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider, Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider, Provider<IChatPinStatusProvider> chatPinStatusProviderProvider, Provider<IChatMessageDraftRepository> draftRepositoryProvider, Provider<GetChatMessageDraftUseCase> getChatMessageDraftUseCaseProvider, Provider<IInteractingChatsCache> interactingChatsCacheProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
    this.chatMarkAsUnreadSignRepositoryProvider = chatMarkAsUnreadSignRepositoryProvider;
    this.chatPinStatusProviderProvider = chatPinStatusProviderProvider;
    this.draftRepositoryProvider = draftRepositoryProvider;
    this.getChatMessageDraftUseCaseProvider = getChatMessageDraftUseCaseProvider;
    this.interactingChatsCacheProvider = interactingChatsCacheProvider;
  }

  @Override
  public ChatEventsProcessor get() {
    // Providers are called left to right; if any of them throws, the later ones are skipped and no
    // processor is created, so get either returns a fully wired processor or fails.
    return newInstance(messagingRepositoryProvider.get(), chatRepositoryProvider.get(), contactRepositoryProvider.get(), chatMuteStatusRepositoryProvider.get(), chatMarkAsUnreadSignRepositoryProvider.get(), chatPinStatusProviderProvider.get(), draftRepositoryProvider.get(), getChatMessageDraftUseCaseProvider.get(), interactingChatsCacheProvider.get());
  }

  public static ChatEventsProcessor_Factory create(Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider, Provider<IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider, Provider<IChatPinStatusProvider> chatPinStatusProviderProvider, Provider<IChatMessageDraftRepository> draftRepositoryProvider, Provider<GetChatMessageDraftUseCase> getChatMessageDraftUseCaseProvider, Provider<IInteractingChatsCache> interactingChatsCacheProvider) {
    return new ChatEventsProcessor_Factory(messagingRepositoryProvider, chatRepositoryProvider, contactRepositoryProvider, chatMuteStatusRepositoryProvider, chatMarkAsUnreadSignRepositoryProvider, chatPinStatusProviderProvider, draftRepositoryProvider, getChatMessageDraftUseCaseProvider, interactingChatsCacheProvider);
  }

  /**
   * Static path for callers that hold ready instances; it takes them in the constructor's order
   * and does nothing beyond calling the constructor.
   */
  public static ChatEventsProcessor newInstance(IMessagingRepository messagingRepository, IChatRepository chatRepository, IContactRepository contactRepository, IChatMuteStatusRepository chatMuteStatusRepository, IChatMarkAsUnreadSignRepository chatMarkAsUnreadSignRepository, IChatPinStatusProvider chatPinStatusProvider, IChatMessageDraftRepository draftRepository, GetChatMessageDraftUseCase getChatMessageDraftUseCase, IInteractingChatsCache interactingChatsCache) {
    return new ChatEventsProcessor(messagingRepository, chatRepository, contactRepository, chatMuteStatusRepository, chatMarkAsUnreadSignRepository, chatPinStatusProvider, draftRepository, getChatMessageDraftUseCase, interactingChatsCache);
  }
}
