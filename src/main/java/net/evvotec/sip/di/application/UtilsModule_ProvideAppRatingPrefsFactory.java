/*
 * Dagger factory that supplies the app-rating preferences by resolving the shared preferences
 * object and returning it as IAppRatingPrefs. The return compiles only because ISharedPrefs is a
 * subtype of IAppRatingPrefs.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IAppRatingPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideAppRatingPrefsFactory implements Factory<IAppRatingPrefs> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideAppRatingPrefsFactory(UtilsModule module, Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final IAppRatingPrefs get() {
        // Nothing new is built here. If this provider yields null, the check below throws
        // NullPointerException.
        ISharedPrefs service = sharedPrefsProvider.get();
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
