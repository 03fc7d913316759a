/*
 * Dagger-generated factory for UserConfigurationStorage. Each get() pulls a context, the shared
 * prefs and locale utilities from their providers and passes them to a new storage.
 */
package net.evvotec.sip.data.datasource.storages;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;
import net.evvotec.sip.utils.LocaleUtils;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserConfigurationStorage_Factory implements Factory<UserConfigurationStorage> {
    public final Provider<Context> contextProvider;

    public final Provider<ISharedPrefs> prefsProvider;

    public final Provider<LocaleUtils> utilsProvider;

    public UserConfigurationStorage_Factory(Provider<Context> contextProvider,
                                            Provider<ISharedPrefs> prefsProvider,
                                            Provider<LocaleUtils> utilsProvider) {
        this.contextProvider = contextProvider;
        this.prefsProvider = prefsProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public UserConfigurationStorage get() {
        // The arguments follow the constructor's order: context, then prefs, then locale utils.
        // Reordering the providers here would hand the constructor the wrong objects. Each call
        // also fetches fresh values from every provider and returns a new storage.
        return new UserConfigurationStorage(contextProvider.get(), prefsProvider.get(), utilsProvider.get());
    }
}
