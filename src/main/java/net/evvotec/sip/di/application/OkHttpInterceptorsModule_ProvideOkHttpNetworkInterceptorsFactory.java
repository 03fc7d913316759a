/*
 * Dagger factory for the network-interceptor list, which is always empty: get() logs the call and
 * returns Collections.emptyList().
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Collections;
import java.util.List;

import okhttp3.Interceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OkHttpInterceptorsModule_ProvideOkHttpNetworkInterceptorsFactory implements Factory<List<Interceptor>> {
    public final OkHttpInterceptorsModule module;

    public OkHttpInterceptorsModule_ProvideOkHttpNetworkInterceptorsFactory(
            OkHttpInterceptorsModule module) {
        this.module = module;
    }

    @Override
    public List<Interceptor> get() {
        module.logger.debug("[OkHttpInterceptorsModule.provideOkHttpNetworkInterceptors]");
        // The shared immutable empty list; adding to it throws UnsupportedOperationException, so a
        // caller must copy it before extending.
        List<Interceptor> interceptors = Collections.emptyList();
        // Dagger's null check on a provides result; emptyList never returns null.
        Preconditions.checkNotNullFromProvides(interceptors);
        return interceptors;
    }
}
