/*
 * Dagger factory that builds an HttpLoggingInterceptorExt whose log sink forwards each message to
 * the module's HTTPS-level logger at debug level, after tracing the call through the module's DI
 * logger.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.http.HttpLoggingInterceptorExt;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OkHttpInterceptorsModule_ProvideHttpLoggingInterceptorFactory implements Factory<HttpLoggingInterceptorExt> {
    public final OkHttpInterceptorsModule module;

    public OkHttpInterceptorsModule_ProvideHttpLoggingInterceptorFactory(
            OkHttpInterceptorsModule module) {
        this.module = module;
    }

    @Override
    public HttpLoggingInterceptorExt get() {
        OkHttpInterceptorsModule module = this.module;
        module.logger.debug("[OkHttpInterceptorsModule.provideHttpLoggingInterceptor]");
        // The lambda captures the local module, so messages the interceptor logs later still reach
        // httpsLogger of that same module.
        return new HttpLoggingInterceptorExt(message -> module.httpsLogger.debug(message));
    }
}
