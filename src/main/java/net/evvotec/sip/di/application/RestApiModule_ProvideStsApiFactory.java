/*
 * Supplies a StsApi built against the injected base URL, attaching a
 * ClientIdAuthenticationInterceptor instead of the API token interceptor used by the other API
 * factories here. Every get call fetches all three dependencies and asks the generator for a new
 * service.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.sts.StsApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ClientIdAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideStsApiFactory implements Factory<StsApi> {
    public final RestApiModule module;
    public final Provider<String> baseUrlProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;
    public final Provider<ClientIdAuthenticationInterceptor> clientIdInterceptorProvider;

    public RestApiModule_ProvideStsApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider,
            Provider<ClientIdAuthenticationInterceptor> clientIdInterceptorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
        this.clientIdInterceptorProvider = clientIdInterceptorProvider;
    }

    @Override
    public StsApi get() {
        // The read order here is base URL, generator, then client-id interceptor, unlike the
        // token-authenticated factories. A failure in an earlier lookup skips the later ones.
        String baseUrl = baseUrlProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        ClientIdAuthenticationInterceptor clientIdInterceptor = clientIdInterceptorProvider.get();
        StsApi api = (StsApi) serviceGenerator.createService(StsApi.class, baseUrl, clientIdInterceptor);
        // Throws NullPointerException if the generator returns null, so no null StsApi is ever
        // injected.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
