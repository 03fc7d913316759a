/*
 * Creates a new ChooserServiceInteractor on each get() call from a chat repository, a
 * single-contact-by-JID use case and a contact repository, each pulled from its Provider at call
 * time. The constructor only stores the module and the three Providers; get() resolves them,
 * checks the module is non-null, then constructs the interactor.
 */
package net.evvotec.sip.di.application.user.messagingservice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.domain.interactors.messaging.ChooserServiceInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;

@DaggerGenerated
public final class MessagingServiceModule_ProvideChooserServiceInteractorFactory implements Factory {
    public final Provider<IChatRepository> chatRepository;
    public final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCase;
    public final MessagingServiceModule module;
    public final Provider<IContactRepository> contactRepository;

    /**
     * Constructor
     * @param module Module
     * @param chatRepository IChatRepository
     * @param getSingleContactByJidUseCase GetSingleContactByJidUseCase
     * @param contactRepository IContactRepository
     */
    public MessagingServiceModule_ProvideChooserServiceInteractorFactory(MessagingServiceModule module, Provider<IChatRepository> chatRepository, Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCase, Provider<IContactRepository> contactRepository) {
        this.module = module;
        this.chatRepository = chatRepository;
        this.getSingleContactByJidUseCase = getSingleContactByJidUseCase;
        this.contactRepository = contactRepository;
    }

    @Override
    public final Object get() {
        MessagingServiceModule module = this.module;
        // Resolved in constructor argument order; if a Provider throws, get() stops before the
        // interactor is built.
        IChatRepository chatRepository = this.chatRepository.get();
        GetSingleContactByJidUseCase getSingleContactByJidUseCase = this.getSingleContactByJidUseCase.get();
        IContactRepository contactRepository = this.contactRepository.get();
        // The module takes no part in building the interactor; this check only makes get() throw
        // NullPointerException when the factory was built without one, after the three Providers
        // have already been called.
        Objects.requireNonNull(module);
        return new ChooserServiceInteractor(chatRepository, getSingleContactByJidUseCase, contactRepository);
    }
}
