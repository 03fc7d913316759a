/*
 * Dagger factory that returns the AccountRepository from its provider typed as IAccountRepository.
 * Before returning, it checks that neither module nor the repository is null.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.repository.auth.AccountRepository;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideIAccountRepositoryFactory implements Factory<IAccountRepository> {
    public final Provider<AccountRepository> accountRepositoryProvider;
    public final AuthModule module;

    public AuthModule_ProvideIAccountRepositoryFactory(AuthModule module, Provider<AccountRepository> accountRepository) {
        this.module = module;
        this.accountRepositoryProvider = accountRepository;
    }

    @Override
    public IAccountRepository get() {
        AccountRepository repository = this.accountRepositoryProvider.get();
        this.module.getClass();
        // A null repository raises NullPointerException here instead of reaching consumers.
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
