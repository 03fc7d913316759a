/*
 * Dagger factory that builds a ChatsHistoryProvider from these inputs: the messaging and chat
 * repositories, global storage, the mute-status and mark-as-unread repositories, a history
 * post-processor, the XMPP authentication-changes use case, the contact repository and the
 * all-drafts use case. The module and nine providers are stored at construction. Each get call
 * resolves the nine in field order, null-checks the module, and passes the values by position to a
 * new provider object.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryPostProcessor;
import net.evvotec.sip.domain.interactors.chatshistory.ChatsHistoryProvider;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;

@DaggerGenerated
public final class MainModule_ProvideChatsHistoryProviderFactory implements Factory {
    /**
     * The module is kept only for the null check in get; none of its members are read.
     */
    public final MainModule module;
    /**
     * This provider is resolved first in get, and its result is passed as the first
     * ChatsHistoryProvider argument.
     */
    public final javax.inject.Provider<IMessagingRepository> messagingRepositoryProvider;
    public final javax.inject.Provider<IChatRepository> chatRepositoryProvider;
    /**
     * Storage is the only IGlobalStorage input. It sits third, between the chat repository and the
     * mute-status repository, in both the constructor and the call to ChatsHistoryProvider.
     */
    public final javax.inject.Provider<IGlobalStorage> storageProvider;
    public final javax.inject.Provider<IChatMuteStatusRepository> muteStatusRepositoryProvider;
    public final javax.inject.Provider<IChatMarkAsUnreadSignRepository> markAsUnreadRepositoryProvider;
    /**
     * The post-processor is injected as its own dependency, so the component must also be able to
     * build a ChatsHistoryPostProcessor for this factory to work.
     */
    public final javax.inject.Provider<ChatsHistoryPostProcessor> postProcessorProvider;
    public final javax.inject.Provider<ObserveXmppAuthenticationChangesUseCase> authChangesUseCaseProvider;
    public final javax.inject.Provider<IContactRepository> contactRepositoryProvider;
    public final javax.inject.Provider<GetAllChatMessageDraftsUseCase> allDraftsUseCaseProvider;

    /**
     * Every provider has a distinct type argument, so a reordered call fails to compile instead of
     * mixing up dependencies.
     */
    public MainModule_ProvideChatsHistoryProviderFactory(MainModule module,
                                                         Provider<IMessagingRepository> messagingRepositoryProvider,
                                                         Provider<IChatRepository> chatRepositoryProvider,
                                                         Provider<IGlobalStorage> storageProvider,
                                                         Provider<IChatMuteStatusRepository> muteStatusRepositoryProvider,
                                                         Provider<IChatMarkAsUnreadSignRepository> markAsUnreadRepositoryProvider,
                                                         Provider<ChatsHistoryPostProcessor> postProcessorProvider,
                                                         Provider<ObserveXmppAuthenticationChangesUseCase> authChangesUseCaseProvider,
                                                         Provider<IContactRepository> contactRepositoryProvider,
                                                         Provider<GetAllChatMessageDraftsUseCase> allDraftsUseCaseProvider) {
        // Only assignments happen here; no dependency is created.
        this.module = module;
        this.messagingRepositoryProvider = messagingRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.storageProvider = storageProvider;
        this.muteStatusRepositoryProvider = muteStatusRepositoryProvider;
        this.markAsUnreadRepositoryProvider = markAsUnreadRepositoryProvider;
        this.postProcessorProvider = postProcessorProvider;
        this.authChangesUseCaseProvider = authChangesUseCaseProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.allDraftsUseCaseProvider = allDraftsUseCaseProvider;
    }

    @Override
    public final Object get() {
        // Resolution runs in a fixed order. An exception from any provider stops get before the
        // later providers run and before the module check.
        IMessagingRepository messagingRepository = messagingRepositoryProvider.get();
        IChatRepository chatRepository = chatRepositoryProvider.get();
        IGlobalStorage storage = storageProvider.get();
        IChatMuteStatusRepository muteStatusRepository = muteStatusRepositoryProvider.get();
        IChatMarkAsUnreadSignRepository markAsUnreadRepository = markAsUnreadRepositoryProvider.get();
        ChatsHistoryPostProcessor postProcessor = postProcessorProvider.get();
        ObserveXmppAuthenticationChangesUseCase authChangesUseCase = authChangesUseCaseProvider.get();
        IContactRepository contactRepository = contactRepositoryProvider.get();
        GetAllChatMessageDraftsUseCase allDraftsUseCase = allDraftsUseCaseProvider.get();
        // This check is reached only after all nine dependencies exist, so a null module still
        // costs their creation before the NullPointerException is thrown.
        Objects.requireNonNull(module);
        // Each call returns a new ChatsHistoryProvider; this factory keeps no instance.
        return new ChatsHistoryProvider(messagingRepository,
            chatRepository,
            storage,
            muteStatusRepository,
            markAsUnreadRepository,
            postProcessor,
            authChangesUseCase,
            contactRepository,
            allDraftsUseCase);
    }
}
