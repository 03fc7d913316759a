/*
 * Supplies NetworkRepository instances for Dagger by pulling a ConnectivityManager from its
 * provider. Each get call builds a new repository around it.
 */
package net.evvotec.sip.data.repository.device;

import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkRepository_Factory implements Factory<NetworkRepository> {
    public final Provider connectivityManagerProvider;

    public NetworkRepository_Factory(Provider provider) {
        this.connectivityManagerProvider = provider;
    }

    @Override
    public NetworkRepository get() {
        // The raw provider makes this cast unchecked, so a misbound type fails here.
        ConnectivityManager connectivityManager = (ConnectivityManager) this.connectivityManagerProvider.get();
        return new NetworkRepository(connectivityManager);
    }
}
