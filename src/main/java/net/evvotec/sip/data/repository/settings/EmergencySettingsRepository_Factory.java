/*
 * Dagger factory that builds an EmergencySettingsRepository from the storage it gets from an
 * EmergencySettingsStorage_Factory; every get() creates a new repository.
 */
package net.evvotec.sip.data.repository.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.EmergencySettingsStorage_Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmergencySettingsRepository_Factory implements Factory<EmergencySettingsRepository> {
    /**
     * Held as the concrete storage factory rather than a Provider interface, and asked for a
     * storage on each get(), so whether repositories share storage depends on that factory.
     */
    private final EmergencySettingsStorage_Factory storageProvider;

    public EmergencySettingsRepository_Factory(EmergencySettingsStorage_Factory emergencySettingsStorage_Factory) {
        this.storageProvider = emergencySettingsStorage_Factory;
    }

    @Override // javax.inject.Provider
    public EmergencySettingsRepository get() {
        return new EmergencySettingsRepository(this.storageProvider.get());
    }
}
