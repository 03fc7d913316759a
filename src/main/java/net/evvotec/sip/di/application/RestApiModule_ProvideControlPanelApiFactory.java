/*
 * Supplies a ControlPanelApi by asking the RestApiServiceGenerator to build a service for that
 * interface against the injected base URL, with the API token interceptor attached. The three
 * providers are read on every get call. Nothing in this class keeps the result, so each call asks
 * the generator again.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ControlPanelApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideControlPanelApiFactory implements Factory<ControlPanelApi> {
    public final RestApiModule module;
    public final Provider<String> baseUrlProvider;
    public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideControlPanelApiFactory(RestApiModule module, Provider<String> baseUrlProvider, Provider<ApiTokenAuthenticationInterceptor> interceptorProvider, Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.interceptorProvider = interceptorProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public ControlPanelApi get() {
        // The base URL is fetched first, then the interceptor, then the generator, so a failing
        // binding stops get before any later one is asked for.
        String baseUrl = baseUrlProvider.get();
        ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        ControlPanelApi api = (ControlPanelApi) serviceGenerator.createService(ControlPanelApi.class, baseUrl, interceptor);
        // Throws NullPointerException when the generator returns null, so injection sites never
        // receive a null ControlPanelApi.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
