/*
 * Dagger factory that builds a new UserSessionManager on each get call. Its inputs are the account
 * repository, the account info repository, global storage, login preferences and a
 * UserComponent.Builder. It logs the provision through the module logger.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.data.datasource.storages.preferences.ILoginPrefs;
import net.evvotec.sip.di.application.user.UserComponent;
import net.evvotec.sip.di.application.user.UserSessionManager;
import net.evvotec.sip.domain.repository.auth.IAccountInfoRepository;
import net.evvotec.sip.domain.repository.auth.IAccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideUserSessionManagerFactory implements Factory<UserSessionManager> {
    public final Provider<IAccountInfoRepository> accountInfoRepositoryProvider;
    public final Provider<IAccountRepository> accountRepositoryProvider;
    public final Provider<IGlobalStorage> globalStorageProvider;
    public final Provider<ILoginPrefs> loginPrefsProvider;
    public final AuthModule module;
    public final Provider<UserComponent.Builder> userComponentBuilderProvider;

    /**
     * The five dependency providers arrive in the same order in which get passes their values to
     * UserSessionManager. The two repository interfaces differ in type, so swapping them would not
     * compile.
     */
    public AuthModule_ProvideUserSessionManagerFactory(AuthModule module, Provider<IAccountRepository> accountRepository, Provider<IAccountInfoRepository> accountInfoRepository, Provider<IGlobalStorage> globalStorage, Provider<ILoginPrefs> loginPrefs, Provider<UserComponent.Builder> userComponentBuilder) {
        this.module = module;
        this.accountRepositoryProvider = accountRepository;
        this.accountInfoRepositoryProvider = accountInfoRepository;
        this.globalStorageProvider = globalStorage;
        this.loginPrefsProvider = loginPrefs;
        this.userComponentBuilderProvider = userComponentBuilder;
    }

    @Override
    public UserSessionManager get() {
        IAccountRepository accountRepository = this.accountRepositoryProvider.get();
        IAccountInfoRepository accountInfoRepository = this.accountInfoRepositoryProvider.get();
        IGlobalStorage globalStorage = this.globalStorageProvider.get();
        ILoginPrefs loginPrefs = this.loginPrefsProvider.get();
        // Only a builder is passed on; get does not build a UserComponent itself, so building one
        // is left to UserSessionManager.
        UserComponent.Builder builder = this.userComponentBuilderProvider.get();
        // Reading module.logger also fails with NullPointerException when module is null, after
        // all five providers have already been called.
        this.module.logger.log("[AuthModule.provideUserSessionManager]");
        return new UserSessionManager(accountRepository, accountInfoRepository, globalStorage, loginPrefs, builder);
    }
}
