/*
 * Dagger factory that creates a new GlobalCache, exposed as IGlobalCache, after writing a log line
 * through the module's logger.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.cache.GlobalCache;
import net.evvotec.sip.data.datasource.storages.cache.IGlobalCache;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UtilsModule_ProvideGlobalCacheFactory implements Factory<IGlobalCache> {
    public final UtilsModule module;

    public UtilsModule_ProvideGlobalCacheFactory(UtilsModule module) {
        this.module = module;
    }

    @Override
    public final IGlobalCache get() {
        module.logger.log("[UtilsModule.provideGlobalCache]");
        // Each call returns a fresh cache, and this factory keeps no instance between calls.
        return new GlobalCache();
    }
}
