/*
 * Builds ChatsHistoryPersister for Dagger: it holds one provider per constructor parameter and, on
 * each get(), resolves all six and passes them in constructor order.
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
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

/**
 * Marker annotations for generated code; no scope or qualifier is listed in them.
 */
@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ChatsHistoryPersister_Factory implements Factory<ChatsHistoryPersister> {
    /**
     * Public fields holding providers, not instances, so each get() asks every provider again.
     */
    public final Provider<? extends IChatRepository> chatRepositoryProvider;
    public final Provider<? extends IMessagingRepository> messagingRepositoryProvider;
    public final Provider<? extends IContactRepository> contactRepositoryProvider;
    public final Provider<? extends IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;
    public final Provider<? extends IChatMarkAsUnreadSignRepository> chatMarkAsUnreadSignRepositoryProvider;
    public final Provider<? extends IInteractingChatsCache> interactingChatsCacheProvider;

    /**
     * Only stores the providers; no dependency is resolved until get().
     */
    public ChatsHistoryPersister_Factory(Provider<? extends IChatRepository> provider, Provider<? extends IMessagingRepository> provider2, Provider<? extends IContactRepository> provider3, Provider<? extends IChatMuteStatusRepository> provider4, Provider<? extends IChatMarkAsUnreadSignRepository> provider5, Provider<? extends IInteractingChatsCache> provider6) {
        this.chatRepositoryProvider = provider;
        this.messagingRepositoryProvider = provider2;
        this.contactRepositoryProvider = provider3;
        this.chatMuteStatusRepositoryProvider = provider4;
        this.chatMarkAsUnreadSignRepositoryProvider = provider5;
        this.interactingChatsCacheProvider = provider6;
    }

    @Override
    public ChatsHistoryPersister get() {
        // Calls each provider once, in parameter order, and returns a new persister every time;
        // the factory keeps no instance itself, so any sharing within a user scope has to come
        // from outside it.
        return new ChatsHistoryPersister(this.chatRepositoryProvider.get(), this.messagingRepositoryProvider.get(), this.contactRepositoryProvider.get(), this.chatMuteStatusRepositoryProvider.get(), this.chatMarkAsUnreadSignRepositoryProvider.get(), this.interactingChatsCacheProvider.get());
    }
}
