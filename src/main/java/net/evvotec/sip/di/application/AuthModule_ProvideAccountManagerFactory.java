/*
 * Dagger factory that resolves the platform AccountManager for the provided Context on each get
 * call.
 */
package net.evvotec.sip.di.application;

import android.accounts.AccountManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthModule_ProvideAccountManagerFactory implements Factory<AccountManager> {
    public final Provider<Context> contextProvider;
    public final AuthModule module;

    public AuthModule_ProvideAccountManagerFactory(AuthModule module, Provider<Context> provider) {
        this.module = module;
        this.contextProvider = provider;
    }

    @Override
    public AccountManager get() {
        Context context = this.contextProvider.get();
        // getClass serves only as a null check on module.
        this.module.getClass();
        AccountManager manager = AccountManager.get(context);
        // checkNotNullFromProvides turns a null result into a NullPointerException here, at the
        // provision point, instead of at the consumer.
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
