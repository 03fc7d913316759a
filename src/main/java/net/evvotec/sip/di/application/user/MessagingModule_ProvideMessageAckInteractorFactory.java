/*
 * Dagger factory that assembles a MessageAckInteractor from the messaging connection, XMPP
 * messages and notifications repositories. Each get call pulls one instance from each provider,
 * checks the module reference, and then constructs a new interactor. Unlike the raw factories
 * nearby, it is typed, so callers receive IMessageAckInteractor without a cast.
 */
package net.evvotec.sip.di.application.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import net.evvotec.sip.domain.interactors.messaging.IMessageAckInteractor;
import net.evvotec.sip.domain.interactors.messaging.MessageAckInteractor;
import net.evvotec.sip.domain.repository.messaging.IMessagingConnectionRepository;
import net.evvotec.sip.domain.repository.messaging.IXmppMessagesRepository;
import net.evvotec.sip.domain.repository.notifications.INotificationsRepository;

@DaggerGenerated
public final class MessagingModule_ProvideMessageAckInteractorFactory implements Factory<IMessageAckInteractor> {
    public final MessagingModule module;
    public final javax.inject.Provider<IMessagingConnectionRepository> connectionRepositoryProvider;
    public final javax.inject.Provider<IXmppMessagesRepository> messagesRepositoryProvider;
    public final javax.inject.Provider<INotificationsRepository> notificationsRepositoryProvider;

    /**
     * The providers are stored here, not resolved, so the dependencies are created only when get
     * runs, not when the factory is built.
     */
    public MessagingModule_ProvideMessageAckInteractorFactory(MessagingModule module, javax.inject.Provider<IMessagingConnectionRepository> connectionRepositoryProvider, javax.inject.Provider<IXmppMessagesRepository> messagesRepositoryProvider, javax.inject.Provider<INotificationsRepository> notificationsRepositoryProvider) {
        this.module = module;
        this.connectionRepositoryProvider = connectionRepositoryProvider;
        this.messagesRepositoryProvider = messagesRepositoryProvider;
        this.notificationsRepositoryProvider = notificationsRepositoryProvider;
    }

    @Override
    public final IMessageAckInteractor get() {
        IMessagingConnectionRepository connectionRepository = connectionRepositoryProvider.get();
        IXmppMessagesRepository messagesRepository = messagesRepositoryProvider.get();
        INotificationsRepository notificationRepository = notificationsRepositoryProvider.get();
        // The dependencies are fetched before this check, so a null module still triggers their
        // creation before the NullPointerException is thrown.
        Objects.requireNonNull(module);
        // The arguments follow the constructor order: connection, then messages, then
        // notifications.
        return new MessageAckInteractor(connectionRepository, messagesRepository, notificationRepository);
    }
}
