/*
 * Dagger factory for PresenceStatusSelectionInteractor, built from the messaging and presence
 * repositories. get pulls a value from each provider and constructs a new interactor per call,
 * passing messaging before presence just as this constructor receives them.
 */
package net.evvotec.sip.domain.interactors.messaging;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IMessagingRepository;
import net.evvotec.sip.domain.repository.messaging.IPresenceRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PresenceStatusSelectionInteractor_Factory implements Factory<PresenceStatusSelectionInteractor> {
    public final Provider<IMessagingRepository> messagingRepositoryProvider;
    public final Provider<IPresenceRepository> presenceRepositoryProvider;

    public PresenceStatusSelectionInteractor_Factory(Provider<IMessagingRepository> provider, Provider<IPresenceRepository> provider2) {
        this.messagingRepositoryProvider = provider;
        this.presenceRepositoryProvider = provider2;
    }

    @Override
    public PresenceStatusSelectionInteractor get() {
        // Each call yields a separate interactor; any sharing comes only from what the providers
        // return.
        return new PresenceStatusSelectionInteractor(this.messagingRepositoryProvider.get(), this.presenceRepositoryProvider.get());
    }
}
