/*
 * Dagger factory that supplies AboutStorage instances, building each one around the IAboutPrefs
 * obtained from the provider handed to its constructor.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.IAboutPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AboutStorage_Factory implements Factory<AboutStorage> {
    public final Provider<IAboutPrefs> prefsProvider;

    public AboutStorage_Factory(Provider<IAboutPrefs> provider) {
        this.prefsProvider = provider;
    }

    /**
     * A new AboutStorage per call; prefsProvider is consulted at call time, so its own scoping
     * decides whether prefs are shared.
     */
    @Override // javax.inject.Provider
    public AboutStorage get() {
        return new AboutStorage(this.prefsProvider.get());
    }
}
