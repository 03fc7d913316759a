/*
 * Dagger factory building MessagingStorage from ISharedPrefs and IRemoteConfig, each resolved from
 * a provider captured at construction.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.remoteconfig.IRemoteConfig;
import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MessagingStorage_Factory implements Factory<MessagingStorage> {
    public final Provider<IRemoteConfig> configProvider;
    public final Provider<ISharedPrefs> prefsProvider;

    /**
     * Takes the prefs provider first and the config provider second, the reverse of the field
     * declarations; injection code must keep this parameter order.
     */
    public MessagingStorage_Factory(Provider<ISharedPrefs> provider, Provider<IRemoteConfig> provider2) {
        this.prefsProvider = provider;
        this.configProvider = provider2;
    }

    /**
     * Passes prefs, then config, to a newly constructed MessagingStorage on each call.
     */
    @Override // javax.inject.Provider
    public MessagingStorage get() {
        return new MessagingStorage(this.prefsProvider.get(), this.configProvider.get());
    }
}
