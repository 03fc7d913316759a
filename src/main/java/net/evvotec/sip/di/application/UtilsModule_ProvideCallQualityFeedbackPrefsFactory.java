/*
 * Dagger factory that exposes the shared preferences object as ICallQualityFeedbackPrefs.
 * Returning an ISharedPrefs value compiles only because ISharedPrefs is a subtype of that
 * interface, so call-quality feedback settings go through whatever object the ISharedPrefs
 * provider yields.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ICallQualityFeedbackPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideCallQualityFeedbackPrefsFactory implements Factory<ICallQualityFeedbackPrefs> {
    public final UtilsModule module;
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public UtilsModule_ProvideCallQualityFeedbackPrefsFactory(UtilsModule module,
            Provider<ISharedPrefs> sharedPrefs) {
        this.module = module;
        sharedPrefsProvider = sharedPrefs;
    }

    @Override
    public final ICallQualityFeedbackPrefs get() {
        // A null from the provider is rejected by this check with NullPointerException.
        ISharedPrefs service = sharedPrefsProvider.get();
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }
}
