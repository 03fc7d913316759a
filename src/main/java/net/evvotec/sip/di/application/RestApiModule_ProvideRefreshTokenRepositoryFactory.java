/*
 * Assembles a RefreshTokenRepository from seven dependencies: the login, Firebird and STS APIs, a
 * login data mapper, system settings, a token provider and a logout helper. Each get call resolves
 * every provider and builds a new repository; the factory itself keeps none.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import java.util.Objects;

import javax.inject.Provider;

import net.evvotec.sip.authentication.data.datasource.storages.cache.ITokenProvider;
import net.evvotec.sip.data.datasource.rest.apis.api.rx1.FirebirdApi;
import net.evvotec.sip.data.datasource.rest.apis.api.rx1.LoginApi;
import net.evvotec.sip.data.datasource.rest.apis.sts.StsApi;
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper;
import net.evvotec.sip.data.repository.auth.RefreshTokenRepository;
import net.evvotec.sip.domain.repository.settings.ISystemSettingsRepository;
import net.evvotec.sip.utils.ILogoutHelper;

@DaggerGenerated
public final class RestApiModule_ProvideRefreshTokenRepositoryFactory implements Factory {
    public final Provider<FirebirdApi> firebirdApiProvider;
    public final Provider<ILogoutHelper> logoutHelperProvider;
    public final Provider<LoginApi> loginApiProvider;
    public final Provider<LoginDataMapper> loginDataMapperProvider;
    public final RestApiModule module;
    public final Provider<StsApi> stsApiProvider;
    public final Provider<ISystemSettingsRepository> systemSettingsRepositoryProvider;
    public final Provider<ITokenProvider> tokenProvider;

    /**
     * Providers arrive in the order login API, Firebird API, STS API, mapper, settings repository,
     * token provider, logout helper, and are stored under matching fields.
     */
    public RestApiModule_ProvideRefreshTokenRepositoryFactory(RestApiModule restApiModule, Provider<LoginApi> provider, Provider<FirebirdApi> provider2, Provider<StsApi> provider3, Provider<LoginDataMapper> provider4, Provider<ISystemSettingsRepository> provider5, Provider<ITokenProvider> provider6, Provider<ILogoutHelper> provider7) {
        this.module = restApiModule;
        this.loginApiProvider = provider;
        this.firebirdApiProvider = provider2;
        this.stsApiProvider = provider3;
        this.loginDataMapperProvider = provider4;
        this.systemSettingsRepositoryProvider = provider5;
        this.tokenProvider = provider6;
        this.logoutHelperProvider = provider7;
    }

    @Override
    public final Object get() {
        RestApiModule restApiModule = this.module;
        // All seven providers are called in this order before the module is checked, so a null
        // module is only detected after every dependency has been created.
        LoginApi loginApi = this.loginApiProvider.get();
        FirebirdApi firebirdApi = this.firebirdApiProvider.get();
        StsApi stsApi = this.stsApiProvider.get();
        LoginDataMapper mapper = this.loginDataMapperProvider.get();
        ISystemSettingsRepository repository = this.systemSettingsRepositoryProvider.get();
        ITokenProvider provider = this.tokenProvider.get();
        ILogoutHelper helper = this.logoutHelperProvider.get();
        Objects.requireNonNull(restApiModule);
        // Constructor order differs from fetch order: the settings repository and token provider
        // come before the mapper, so any change here must follow RefreshTokenRepository's
        // parameter order.
        return new RefreshTokenRepository(loginApi, firebirdApi, stsApi, repository, provider, mapper, helper);
    }
}
