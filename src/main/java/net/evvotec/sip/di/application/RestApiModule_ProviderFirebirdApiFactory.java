/*
 * Builds the FirebirdApi service from an injected base URL and the shared RestApiServiceGenerator,
 * with null in the interceptor position. Unlike the other API factories here, the createService
 * call is done under a lock on the generator.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.data.datasource.rest.apis.api.FirebirdApi;
import net.evvotec.sip.utils.http.RestApiServiceGenerator;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RestApiModule_ProviderFirebirdApiFactory implements Factory<FirebirdApi> {
  public final RestApiModule module;

  public final Provider<String> baseUrlProvider;

  public final Provider<RestApiServiceGenerator> generatorProvider;

  public RestApiModule_ProviderFirebirdApiFactory(RestApiModule module,
      Provider<String> baseUrlProvider, Provider<RestApiServiceGenerator> generatorProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.generatorProvider = generatorProvider;
  }

  @Override
  public FirebirdApi get() {
    // The URL is read before the lock is taken, so the lock covers only the createService call.
    String baseUrl = baseUrlProvider.get();
    RestApiServiceGenerator generator = generatorProvider.get();
    Object service;
    // Built without an auth interceptor, under the generator's lock
    synchronized (generator) {
      service = generator.createService(FirebirdApi.class, baseUrl, null);
    }
    // The cast comes after the synchronized block, since service is declared as Object so that it
    // can be assigned inside the block.
    FirebirdApi api = (FirebirdApi) service;
    // A null service from the generator makes Dagger throw here instead of returning null.
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }
}
