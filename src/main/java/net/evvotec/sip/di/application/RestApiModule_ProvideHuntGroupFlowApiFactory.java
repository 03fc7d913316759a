/*
 * Supplies a HuntGroupApi, the interface this factory builds despite the "HuntGroupFlow" in its
 * name. It does this by giving the generator the interface, the injected base URL and the API
 * token interceptor. Each get call repeats the three provider lookups and the creation, because
 * this class holds no cached instance.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.HuntGroupApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideHuntGroupFlowApiFactory implements Factory<HuntGroupApi> {
    public final RestApiModule module;
    public final Provider<String> baseUrlProvider;
    public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideHuntGroupFlowApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider,
            Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.interceptorProvider = interceptorProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public HuntGroupApi get() {
        // Dependencies are read in base URL, interceptor, generator order. A failure partway
        // leaves no service created.
        String baseUrl = baseUrlProvider.get();
        ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        HuntGroupApi api = (HuntGroupApi) serviceGenerator.createService(HuntGroupApi.class, baseUrl, interceptor);
        // Throws NullPointerException if createService returned null, so a HuntGroupApi from this
        // factory is never null.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
