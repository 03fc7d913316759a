/*
 * Supplies PowerRepository instances for Dagger by pulling a PowerManager from its provider. Each
 * get call creates a new repository.
 */
package net.evvotec.sip.data.repository.device;

import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PowerRepository_Factory implements Factory<PowerRepository> {
    public final Provider powerManagerProvider;

    public PowerRepository_Factory(Provider provider) {
        this.powerManagerProvider = provider;
    }

    @Override
    public PowerRepository get() {
        // The cast is unchecked against the raw Provider type.
        PowerManager powerManager = (PowerManager) this.powerManagerProvider.get();
        return new PowerRepository(powerManager);
    }
}
