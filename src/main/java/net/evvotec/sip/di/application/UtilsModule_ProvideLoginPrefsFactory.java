/*
 * Dagger factory that supplies login preferences by returning the ISharedPrefs object from its
 * provider as ILoginPrefs. ISharedPrefs must extend ILoginPrefs for the return to compile.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ILoginPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideLoginPrefsFactory implements Factory<ILoginPrefs> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideLoginPrefsFactory(UtilsModule module,
            Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final ILoginPrefs get() {
        // No separate login store is created. A null from the provider is turned into a
        // NullPointerException by the next check.
        ISharedPrefs service = sharedPrefsProvider.get();
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
