/*
 * Dagger factory that wraps the injected shared preferences in a new ClientInstanceStorage and
 * hands it out as IClientInstanceStorage.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.ClientInstanceStorage;
import net.evvotec.sip.data.datasource.storages.IClientInstanceStorage;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideClientInstanceStorageFactory implements Factory<IClientInstanceStorage> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideClientInstanceStorageFactory(UtilsModule module,
            Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final IClientInstanceStorage get() {
        ISharedPrefs sharedPrefs = sharedPrefsProvider.get();
        // The prefs factories return the ISharedPrefs object directly, but this one builds a
        // separate storage object on each get() call. No null check is needed for a constructor
        // result.
        return new ClientInstanceStorage(sharedPrefs);
    }
}
