/*
 * Dagger factory that builds CallingNetworkStorage from two dependencies, its calling-network
 * prefs and the app-wide IGlobalStorage, each taken from a provider kept since construction.
 */
package net.evvotec.sip.data.datasource.storages;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.preferences.ICallingNetworkPrefs;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CallingNetworkStorage_Factory implements Factory<CallingNetworkStorage> {
    public final Provider<ICallingNetworkPrefs> prefsProvider;
    public final Provider<IGlobalStorage> storageProvider;

    public CallingNetworkStorage_Factory(Provider<ICallingNetworkPrefs> provider, Provider<IGlobalStorage> provider2) {
        this.prefsProvider = provider;
        this.storageProvider = provider2;
    }

    /**
     * Resolves prefs before storage and passes them in that order; every call builds a new
     * CallingNetworkStorage around whatever the two providers return.
     */
    @Override // javax.inject.Provider
    public CallingNetworkStorage get() {
        return new CallingNetworkStorage(this.prefsProvider.get(), this.storageProvider.get());
    }
}
