/*
 * Dagger factory for ICallingNetworkPrefs that builds nothing of its own. get() asks the
 * ISharedPrefs provider for its object and returns it unchanged, which relies on ISharedPrefs
 * being a subtype of ICallingNetworkPrefs.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ICallingNetworkPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideCallingNetworkPrefsFactory implements Factory<ICallingNetworkPrefs> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideCallingNetworkPrefsFactory(UtilsModule module,
            Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final ICallingNetworkPrefs get() {
        ISharedPrefs service = sharedPrefsProvider.get();
        // Throws NullPointerException if the provider handed back null, so consumers of this
        // binding never receive a null prefs object.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
