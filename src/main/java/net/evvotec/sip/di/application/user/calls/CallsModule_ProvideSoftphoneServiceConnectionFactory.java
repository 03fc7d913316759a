/*
 * Generated Dagger factory that builds a SoftphoneServiceConnection from the network repository
 * and the softphone service. Both are taken from their providers.
 */
package net.evvotec.sip.di.application.user.calls;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.domain.interactors.call.ISoftphoneService;
import net.evvotec.sip.domain.repository.device.INetworkRepository;
import net.evvotec.sip.service.call.SoftphoneServiceConnection;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CallsModule_ProvideSoftphoneServiceConnectionFactory implements Factory<SoftphoneServiceConnection> {
    public final Provider<INetworkRepository> networkRepositoryProvider;
    public final Provider<ISoftphoneService> softphoneServiceProvider;

    public CallsModule_ProvideSoftphoneServiceConnectionFactory(CallsModule callsModule, Provider<INetworkRepository> networkRepositoryProvider, Provider<ISoftphoneService> softphoneServiceProvider) {
        this.networkRepositoryProvider = networkRepositoryProvider;
        this.softphoneServiceProvider = softphoneServiceProvider;
    }

    @Override
    public final SoftphoneServiceConnection get() {
        // Each get builds a new connection from the values the two providers give at that moment.
        // The unused module argument is not kept.
        return new SoftphoneServiceConnection(this.networkRepositoryProvider.get(), this.softphoneServiceProvider.get());
    }
}
