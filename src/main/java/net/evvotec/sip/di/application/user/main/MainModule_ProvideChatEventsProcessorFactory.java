/*
 * Dagger factory that constructs a ChatEventsProcessor from several sources: the messaging, chat,
 * contact, draft, mute-status, mark-as-unread and pin-status sources, plus the chat models mapper
 * and the get-draft use case. It stores the module and ten providers. Each get call resolves all
 * ten in declaration order, null-checks the module, and passes the results by position into a new
 * processor. Two of the providers share the IChatMessageDraftRepository type, so only their
 * position keeps them apart.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.domain.interactors.chatshistory.ChatEventsProcessor;
import net.evvotec.sip.domain.model.messaging.mapper.ChatModelsDataMapper;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMarkAsUnreadSignRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMessageDraftRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatPinStatusProvider;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.GetChatMessageDraftUseCase;

@DaggerGenerated
public final class MainModule_ProvideChatEventsProcessorFactory implements Factory {
    public final MainModule module;
    public final javax.inject.Provider<IMessagingRepository> messagingRepositoryProvider;
    public final javax.inject.Provider<IChatRepository> chatRepositoryProvider;
    public final javax.inject.Provider<IContactRepository> contactRepositoryProvider;
    public final javax.inject.Provider<ChatModelsDataMapper> chatModelsDataMapperProvider;
    /**
     * This is the first of two providers typed IChatMessageDraftRepository; it feeds the fifth
     * processor argument.
     */
    public final javax.inject.Provider<IChatMessageDraftRepository> messageDraftRepositoryProvider;
    public final javax.inject.Provider<IChatMuteStatusRepository> muteStatusRepositoryProvider;
    public final javax.inject.Provider<IChatMarkAsUnreadSignRepository> markAsUnreadRepositoryProvider;
    /**
     * Despite its name, this field is a provider of IChatPinStatusProvider, not the pin-status
     * source itself; get resolves it into the pinStatus local.
     */
    public final javax.inject.Provider<IChatPinStatusProvider> pinStatusProvider;
    /**
     * This is the second IChatMessageDraftRepository provider, and it feeds the ninth processor
     * argument. It is resolved separately, so whether both providers yield the same instance
     * depends on how the component binds that type.
     */
    public final javax.inject.Provider<IChatMessageDraftRepository> draftRepositoryProvider;
    public final javax.inject.Provider<GetChatMessageDraftUseCase> getDraftUseCaseProvider;

    /**
     * Parameters five and nine have the same type, so exchanging the two draft-repository
     * arguments would compile and silently swap which instance reaches each processor slot.
     */
    public MainModule_ProvideChatEventsProcessorFactory(MainModule module,
                                                        Provider<IMessagingRepository> messagingRepositoryProvider,
                                                        Provider<IChatRepository> chatRepositoryProvider,
                                                        Provider<IContactRepository> contactRepositoryProvider,
                                                        Provider<ChatModelsDataMapper> chatModelsDataMapperProvider,
                                                        Provider<IChatMessageDraftRepository> messageDraftRepositoryProvider,
                                                        Provider<IChatMuteStatusRepository> muteStatusRepositoryProvider,
                                                        Provider<IChatMarkAsUnreadSignRepository> markAsUnreadRepositoryProvider,
                                                        Provider<IChatPinStatusProvider> pinStatusProvider,
                                                        Provider<IChatMessageDraftRepository> draftRepositoryProvider,
                                                        Provider<GetChatMessageDraftUseCase> getDraftUseCaseProvider) {
        // The constructor only stores references; no provider is called until get.
        this.module = module;
        this.messagingRepositoryProvider = messagingRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.chatModelsDataMapperProvider = chatModelsDataMapperProvider;
        this.messageDraftRepositoryProvider = messageDraftRepositoryProvider;
        this.muteStatusRepositoryProvider = muteStatusRepositoryProvider;
        this.markAsUnreadRepositoryProvider = markAsUnreadRepositoryProvider;
        this.pinStatusProvider = pinStatusProvider;
        this.draftRepositoryProvider = draftRepositoryProvider;
        this.getDraftUseCaseProvider = getDraftUseCaseProvider;
    }


    @Override
    public final Object get() {
        // Each get call asks every provider again, so unscoped bindings hand back new dependency
        // instances on each call.
        IMessagingRepository messagingRepository = messagingRepositoryProvider.get();
        IChatRepository chatRepository = chatRepositoryProvider.get();
        IContactRepository contactRepository = contactRepositoryProvider.get();
        ChatModelsDataMapper chatModelsDataMapper = chatModelsDataMapperProvider.get();
        IChatMessageDraftRepository messageDraftRepository = messageDraftRepositoryProvider.get();
        IChatMuteStatusRepository muteStatusRepository = muteStatusRepositoryProvider.get();
        IChatMarkAsUnreadSignRepository markAsUnreadRepository = markAsUnreadRepositoryProvider.get();
        IChatPinStatusProvider pinStatus = pinStatusProvider.get();
        IChatMessageDraftRepository draftRepository = draftRepositoryProvider.get();
        GetChatMessageDraftUseCase getDraftUseCase = getDraftUseCaseProvider.get();
        // The module is checked after all providers have run. With a null module, the dependencies
        // are still created and then dropped when the NullPointerException is thrown.
        Objects.requireNonNull(module);
        // The arguments are positional and match the field order, with the pin-status result in
        // eighth place and the draft use case last.
        return new ChatEventsProcessor(messagingRepository,
            chatRepository,
            contactRepository,
            chatModelsDataMapper,
            messageDraftRepository,
            muteStatusRepository,
            markAsUnreadRepository,
            pinStatus,
            draftRepository,
            getDraftUseCase);
    }
}
