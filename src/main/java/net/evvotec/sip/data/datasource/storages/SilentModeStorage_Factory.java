/*
 * Dagger-generated factory for SilentModeStorage. Each get() builds a new instance from whatever
 * prefsProvider returns at that moment. It holds no instance of its own.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ISilentModePrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SilentModeStorage_Factory implements Factory<SilentModeStorage> {
    public final Provider<ISilentModePrefs> prefsProvider;

    public SilentModeStorage_Factory(Provider<ISilentModePrefs> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    @Override
    public SilentModeStorage get() {
        // There is no caching here, so two get() calls give two separate storages.
        return new SilentModeStorage(prefsProvider.get());
    }
}
