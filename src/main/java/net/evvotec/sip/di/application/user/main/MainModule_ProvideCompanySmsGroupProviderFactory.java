/*
 * Supplies ICompanySmsGroupProvider. get resolves the messaging, chat and contact repositories and
 * the use case that requests and saves company SMS groups, then builds a new
 * CompanySmsGroupProvider from them. Each call constructs a new instance, and nothing is cached
 * here.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.chatshistory.CompanySmsGroupProvider;
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupProvider;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.RequestAndSaveCompanySmsGroupsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideCompanySmsGroupProviderFactory implements Factory<ICompanySmsGroupProvider> {
    /**
     * These fields follow the factory constructor's parameter order, which is not the order the
     * CompanySmsGroupProvider constructor takes.
     */
    public final Provider<IMessagingRepository> messagingRepositoryProvider;
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<RequestAndSaveCompanySmsGroupsUseCase> requestAndSaveCompanySmsGroupsUseCaseProvider;

    public MainModule_ProvideCompanySmsGroupProviderFactory(MainModule module,
            Provider<IMessagingRepository> messagingRepositoryProvider,
            Provider<IChatRepository> chatRepositoryProvider,
            Provider<IContactRepository> contactRepositoryProvider,
            Provider<RequestAndSaveCompanySmsGroupsUseCase> requestAndSaveCompanySmsGroupsUseCaseProvider) {
        this.messagingRepositoryProvider = messagingRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.requestAndSaveCompanySmsGroupsUseCaseProvider = requestAndSaveCompanySmsGroupsUseCaseProvider;
    }

    @Override
    public ICompanySmsGroupProvider get() {
        // Resolution order is messaging, chat, contacts, use case. A provider that throws stops
        // get before the later ones are asked.
        IMessagingRepository messagingRepository = messagingRepositoryProvider.get();
        IChatRepository chatRepository = chatRepositoryProvider.get();
        IContactRepository contactRepository = contactRepositoryProvider.get();
        RequestAndSaveCompanySmsGroupsUseCase requestAndSaveCompanySmsGroupsUseCase = requestAndSaveCompanySmsGroupsUseCaseProvider.get();
        // The pass order differs from the resolve order: messaging, chat, use case, then contacts,
        // matching the CompanySmsGroupProvider constructor rather than the field order.
        return new CompanySmsGroupProvider(messagingRepository, chatRepository, requestAndSaveCompanySmsGroupsUseCase, contactRepository);
    }
}
