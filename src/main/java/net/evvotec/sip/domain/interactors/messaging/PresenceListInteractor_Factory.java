/*
 * Dagger factory that creates a PresenceListInteractor from the contact repository, the XMPP
 * authentication-change use case and the presence use case. Every get call resolves all three
 * providers and builds a new interactor.
 */
package net.evvotec.sip.domain.interactors.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.contacts.newcontacts.IContactRepository;
import net.evvotec.sip.domain.usecase.ObservePresenceUseCase;
import net.evvotec.sip.domain.usecase.ObserveXmppAuthenticationChangesUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenceListInteractor_Factory implements Factory<PresenceListInteractor> {
    public final Provider<IContactRepository> contactRepositoryProvider;
    public final Provider<ObservePresenceUseCase> observePresenceProvider;
    public final Provider<ObserveXmppAuthenticationChangesUseCase> observeXmppAuthenticationChangesProvider;

    /**
     * The argument order (contact repository, authentication changes, presence) matches the order
     * get passes to the PresenceListInteractor constructor. The fields are declared in a different
     * order, which has no effect.
     */
    public PresenceListInteractor_Factory(Provider<IContactRepository> provider, Provider<ObserveXmppAuthenticationChangesUseCase> provider2, Provider<ObservePresenceUseCase> provider3) {
        this.contactRepositoryProvider = provider;
        this.observeXmppAuthenticationChangesProvider = provider2;
        this.observePresenceProvider = provider3;
    }

    @Override
    public PresenceListInteractor get() {
        return new PresenceListInteractor(this.contactRepositoryProvider.get(), this.observeXmppAuthenticationChangesProvider.get(), this.observePresenceProvider.get());
    }
}
