/*
 * Supplies an IResendMessagesInteractor from four repositories: chats, messaging connection, XMPP
 * messages and contacts. Three of them come through generic Provider fields, while the XMPP
 * messages repository comes straight from a RepositoryModule factory instance. get() resolves all
 * four in field order and passes them to a new ResendMessagesInteractor. Unlike several sibling
 * factories, it writes no trace line.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.messaging.IResendMessagesInteractor;
import net.evvotec.sip.domain.interactors.messaging.ResendMessagesInteractor;
import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository;
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingModule_ProvideResendMessagesInteractorFactory implements Factory<IResendMessagesInteractor> {
    public final Provider<IChatRepository> chatRepositoryProvider;

    public final Provider<IMessagingConnectionRepository> messagingConnectionRepositoryProvider;

    /**
     * Typed as the concrete RepositoryModule factory rather than Provider, so this class calls
     * that generated factory's get() directly for the XMPP messages repository.
     */
    public final RepositoryModule_ProvideXmppMessagesRepositoryFactory xmppMessagesRepositoryProvider;

    public final Provider<IContactRepository> contactRepositoryProvider;

    public MessagingModule_ProvideResendMessagesInteractorFactory(MessagingModule module,
            Provider<IChatRepository> chatRepositoryProvider,
            Provider<IMessagingConnectionRepository> messagingConnectionRepositoryProvider,
            RepositoryModule_ProvideXmppMessagesRepositoryFactory xmppMessagesRepositoryProvider,
            Provider<IContactRepository> contactRepositoryProvider) {
        this.chatRepositoryProvider = chatRepositoryProvider;
        this.messagingConnectionRepositoryProvider = messagingConnectionRepositoryProvider;
        this.xmppMessagesRepositoryProvider = xmppMessagesRepositoryProvider;
        this.contactRepositoryProvider = contactRepositoryProvider;
    }

    @Override
    public IResendMessagesInteractor get() {
        IChatRepository chatRepository = chatRepositoryProvider.get();
        IMessagingConnectionRepository messagingConnectionRepository = messagingConnectionRepositoryProvider.get();
        // This call goes to the RepositoryModule factory itself, so each resend interactor gets
        // whatever repository that factory's get() returns for this call.
        IXmppMessagesRepository xmppMessagesRepository = xmppMessagesRepositoryProvider.get();
        IContactRepository contactRepository = contactRepositoryProvider.get();
        // Arguments go in the same order they were resolved: chat, connection, XMPP messages,
        // contacts.
        return new ResendMessagesInteractor(chatRepository, messagingConnectionRepository, xmppMessagesRepository, contactRepository);
    }
}
