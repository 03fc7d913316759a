/*
 * Dagger factory for ChatMessagesPreloader. It stores four repository providers and, on each
 * get(), resolves them and passes the results to the preloader's constructor. No instance is
 * cached here, so every call yields a new preloader.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.developer.settings.IAppConfigRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ChatMessagesPreloader_Factory implements Factory<ChatMessagesPreloader> {
    public final Provider<IAppConfigRepository> appConfigRepositoryProvider;
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<IMessagingRepository> messagingRepositoryProvider;

    /**
     * Parameters arrive in chat, messaging, app config, contact order, which is also the order
     * get() passes them to the preloader constructor. The field declaration order has no bearing
     * on this.
     */
    public ChatMessagesPreloader_Factory(Provider<IChatRepository> provider, Provider<IMessagingRepository> provider2, Provider<IAppConfigRepository> provider3, Provider<IContactRepository> provider4) {
        this.chatRepositoryProvider = provider;
        this.messagingRepositoryProvider = provider2;
        this.appConfigRepositoryProvider = provider3;
        this.contactRepositoryProvider = provider4;
    }

    @Override
    public ChatMessagesPreloader get() {
        // Providers are resolved in constructor-parameter order, with one get() on each per call.
        return new ChatMessagesPreloader(this.chatRepositoryProvider.get(), this.messagingRepositoryProvider.get(), this.appConfigRepositoryProvider.get(), this.contactRepositoryProvider.get());
    }
}
