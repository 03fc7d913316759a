/*
 * Supplies a ClientIdAuthenticationInterceptor to the Dagger graph, built with its no-argument
 * constructor and needing no other dependencies.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sip.utils.http.auth.ClientIdAuthenticationInterceptor;

@DaggerGenerated
@QualifierMetadata({})
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class RestApiModule_ProvideClientIdAuthenticationInterceptorFactory implements Factory<ClientIdAuthenticationInterceptor> {
  public final RestApiModule module;

  public RestApiModule_ProvideClientIdAuthenticationInterceptorFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public ClientIdAuthenticationInterceptor get() {
    // A new interceptor is constructed on every get call, since this factory holds no instance and
    // takes no providers.
    return new ClientIdAuthenticationInterceptor();
  }
}
