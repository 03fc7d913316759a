/*
 * Dagger factory that builds a ChannelSearchInteractor from four providers: the contact, messaging
 * and chat repositories and the presence-observing use case. Each get call asks every provider for
 * its value and constructs a new interactor, so nothing is cached here.
 */
package net.evvotec.sip.domain.interactors.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.repository.messaging.IChatRepository;
import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChannelSearchInteractor_Factory implements Factory<ChannelSearchInteractor> {
    public final Provider<IChatRepository> chatRepositoryProvider;
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<IMessagingRepository> messagingRepositoryProvider;
    public final Provider<ObservePresenceUseCase> observePresenceProvider;

    /**
     * The parameter order (contact, messaging, chat, presence) differs from the field declaration
     * order. It matches the argument order get passes to the ChannelSearchInteractor constructor,
     * so both must change together.
     */
    public ChannelSearchInteractor_Factory(Provider<IContactRepository> provider, Provider<IMessagingRepository> provider2, Provider<IChatRepository> provider3, Provider<ObservePresenceUseCase> provider4) {
        this.contactRepositoryProvider = provider;
        this.messagingRepositoryProvider = provider2;
        this.chatRepositoryProvider = provider3;
        this.observePresenceProvider = provider4;
    }

    @Override
    public ChannelSearchInteractor get() {
        return new ChannelSearchInteractor(this.contactRepositoryProvider.get(), this.messagingRepositoryProvider.get(), this.chatRepositoryProvider.get(), this.observePresenceProvider.get());
    }
}
