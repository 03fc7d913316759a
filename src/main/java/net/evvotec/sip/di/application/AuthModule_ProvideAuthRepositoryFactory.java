/*
 * Dagger factory that builds a new AuthRepository from a LoginDataMapper, a LoginApi, an StsApi
 * and an ISipConfigurationGateway. It logs the provision through the module logger and returns the
 * repository as IAuthRepository.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.LoginApi;
import net.evvotec.sip.data.datasource.rest.apis.sts.StsApi;
import net.evvotec.sip.data.datasource.rest.gateways.voice.ISipConfigurationGateway;
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper;
import net.evvotec.sip.data.repository.auth.AuthRepository;
import net.evvotec.sip.domain.repository.auth.IAuthRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideAuthRepositoryFactory implements Factory<IAuthRepository> {
    public final Provider<ISipConfigurationGateway> gatewayProvider;
    public final Provider<LoginApi> loginApiProvider;
    public final Provider<LoginDataMapper> loginDataMapperProvider;
    public final AuthModule module;
    public final Provider<StsApi> stsApiProvider;

    /**
     * This constructor takes the mapper, STS API, login API and gateway in that order, but
     * AuthRepository receives the login API before the STS API. The two APIs are distinct types,
     * so swapping them would not compile.
     */
    public AuthModule_ProvideAuthRepositoryFactory(AuthModule module, Provider<LoginDataMapper> loginDataMapperProvider, Provider<StsApi> provider, Provider<LoginApi> loginApi, Provider<ISipConfigurationGateway> gateway) {
        this.module = module;
        this.loginDataMapperProvider = loginDataMapperProvider;
        this.stsApiProvider = provider;
        this.loginApiProvider = loginApi;
        this.gatewayProvider = gateway;
    }

    @Override
    public IAuthRepository get() {
        LoginDataMapper mapper = this.loginDataMapperProvider.get();
        StsApi stsApi = this.stsApiProvider.get();
        LoginApi loginApi = this.loginApiProvider.get();
        ISipConfigurationGateway gateway = this.gatewayProvider.get();
        // Reading module.logger also acts as this factory's only null check on module. It happens
        // after all four providers have been called.
        this.module.logger.log("[AuthModule.provideAuthRepository]");
        return new AuthRepository(mapper, loginApi, stsApi, gateway);
    }
}
