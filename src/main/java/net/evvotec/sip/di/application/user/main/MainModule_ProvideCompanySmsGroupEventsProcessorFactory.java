/*
 * Supplies ICompanySmsGroupEventsProcessor. get takes the messaging, chat, chat mute status and
 * contact repositories, plus the use case that observes company SMS group updates, from their
 * providers and passes them to a new CompanySmsGroupEventsProcessor.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.chatshistory.CompanySmsGroupEventsProcessor;
import net.evvotec.sip.domain.interactors.chatshistory.ICompanySmsGroupEventsProcessor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.ObserveCompanySmsGroupUpdatedUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideCompanySmsGroupEventsProcessorFactory implements Factory<ICompanySmsGroupEventsProcessor> {
    /**
     * One provider per constructor argument of the processor; none of them is resolved until get
     * runs.
     */
    public final Provider<IMessagingRepository> messagingRepositoryProvider;
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<ObserveCompanySmsGroupUpdatedUseCase> observeCompanySmsGroupUpdatedUseCaseProvider;

    public MainModule_ProvideCompanySmsGroupEventsProcessorFactory(MainModule module,
            Provider<IMessagingRepository> messagingRepositoryProvider,
            Provider<IChatRepository> chatRepositoryProvider,
            Provider<IChatMuteStatusRepository> chatMuteStatusRepositoryProvider,
            Provider<IContactRepository> contactRepositoryProvider,
            Provider<ObserveCompanySmsGroupUpdatedUseCase> observeCompanySmsGroupUpdatedUseCaseProvider) {
        this.messagingRepositoryProvider = messagingRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.chatMuteStatusRepositoryProvider = chatMuteStatusRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.observeCompanySmsGroupUpdatedUseCaseProvider = observeCompanySmsGroupUpdatedUseCaseProvider;
    }

    @Override
    public ICompanySmsGroupEventsProcessor get() {
        // Java evaluates the arguments left to right, so the providers are asked in this order:
        // messaging, chat, mute status, contacts, use case. An exception from one stops the rest,
        // and no processor is built. Each call returns a fresh processor, so any state it holds is
        // not shared between callers of this factory.
        return new CompanySmsGroupEventsProcessor(messagingRepositoryProvider.get(), chatRepositoryProvider.get(), chatMuteStatusRepositoryProvider.get(), contactRepositoryProvider.get(), observeCompanySmsGroupUpdatedUseCaseProvider.get());
    }
}
