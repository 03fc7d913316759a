/*
 * Builds an IPresenceInteractor for Dagger. It pulls four dependencies from their providers,
 * writes a trace line through the module's logger, and constructs a PresenceInteractor from them.
 * The module and the four Provider fields are fixed at construction, and get() does all the work.
 * Nothing is cached here, so each call asks every provider again and returns a new
 * PresenceInteractor.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.messaging.presence.IPresenceInteractor;
import net.evvotec.sip.domain.interactors.messaging.presence.PresenceInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.IsCurrentUserJidUseCase;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvidePresenceInteractorFactory implements Factory<IPresenceInteractor> {
    /**
     * Module instance whose logger field get() uses for its trace message; nothing else is read
     * from it here.
     */
    public final MessagingModule module;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<ObservePresenceUseCase> observePresenceUseCaseProvider;
    public final Provider<IMessagingRepository> messagingRepositoryProvider;
    public final Provider<IsCurrentUserJidUseCase> isCurrentUserJidUseCaseProvider;

    public MessagingModule_ProvidePresenceInteractorFactory(MessagingModule module,
        Provider<IContactRepository> contactRepositoryProvider,
        Provider<ObservePresenceUseCase> observePresenceUseCaseProvider,
        Provider<IMessagingRepository> messagingRepositoryProvider,
        Provider<IsCurrentUserJidUseCase> isCurrentUserJidUseCaseProvider) {
        this.module = module;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.observePresenceUseCaseProvider = observePresenceUseCaseProvider;
        this.messagingRepositoryProvider = messagingRepositoryProvider;
        this.isCurrentUserJidUseCaseProvider = isCurrentUserJidUseCaseProvider;
    }

    @Override
    public IPresenceInteractor get() {
        // All four dependencies are resolved before the log line and the construction, so if any
        // provider fails, the failure surfaces here and nothing is logged.
        IContactRepository contactRepository = contactRepositoryProvider.get();
        ObservePresenceUseCase observePresenceUseCase = observePresenceUseCaseProvider.get();
        IMessagingRepository messagingRepository = messagingRepositoryProvider.get();
        IsCurrentUserJidUseCase isCurrentUserJidUseCase = isCurrentUserJidUseCaseProvider.get();
        module.logger.log("[MessagingModule.providePresenceInteractor]");
        // Argument order follows the PresenceInteractor constructor: contacts, presence use case,
        // messaging repository, then the current-user JID check.
        return new PresenceInteractor(contactRepository, observePresenceUseCase, messagingRepository, isCurrentUserJidUseCase);
    }
}
