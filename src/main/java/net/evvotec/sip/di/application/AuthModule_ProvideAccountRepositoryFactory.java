/*
 * Dagger factory that builds a new AccountRepository on each get call. Its three dependencies come
 * from their providers: the AccountManager, the ITokenProvider and the LoginDataMapper.
 */
package net.evvotec.sip.di.application;

import android.accounts.AccountManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.cache.ITokenProvider;
import net.evvotec.sip.data.model.login.mapper.LoginDataMapper;
import net.evvotec.sip.data.repository.auth.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideAccountRepositoryFactory implements Factory<AccountRepository> {
    public final Provider<AccountManager> accountManagerProvider;
    public final Provider<LoginDataMapper> loginDataMapperProvider;
    public final AuthModule module;
    public final Provider<ITokenProvider> tokenProviderProvider;

    /**
     * Parameters come in the order account manager, token provider, mapper, which matches the
     * AccountRepository constructor used in get.
     */
    public AuthModule_ProvideAccountRepositoryFactory(AuthModule module, Provider<AccountManager> accountManager, Provider<ITokenProvider> tokenProvider, Provider<LoginDataMapper> loginDataMapper) {
        this.module = module;
        this.accountManagerProvider = accountManager;
        this.tokenProviderProvider = tokenProvider;
        this.loginDataMapperProvider = loginDataMapper;
    }

    @Override
    public AccountRepository get() {
        // All three providers are called before the module null check, so any work they do runs
        // even if module is null. Whether each call yields a new instance depends on how that
        // provider is scoped.
        AccountManager manager = this.accountManagerProvider.get();
        ITokenProvider provider = this.tokenProviderProvider.get();
        LoginDataMapper mapper = this.loginDataMapperProvider.get();
        this.module.getClass();
        return new AccountRepository(manager, provider, mapper);
    }
}
