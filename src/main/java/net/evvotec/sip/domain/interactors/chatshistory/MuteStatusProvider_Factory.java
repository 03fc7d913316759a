/*
 * Dagger factory that builds a new MuteStatusProvider on every get(), passing it the chat
 * mute-status repository resolved from the stored provider at call time.
 */
package net.evvotec.sip.domain.interactors.chatshistory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.repository.messaging.IChatMuteStatusRepository;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class MuteStatusProvider_Factory implements Factory<MuteStatusProvider> {
    /**
     * Kept as a provider so the lookup is deferred until get() runs.
     */
    public final Provider<IChatMuteStatusRepository> repositoryProvider;

    public MuteStatusProvider_Factory(Provider<IChatMuteStatusRepository> provider) {
        this.repositoryProvider = provider;
    }

    @Override
    public MuteStatusProvider get() {
        return new MuteStatusProvider(this.repositoryProvider.get());
    }
}
