/*
 * Supplies a LoginApi built by the RestApiServiceGenerator against the injected base URL, passing
 * null where the other API factories pass an interceptor. Creation runs while holding the
 * generator's monitor, and the result is null-checked before it is returned.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.LoginApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideLoginApiFactory implements Factory<LoginApi> {
    public final RestApiModule module;
    public final Provider<String> baseUrlProvider;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideLoginApiFactory(RestApiModule module,
            Provider<String> baseUrlProvider,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.baseUrlProvider = baseUrlProvider;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public LoginApi get() {
        String baseUrl = baseUrlProvider.get();
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        Object service;
        // Locking on the generator object means this creation cannot overlap any other block that
        // synchronises on that same generator instance.
        synchronized (serviceGenerator) {
            // Login calls need no authentication interceptor
            service = serviceGenerator.createService(LoginApi.class, baseUrl, null);
        }
        LoginApi api = (LoginApi) service;
        // A null result throws NullPointerException here instead of reaching the injection site.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
