/*
 * Dagger factory that produces EmergencySettingsStorage objects backed by the ISharedPrefs
 * obtained from the provider supplied at construction.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ISharedPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmergencySettingsStorage_Factory implements Factory<EmergencySettingsStorage> {
    public final Provider<ISharedPrefs> prefsProvider;

    public EmergencySettingsStorage_Factory(Provider<ISharedPrefs> provider) {
        this.prefsProvider = provider;
    }

    /**
     * Every call asks prefsProvider anew and builds a separate EmergencySettingsStorage; the
     * factory keeps no instance between calls.
     */
    @Override // javax.inject.Provider
    public EmergencySettingsStorage get() {
        return new EmergencySettingsStorage(this.prefsProvider.get());
    }
}
