/*
 * Supplies a SilentModeApi from the apiV2 package, created by the RestApiServiceGenerator with the
 * injected base URL and the API token interceptor. Each get call looks up all three dependencies
 * again and requests a new service, since this class keeps no instance between calls.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.apiV2.SilentModeApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideSilentModeApiFactory implements Factory<SilentModeApi> {
    public final RestApiModule module;
    public final Provider<String> baseUrlProvider;
    public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideSilentModeApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.interceptorProvider = interceptorProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public SilentModeApi get() {
        // Lookups run base URL, interceptor, generator. If one throws, the rest are not called and
        // no service is created.
        String baseUrl = baseUrlProvider.get();
        ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        SilentModeApi api = (SilentModeApi) serviceGenerator.createService(SilentModeApi.class, baseUrl, interceptor);
        // Throws NullPointerException if createService yields null, so a null SilentModeApi never
        // reaches an injection site.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
