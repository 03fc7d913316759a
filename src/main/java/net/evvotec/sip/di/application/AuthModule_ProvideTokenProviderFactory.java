/*
 * Dagger factory that builds a new TokenProvider from the AccountManager and LoginDataMapper
 * supplied by its providers. It returns the result as ITokenProvider.
 */
package net.evvotec.sip.di.application;

import android.accounts.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider;
import net.evvotec.sip.data.datasource.storages.cache.TokenProvider;
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideTokenProviderFactory implements Factory<ITokenProvider> {
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<LoginDataMapper> loginDataMapperProvider;
    public final AuthModule module;

    public AuthModule_ProvideTokenProviderFactory(AuthModule module, Provider<AccountManager> accountManager, Provider<LoginDataMapper> loginDataMapper) {
        this.module = module;
        this.accountManagerProvider = accountManager;
        this.loginDataMapperProvider = loginDataMapper;
    }

    @Override
    public ITokenProvider get() {
        // Both dependencies are taken from their providers on every call, before module is checked
        // for null. The resulting TokenProvider therefore gets whatever instances those providers
        // hand out at that moment.
        AccountManager manager = this.accountManagerProvider.get();
        LoginDataMapper mapper = this.loginDataMapperProvider.get();
        this.module.getClass();
        return new TokenProvider(manager, mapper);
    }
}
