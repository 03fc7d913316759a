/*
 * Gives the graph a contacts list interactor. Each get() logs a fixed tag through the module's
 * logger, then resolves the contact, chat and presence providers and constructs a new
 * ContactsListInteractor from them.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.main.ContactsListInteractor;
import net.evvotec.sip.domain.interactors.main.IContactsListInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideContactsListInteractorFactory implements Factory<IContactsListInteractor> {
    /**
     * Public final fields. The module is read in get() for its logger, so a null module fails
     * there with a NullPointerException before any provider is called.
     */
    public final MainModule module;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<IPresenceRepository> presenceRepositoryProvider;

    public MainModule_ProvideContactsListInteractorFactory(MainModule module,
            Provider<IContactRepository> contactRepositoryProvider,
            Provider<IChatRepository> chatRepositoryProvider,
            Provider<IPresenceRepository> presenceRepositoryProvider) {
        this.module = module;
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.presenceRepositoryProvider = presenceRepositoryProvider;
    }

    @Override
    public IContactsListInteractor get() {
        // Runs on every get(), before any dependency is resolved, so the log line appears even
        // when a provider later throws.
        module.logger.log("[MainModule.provideContactsListInteractor]");
        // The arguments follow the constructor's order: contacts, chats, then presence.
        return new ContactsListInteractor(contactRepositoryProvider.get(), chatRepositoryProvider.get(), presenceRepositoryProvider.get());
    }
}
