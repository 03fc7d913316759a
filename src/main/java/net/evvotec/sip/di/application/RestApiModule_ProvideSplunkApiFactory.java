/*
 * Supplies a SplunkApi whose base URL is a literal in get and whose interceptor is a
 * SplunkAuthInterceptor made on the spot. Only the service generator comes from the graph.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.log.SplunkApi;
import net.evvotec.sip.data.datasource.rest.apis.log.SplunkAuthInterceptor;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestApiModule_ProvideSplunkApiFactory implements Factory<SplunkApi> {
    public final RestApiModule module;
    public final Provider<RestApiServiceGenerator> serviceGeneratorProvider;

    public RestApiModule_ProvideSplunkApiFactory(RestApiModule module,
            Provider<RestApiServiceGenerator> serviceGeneratorProvider) {
        this.module = module;
        this.serviceGeneratorProvider = serviceGeneratorProvider;
    }

    @Override
    public SplunkApi get() {
        RestApiServiceGenerator serviceGenerator = serviceGeneratorProvider.get();
        // A new SplunkAuthInterceptor per call means SplunkApi instances made here share no
        // interceptor object. Changing the log host means editing this literal.
        SplunkApi api = (SplunkApi) serviceGenerator.createService(SplunkApi.class, "https://http-inputs.logs.example",
                new SplunkAuthInterceptor());
        // Throws NullPointerException if the generator gives back null.
        Preconditions.checkNotNullFromProvides(api);
        return api;
    }
}
