/*
 * Lets Dagger build PushRepository instances from a provider of the push service gateway.
 */
package net.evvotec.sip.data.repository.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.gateways.voice.IPushServiceGateway;

/**
 * Dagger factory declared for PushRepository. It resolves the push gateway on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PushRepository_Factory implements Factory<PushRepository> {
    /**
     * The provider is stored rather than the gateway itself, so building this factory does not
     * create or fetch a gateway.
     */
    public final Provider<IPushServiceGateway> pushServiceGatewayProvider;

    public PushRepository_Factory(Provider<IPushServiceGateway> pushServiceGatewayProvider) {
        this.pushServiceGatewayProvider = pushServiceGatewayProvider;
    }

    @Override // javax.inject.Provider
    public PushRepository get() {
        // Every call constructs a new PushRepository around the gateway the provider returns at
        // that moment.
        return new PushRepository(this.pushServiceGatewayProvider.get());
    }
}
