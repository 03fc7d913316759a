/*
 * Supplies CrashlyticsRepository instances for Dagger. It pulls a FirebaseCrashlytics client and a
 * global storage from their providers and passes both to the repository constructor. Each get call
 * resolves both providers again and builds a new repository.
 */
package net.evvotec.sip.data.repository.crashlytics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CrashlyticsRepository_Factory implements Factory<CrashlyticsRepository> {
    public final Provider crashlyticsProvider;
    public final Provider globalStorageProvider;

    public CrashlyticsRepository_Factory(Provider provider, Provider provider2) {
        this.crashlyticsProvider = provider;
        this.globalStorageProvider = provider2;
    }

    @Override
    public CrashlyticsRepository get() {
        // The providers are untyped, so these casts fail at runtime if a binding supplies an
        // object of the wrong type.
        FirebaseCrashlytics firebaseCrashlytics = (FirebaseCrashlytics) this.crashlyticsProvider.get();
        IGlobalStorage iGlobalStorage = (IGlobalStorage) this.globalStorageProvider.get();
        return new CrashlyticsRepository(firebaseCrashlytics, iGlobalStorage);
    }
}
