/*
 * Dagger factory that builds a new CallForwardingInteractor each time get() is called, taking the
 * refresh-token repository from the injected provider at that moment rather than when the factory
 * is built.
 */
package net.evvotec.sip.domain.interactors.callforwarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.auth.IRefreshTokenRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class CallForwardingInteractor_Factory implements Factory<CallForwardingInteractor> {
    /**
     * Held as a provider rather than an instance, so each get() call asks it again.
     */
    public final Provider<IRefreshTokenRepository> repositoryProvider;

    public CallForwardingInteractor_Factory(Provider<IRefreshTokenRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public CallForwardingInteractor get() {
        return new CallForwardingInteractor(this.repositoryProvider.get());
    }
}
