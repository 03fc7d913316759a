/*
 * Dagger factory that builds an ETagCacheRequestInterceptor backed by the IGlobalStorage from its
 * provider, writing a trace line to the module's DI logger each time. A new interceptor is created
 * per get() call, holding whatever storage the provider returned on that call.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.storages.IGlobalStorage;
import net.evvotec.sip.utils.http.ETagCacheRequestInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OkHttpInterceptorsModule_ProvideETagCacheRequestInterceptorFactory implements Factory<ETagCacheRequestInterceptor> {
    public final OkHttpInterceptorsModule module;
    public final Provider<IGlobalStorage> storageProvider;

    public OkHttpInterceptorsModule_ProvideETagCacheRequestInterceptorFactory(
            OkHttpInterceptorsModule module, Provider<IGlobalStorage> storageProvider) {
        this.module = module;
        this.storageProvider = storageProvider;
    }

    @Override
    public ETagCacheRequestInterceptor get() {
        // Storage is fetched before the log line, so a failing storage provider throws before
        // anything is logged.
        IGlobalStorage storage = storageProvider.get();
        module.logger.debug("[OkHttpInterceptorsModule.provideETagCacheRequestInterceptor]");
        return new ETagCacheRequestInterceptor(storage);
    }
}
