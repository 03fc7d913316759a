/*
 * Dagger factory for hunt-group preferences that returns the ISharedPrefs object unchanged as
 * IHuntGroupsPrefs, relying on ISharedPrefs being a subtype of that interface.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IHuntGroupsPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideHuntGroupsPrefsFactory implements Factory<IHuntGroupsPrefs> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideHuntGroupsPrefsFactory(UtilsModule module,
            Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final IHuntGroupsPrefs get() {
        ISharedPrefs service = sharedPrefsProvider.get();
        // Rejects a null from the provider with NullPointerException, so IHuntGroupsPrefs
        // injection sites never receive null from this factory.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
