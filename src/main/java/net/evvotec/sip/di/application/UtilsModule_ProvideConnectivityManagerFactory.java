/*
 * Dagger factory that resolves the platform ConnectivityManager system service from the injected
 * Context on every get() call.
 */
package net.evvotec.sip.di.application;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
    public final UtilsModule module;
    public final Provider<Context> contextProvider;

    public UtilsModule_ProvideConnectivityManagerFactory(UtilsModule module,
            Provider<Context> context) {
        this.module = module;
        this.contextProvider = context;
    }

    @Override
    public final ConnectivityManager get() {
        Context context = contextProvider.get();
        // The typed getSystemService lookup needs no cast. It yields null if the Context has no
        // such service, and the check on the next line then throws NullPointerException so that
        // null never reaches an injection site.
        ConnectivityManager service = context.getSystemService(ConnectivityManager.class);
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
