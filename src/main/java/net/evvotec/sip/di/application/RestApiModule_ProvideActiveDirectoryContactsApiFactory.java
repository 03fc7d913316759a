/*
 * Dagger factory that supplies ActiveDirectoryContactsApi through
 * RestApiServiceGenerator.createService, using an injected base URL and
 * ApiTokenAuthenticationInterceptor. The three providers are read once per get() call. The
 * generator receives the interface class so it can build an implementation, and the returned
 * object is cast and null-checked before it goes back to Dagger.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ActiveDirectoryContactsApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideActiveDirectoryContactsApiFactory implements Factory<ActiveDirectoryContactsApi> {
    public final RestApiModule module;
    /**
     * The base URL string handed to createService; which String binding feeds it is fixed where
     * the factory is built.
     */
    public final Provider<String> baseUrlProvider;
    /**
     * Supplies the token authentication interceptor passed to createService together with the URL.
     */
    public final Provider<ApiTokenAuthenticationInterceptor> tokenInterceptorProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideActiveDirectoryContactsApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider,
            Provider<ApiTokenAuthenticationInterceptor> tokenInterceptorProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public ActiveDirectoryContactsApi get() {
        String baseUrl = baseUrlProvider.get();
        ApiTokenAuthenticationInterceptor tokenAuthenticationInterceptor = tokenInterceptorProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        ActiveDirectoryContactsApi api = (ActiveDirectoryContactsApi) serviceGenerator.createService(
                ActiveDirectoryContactsApi.class, baseUrl, tokenAuthenticationInterceptor);
        // checkNotNullFromProvides throws NullPointerException if createService returned null, so
        // a null service never reaches an injection site.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
