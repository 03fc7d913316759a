/*
 * Supplies IChatsChooserInteractor. get resolves the contact and chat repositories, the contacts
 * filter factory and the two use cases from their providers, logs one line through the module's
 * logger, and builds a new ChatsChooserInteractor from them. The module reference is kept for that
 * logger, which MainModule creates in its constructor.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.main.ChatsChooserInteractor;
import net.evvotec.sip.domain.interactors.main.IChatsChooserInteractor;
import net.evvotec.sip.domain.model.contact.newcontact.filters.ContactsFilterFactory;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.usecase.GetAllChatMessageDraftsUseCase;
import net.evvotec.sip.domain.usecase.GetSingleContactByJidUseCase;
import net.evvotec.sipdata.utils.log.AppFeature;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideChatsChooserInteractorFactory implements Factory<IChatsChooserInteractor> {
    /**
     * Must be non-null, because get reads its logger after resolving the five providers.
     */
    public final MainModule module;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<ContactsFilterFactory> filterFactoryProvider;
    public final Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider;
    public final Provider<GetAllChatMessageDraftsUseCase> getAllChatMessageDraftsUseCaseProvider;

    public MainModule_ProvideChatsChooserInteractorFactory(MainModule module,
            Provider<IContactRepository> contactRepositoryProvider,
            Provider<IChatRepository> chatRepositoryProvider,
            Provider<ContactsFilterFactory> filterFactoryProvider,
            Provider<GetSingleContactByJidUseCase> getSingleContactByJidUseCaseProvider,
            Provider<GetAllChatMessageDraftsUseCase> getAllChatMessageDraftsUseCaseProvider) {
        this.module = module;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.filterFactoryProvider = filterFactoryProvider;
        this.getSingleContactByJidUseCaseProvider = getSingleContactByJidUseCaseProvider;
        this.getAllChatMessageDraftsUseCaseProvider = getAllChatMessageDraftsUseCaseProvider;
    }

    @Override
    public IChatsChooserInteractor get() {
        // Providers are read in constructor-argument order. If one throws, get ends there, nothing
        // is logged, and the later providers are not asked.
        IContactRepository contactRepository = contactRepositoryProvider.get();
        IChatRepository chatRepository = chatRepositoryProvider.get();
        ContactsFilterFactory filterFactory = filterFactoryProvider.get();
        GetSingleContactByJidUseCase getSingleContactByJidUseCase = getSingleContactByJidUseCaseProvider.get();
        GetAllChatMessageDraftsUseCase getAllChatMessageDraftsUseCase = getAllChatMessageDraftsUseCaseProvider.get();
        // The log line runs only after all five dependencies were obtained, so it appears only
        // when resolution succeeded. It carries the User.Messaging feature instead of the module's
        // own User.Main feature.
        module.logger.log("[MainModule.provideChatsChooserInteractor]", AppFeature.User.Messaging.INSTANCE);
        // Argument order must match the interactor constructor: contacts, chats, filter factory,
        // single-contact lookup, drafts.
        return new ChatsChooserInteractor(contactRepository, chatRepository, filterFactory, getSingleContactByJidUseCase, getAllChatMessageDraftsUseCase);
    }
}
