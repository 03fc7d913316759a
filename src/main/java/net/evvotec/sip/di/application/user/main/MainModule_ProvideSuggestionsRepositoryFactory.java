/*
 * Supplies ISuggestionsRepository by building a new SuggestionsRepository on top of the
 * ISharedPrefs instance from its provider, one repository per get call.
 */
package net.evvotec.sip.di.application.user.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;
import net.evvotec.sip.data.repository.suggestions.SuggestionsRepository;
import net.evvotec.sip.domain.repository.suggestions.ISuggestionsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MainModule_ProvideSuggestionsRepositoryFactory implements Factory<ISuggestionsRepository> {
    public final Provider<ISharedPrefs> sharedPrefsProvider;

    public MainModule_ProvideSuggestionsRepositoryFactory(MainModule module,
            Provider<ISharedPrefs> sharedPrefsProvider) {
        this.sharedPrefsProvider = sharedPrefsProvider;
    }

    @Override
    public ISuggestionsRepository get() {
        // Two repositories built by two get calls use the same preferences object only if the
        // ISharedPrefs binding returns the same instance; this factory caches neither repository.
        return new SuggestionsRepository(sharedPrefsProvider.get());
    }
}
