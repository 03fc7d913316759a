/*
 * Dagger factory that exposes feature-toggle preferences by returning the shared preferences
 * object as IFeatureTogglesPrefs. ISharedPrefs must extend that type for this return to compile.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IFeatureTogglesPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideFeatureTogglesPrefsFactory implements Factory<IFeatureTogglesPrefs> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideFeatureTogglesPrefsFactory(UtilsModule module,
            Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final IFeatureTogglesPrefs get() {
        // The object is returned as is. A null result is caught by the check below, which throws
        // NullPointerException.
        ISharedPrefs service = sharedPrefsProvider.get();
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
