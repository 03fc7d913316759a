/*
 * Dagger factory that returns a new AnalyticsParametersStorage under the
 * IAnalyticsParametersStorage interface on each get call. Every call yields a distinct storage
 * object from this factory.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.AnalyticsParametersStorage;
import net.evvotec.sip.data.datasource.storages.AnalyticsParametersStorage_Factory;
import net.evvotec.sip.data.datasource.storages.IAnalyticsParametersStorage;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsModule_ProvideAnalyticsParametersStorageFactory implements Factory<IAnalyticsParametersStorage> {
    public final AnalyticsModule module;

    public AnalyticsModule_ProvideAnalyticsParametersStorageFactory(AnalyticsModule module, AnalyticsParametersStorage_Factory analyticsParametersStorage) {
        this.module = module;
    }

    @Override
    public IAnalyticsParametersStorage get() {
        // The storage is created before the module null check, so its constructor runs even when
        // module turns out to be null.
        AnalyticsParametersStorage storage = new AnalyticsParametersStorage();
        this.module.getClass();
        return storage;
    }
}
