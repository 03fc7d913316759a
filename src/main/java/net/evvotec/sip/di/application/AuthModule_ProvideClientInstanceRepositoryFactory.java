/*
 * Dagger factory that gathers client instance storage, the control panel API, the client instance
 * API and a cleanup gateway from their providers. It builds a new ClientInstanceRepository from
 * them on every get call and returns it as IClientInstanceRepository.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ClientInstanceApi;
import net.evvotec.sip.data.datasource.rest.apis.api.ControlPanelApi;
import net.evvotec.sip.data.datasource.rest.gateways.voice.ICleanupGateway;
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage;
import net.evvotec.sip.data.repository.clientinstance.ClientInstanceRepository;
import net.evvotec.sip.domain.repository.client_instance.IClientInstanceRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideClientInstanceRepositoryFactory implements Factory<IClientInstanceRepository> {
    public final Provider<ClientInstanceApi> clientInstanceApiProvider;
    public final Provider<ICleanupGateway> gatewayProvider;
    public final Provider<ControlPanelApi> controlPanelApiProvider;
    public final AuthModule module;
    public final Provider<IClientInstanceStorage> storageProvider;

    /**
     * Parameter names do not all match their roles: provider is the ControlPanelApi provider. The
     * order storage, control panel API, client instance API, gateway is kept through to the
     * repository constructor.
     */
    public AuthModule_ProvideClientInstanceRepositoryFactory(AuthModule module, Provider<IClientInstanceStorage> storage, Provider<ControlPanelApi> provider, Provider<ClientInstanceApi> clientInstanceApi, Provider<ICleanupGateway> gateway) {
        this.module = module;
        this.storageProvider = storage;
        this.controlPanelApiProvider = provider;
        this.clientInstanceApiProvider = clientInstanceApi;
        this.gatewayProvider = gateway;
    }

    @Override
    public IClientInstanceRepository get() {
        // Dependencies are fetched in constructor order before module is checked for null, so an
        // exception from a provider surfaces before a null module does.
        IClientInstanceStorage storage = this.storageProvider.get();
        ControlPanelApi controlPanelApi = this.controlPanelApiProvider.get();
        ClientInstanceApi clientInstanceApi = this.clientInstanceApiProvider.get();
        ICleanupGateway gateway = this.gatewayProvider.get();
        this.module.getClass();
        return new ClientInstanceRepository(storage, controlPanelApi, clientInstanceApi, gateway);
    }
}
