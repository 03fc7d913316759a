/*
 * Supplies a FmFmSettingsApi from the apiV2 package by handing its interface, the injected base
 * URL and the API token interceptor to the RestApiServiceGenerator. Every get call reads all three
 * providers again and asks the generator for a new service, because the class stores no result of
 * its own.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.apiV2.FmFmSettingsApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideFmFmSettingsApiFactory implements Factory<FmFmSettingsApi> {
    public final RestApiModule module;
    public final Provider<String> baseUrlProvider;
    public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideFmFmSettingsApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.interceptorProvider = interceptorProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public FmFmSettingsApi get() {
        // The order of reads is base URL, interceptor, then generator, so an exception in an
        // earlier binding means the later providers are never called.
        String baseUrl = baseUrlProvider.get();
        ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        FmFmSettingsApi api = (FmFmSettingsApi) serviceGenerator.createService(FmFmSettingsApi.class, baseUrl, interceptor);
        // A null service from the generator becomes a NullPointerException here rather than a null
        // injected into a caller.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
