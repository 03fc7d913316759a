/*
 * Supplies a FavoritesApi by passing its interface, the injected base URL and the API token
 * interceptor to the RestApiServiceGenerator. The providers are read again and createService is
 * called again on every get, as nothing is stored between calls.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.FavoritesApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideRx2FavoritesApiFactory implements Factory<FavoritesApi> {
    public final RestApiModule module;
    public final Provider<String> baseUrlProvider;
    public final Provider<ApiTokenAuthenticationInterceptor> interceptorProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideRx2FavoritesApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider,
            Provider<ApiTokenAuthenticationInterceptor> interceptorProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.interceptorProvider = interceptorProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public FavoritesApi get() {
        // Reading base URL, then interceptor, then generator means a failing earlier binding skips
        // the later lookups and no service is made.
        String baseUrl = baseUrlProvider.get();
        ApiTokenAuthenticationInterceptor interceptor = interceptorProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        FavoritesApi api = (FavoritesApi) serviceGenerator.createService(FavoritesApi.class, baseUrl, interceptor);
        // Throws NullPointerException when the generator hands back null, so callers can rely on a
        // non-null FavoritesApi.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
