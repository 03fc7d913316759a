/*
 * Dagger factory that creates a new RequestHeadersManageInterceptor on every get() call, with no
 * dependencies, after writing a trace line to the module's DI logger.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.http.RequestHeadersManageInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OkHttpInterceptorsModule_ProvideRequestHeadersManageInterceptorFactory implements Factory<RequestHeadersManageInterceptor> {
    /**
     * Read only for its logger; the interceptor itself is built with no arguments.
     */
    public final OkHttpInterceptorsModule module;

    public OkHttpInterceptorsModule_ProvideRequestHeadersManageInterceptorFactory(
            OkHttpInterceptorsModule module) {
        this.module = module;
    }

    @Override
    public RequestHeadersManageInterceptor get() {
        module.logger.debug("[OkHttpInterceptorsModule.provideRequestHeadersManageInterceptor]");
        return new RequestHeadersManageInterceptor();
    }
}
