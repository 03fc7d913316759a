/*
 * Dagger factory that supplies ControlPanelSettingsApi by asking the injected
 * RestApiServiceGenerator to create a service for that interface. get() resolves the base URL, the
 * token authentication interceptor and the generator, then passes the interface class, URL and
 * interceptor to createService. It casts the result and rejects null through Dagger's provides
 * check. Each call requests a new service from the generator.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.ControlPanelSettingsApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;
import net.evvotec.sip.utils.http.auth.ApiTokenAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideAccountV3ApiFactory implements Factory<ControlPanelSettingsApi> {
    public final RestApiModule module;
    /**
     * Which of the String base URL bindings arrives here is decided where this factory is
     * constructed.
     */
    public final Provider<String> baseUrlProvider;
    public final Provider<ApiTokenAuthenticationInterceptor> tokenInterceptorProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideAccountV3ApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider,
            Provider<ApiTokenAuthenticationInterceptor> tokenInterceptorProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.tokenInterceptorProvider = tokenInterceptorProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public ControlPanelSettingsApi get() {
        String baseUrl = baseUrlProvider.get();
        ApiTokenAuthenticationInterceptor tokenAuthenticationInterceptor = tokenInterceptorProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        // The cast throws ClassCastException if createService returns an object that does not
        // implement ControlPanelSettingsApi.
        ControlPanelSettingsApi api = (ControlPanelSettingsApi) serviceGenerator.createService(
                ControlPanelSettingsApi.class, baseUrl, tokenAuthenticationInterceptor);
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
