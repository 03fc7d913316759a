/*
 * Dagger factory that exposes the AccountRepository from its provider under the
 * IAccountInfoRepository interface. It adds a null check on the module and on the result.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.auth.AccountRepository;
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideIAccountInfoRepositoryFactory implements Factory<IAccountInfoRepository> {
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final AuthModule module;

    public AuthModule_ProvideIAccountInfoRepositoryFactory(AuthModule module, Provider<AccountRepository> accountRepository) {
        this.module = module;
        this.accountRepositoryProvider = accountRepository;
    }

    @Override
    public IAccountInfoRepository get() {
        // No new object is built here. Whether this binding shares one AccountRepository with the
        // IAccountRepository binding depends on how accountRepositoryProvider is scoped.
        AccountRepository repository = this.accountRepositoryProvider.get();
        this.module.getClass();
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
