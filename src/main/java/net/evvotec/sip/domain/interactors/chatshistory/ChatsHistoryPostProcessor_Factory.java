/*
 * Dagger factory that assembles a ChatsHistoryPostProcessor from five providers: repositories, a
 * contacts cache provider, a RecentActivitiesFactory and a use case for adding contacts to chats
 * with empty names. Each get() resolves all five and constructs a new processor, and nothing is
 * cached between calls.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactsCacheProvider;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.usecase.AddContactsToEmptyNameChatUseCase;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ChatsHistoryPostProcessor_Factory implements Factory<ChatsHistoryPostProcessor> {
    /**
     * Fields hold providers, not instances, so each dependency is looked up when get() runs and
     * not when this factory is built.
     */
    public final Provider<AddContactsToEmptyNameChatUseCase> addContactsToEmptyNameChatUseCaseProvider;
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<IContactsCacheProvider> contactsCacheProvider;
    public final Provider<RecentActivitiesFactory> recentActivitiesFactoryProvider;

    /**
     * Parameter order matches the order in which get() passes the resolved values to the
     * ChatsHistoryPostProcessor constructor.
     */
    public ChatsHistoryPostProcessor_Factory(Provider<IChatRepository> provider, Provider<IContactRepository> provider2, Provider<IContactsCacheProvider> provider3, Provider<RecentActivitiesFactory> provider4, Provider<AddContactsToEmptyNameChatUseCase> provider5) {
        this.chatRepositoryProvider = provider;
        this.contactRepositoryProvider = provider2;
        this.contactsCacheProvider = provider3;
        this.recentActivitiesFactoryProvider = provider4;
        this.addContactsToEmptyNameChatUseCaseProvider = provider5;
    }

    @Override
    public ChatsHistoryPostProcessor get() {
        // Resolution follows the constructor order, with the chat repository first and the
        // empty-name-chat use case last.
        return new ChatsHistoryPostProcessor(this.chatRepositoryProvider.get(), this.contactRepositoryProvider.get(), this.contactsCacheProvider.get(), this.recentActivitiesFactoryProvider.get(), this.addContactsToEmptyNameChatUseCaseProvider.get());
    }
}
