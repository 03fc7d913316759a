/*
 * Dagger factory that supplies ImagesApi by delegating to RestApiServiceGenerator.createService
 * with an injected base URL and token authentication interceptor. On every get() call the
 * providers are resolved in the order URL, interceptor, generator. The service is then cast to
 * ImagesApi and passed through Dagger's null check before being returned.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ImagesApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideAdditionalLogoApiFactory implements Factory<ImagesApi> {
    public final RestApiModule module;
    /**
     * Base URL string for this service; the value depends on which String binding is wired to this
     * provider.
     */
    public final Provider<String> baseUrlProvider;
    public final Provider<ApiTokenAuthenticationInterceptor> tokenInterceptorProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideAdditionalLogoApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider,
            Provider<ApiTokenAuthenticationInterceptor> tokenInterceptorProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public ImagesApi get() {
        String baseUrl = baseUrlProvider.get();
        ApiTokenAuthenticationInterceptor tokenAuthenticationInterceptor = tokenInterceptorProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        // createService gets the interface class, URL and interceptor; its result is cast, so a
        // wrong return type fails here with ClassCastException.
        ImagesApi api = (ImagesApi) serviceGenerator.createService(ImagesApi.class, baseUrl,
                tokenAuthenticationInterceptor);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
