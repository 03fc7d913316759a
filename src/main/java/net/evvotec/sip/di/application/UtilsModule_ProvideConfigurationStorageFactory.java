/*
 * Dagger factory that combines two preference sources, the account prefs and the SIP settings
 * prefs, into a new ConfigurationStorage exposed as IConfigurationStorage. get() resolves both
 * providers first, account prefs before settings prefs, and then passes them to the constructor.
 * The account dependency is the concrete AccountPrefs class, while the settings dependency is the
 * ISipSettingsPrefs interface.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.ConfigurationStorage;
import net.evvotec.sip.data.datasource.storages.IConfigurationStorage;
import net.evvotec.sip.data.datasource.storages.preferences.AccountPrefs;
import net.evvotec.sip.data.datasource.storages.preferences.ISipSettingsPrefs;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideConfigurationStorageFactory implements Factory<IConfigurationStorage> {
    public final UtilsModule module;
    public final Provider<AccountPrefs> accountPrefsProvider;
    public final Provider<ISipSettingsPrefs> sipSettingsPrefsProvider;

    public UtilsModule_ProvideConfigurationStorageFactory(UtilsModule module,
            Provider<AccountPrefs> accountPrefs, Provider<ISipSettingsPrefs> sipSettingsPrefs) {
        this.module = module;
        this.accountPrefsProvider = accountPrefs;
        this.sipSettingsPrefsProvider = sipSettingsPrefs;
    }

    @Override
    public final IConfigurationStorage get() {
        AccountPrefs accountPrefs = accountPrefsProvider.get();
        ISipSettingsPrefs sipSettingsPrefs = sipSettingsPrefsProvider.get();
        // Each call returns a new ConfigurationStorage built from the two resolved dependencies.
        return new ConfigurationStorage(accountPrefs, sipSettingsPrefs);
    }
}
