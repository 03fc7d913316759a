/*
 * Creates RecentRequestsManager for Dagger from ten providers. The constructor or create captures
 * the providers; get() then resolves each one and hands the values to newInstance, which calls the
 * constructor. newInstance can also be called directly with ready dependencies, skipping the
 * providers. No instance is cached here, so every get() builds a new manager.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import net.evvotec.sip.data.datasource.storages.preferences.IChatHistoryTimestampsPrefs;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;


/**
 * Empty metadata annotations: no scope and no qualifiers are recorded for this binding.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecentRequestsManager_Factory implements Factory<RecentRequestsManager> {
  /**
   * Providers are stored, not values; each is asked again on every get(), and what it returns
   * decides whether a dependency is shared.
   */
  private final Provider<IMessagingRepository> messagingRepositoryProvider;

  private final Provider<IChatRepository> chatRepositoryProvider;

  private final Provider<IContactRepository> contactRepositoryProvider;

  /**
   * Provider of a MuteStatusProvider; the repeated word comes from naming one field per dependency
   * and adds no second layer.
   */
  private final Provider<MuteStatusProvider> muteStatusProviderProvider;

  private final Provider<ChatsMarkAsUnreadSignsProvider> chatsMarkAsUnreadSignsProviderProvider;

  private final Provider<IChatEventsProcessor> chatEventsProcessorProvider;

  /**
   * Typed by the persister interface, so whichever binding the component chose for
   * IChatsHistoryPersister is what the manager receives.
   */
  private final Provider<IChatsHistoryPersister> chatsHistoryPersisterProvider;

  private final Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider;

  private final Provider<GetAllChatMessageDraftsUseCase> getAllChatMessageDraftsUseCaseProvider;

  private final Provider<IChatHistoryTimestampsPrefs> chatHistoryTimestampsPrefsProvider;

  /**
   * Stores the ten providers without calling them, so creating the factory creates none of the
   * dependencies.
   */
  public RecentRequestsManager_Factory(Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<MuteStatusProvider> muteStatusProviderProvider, Provider<ChatsMarkAsUnreadSignsProvider> chatsMarkAsUnreadSignsProviderProvider, Provider<IChatEventsProcessor> chatEventsProcessorProvider, Provider<IChatsHistoryPersister> chatsHistoryPersisterProvider, Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider, Provider<GetAllChatMessageDraftsUseCase> getAllChatMessageDraftsUseCaseProvider, Provider<IChatHistoryTimestampsPrefs> chatHistoryTimestampsPrefsProvider) {
    this.messagingRepositoryProvider = messagingRepositoryProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.muteStatusProviderProvider = muteStatusProviderProvider;
    this.chatsMarkAsUnreadSignsProviderProvider = chatsMarkAsUnreadSignsProviderProvider;
    this.chatEventsProcessorProvider = chatEventsProcessorProvider;
    this.chatsHistoryPersisterProvider = chatsHistoryPersisterProvider;
    this.observeXmppAuthenticationChangesUseCaseProvider = observeXmppAuthenticationChangesUseCaseProvider;
    this.getAllChatMessageDraftsUseCaseProvider = getAllChatMessageDraftsUseCaseProvider;
    this.chatHistoryTimestampsPrefsProvider = chatHistoryTimestampsPrefsProvider;
  }

  @Override
  public RecentRequestsManager get() {
    // Resolves the providers in the constructor's parameter order; if any provider throws, no
    // manager is built.
    return newInstance(messagingRepositoryProvider.get(), chatRepositoryProvider.get(), contactRepositoryProvider.get(), muteStatusProviderProvider.get(), chatsMarkAsUnreadSignsProviderProvider.get(), chatEventsProcessorProvider.get(), chatsHistoryPersisterProvider.get(), observeXmppAuthenticationChangesUseCaseProvider.get(), getAllChatMessageDraftsUseCaseProvider.get(), chatHistoryTimestampsPrefsProvider.get());
  }

  /**
   * Static alternative to the constructor, taking the same providers in the same order.
   */
  public static RecentRequestsManager_Factory create(Provider<IMessagingRepository> messagingRepositoryProvider, Provider<IChatRepository> chatRepositoryProvider, Provider<IContactRepository> contactRepositoryProvider, Provider<MuteStatusProvider> muteStatusProviderProvider, Provider<ChatsMarkAsUnreadSignsProvider> chatsMarkAsUnreadSignsProviderProvider, Provider<IChatEventsProcessor> chatEventsProcessorProvider, Provider<IChatsHistoryPersister> chatsHistoryPersisterProvider, Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesUseCaseProvider, Provider<GetAllChatMessageDraftsUseCase> getAllChatMessageDraftsUseCaseProvider, Provider<IChatHistoryTimestampsPrefs> chatHistoryTimestampsPrefsProvider) {
    return new RecentRequestsManager_Factory(messagingRepositoryProvider, chatRepositoryProvider, contactRepositoryProvider, muteStatusProviderProvider, chatsMarkAsUnreadSignsProviderProvider, chatEventsProcessorProvider, chatsHistoryPersisterProvider, observeXmppAuthenticationChangesUseCaseProvider, getAllChatMessageDraftsUseCaseProvider, chatHistoryTimestampsPrefsProvider);
  }

  /**
   * Passes its arguments straight to the constructor by position, so the parameter order here must
   * match the RecentRequestsManager constructor exactly.
   */
  public static RecentRequestsManager newInstance(IMessagingRepository messagingRepository, IChatRepository chatRepository, IContactRepository contactRepository, MuteStatusProvider muteStatusProvider, ChatsMarkAsUnreadSignsProvider chatsMarkAsUnreadSignsProvider, IChatEventsProcessor chatEventsProcessor, IChatsHistoryPersister chatsHistoryPersister, ObserveXmppAuthenticationChangesUseCase observeXmppAuthenticationChangesUseCase, GetAllChatMessageDraftsUseCase getAllChatMessageDraftsUseCase, IChatHistoryTimestampsPrefs chatHistoryTimestampsPrefs) {
    return new RecentRequestsManager(messagingRepository, chatRepository, contactRepository, muteStatusProvider, chatsMarkAsUnreadSignsProvider, chatEventsProcessor, chatsHistoryPersister, observeXmppAuthenticationChangesUseCase, getAllChatMessageDraftsUseCase, chatHistoryTimestampsPrefs);
  }
}
