/*
 * Dagger factory that supplies DialogsPrefs by returning the ISharedPrefs object its provider
 * yields. The code compiles only because ISharedPrefs is a subtype of DialogsPrefs, so the
 * reference is returned with no conversion or copy.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.DialogsPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideDialogsPrefsFactory implements Factory<DialogsPrefs> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideDialogsPrefsFactory(UtilsModule module,
            Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final DialogsPrefs get() {
        ISharedPrefs service = sharedPrefsProvider.get();
        // A null from the provider ends here in a NullPointerException instead of being injected.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
