/*
 * Supplies the ITokenProvider held in RestApiModule's tokenProvider field. The authentication
 * interceptor is built from this same object on every call.
 */
package net.evvotec.calendar.di.api;

import dagger.internal.Factory;

import java.util.Objects;

import net.evvotec.calendar.data.repository.auth.interceptors.ITokenProvider;

public final class RestApiModule_ProvideTokenProviderFactory implements Factory<ITokenProvider> {
  public final RestApiModule module;

  public RestApiModule_ProvideTokenProviderFactory(RestApiModule module) {
    this.module = module;
  }

  @Override
  public ITokenProvider get() {
    ITokenProvider tokenProvider = module.tokenProvider;
    // A null field fails here with this message instead of reaching the interceptor.
    Objects.requireNonNull(tokenProvider, "Cannot return null from a non-@Nullable @Provides method");
    return tokenProvider;
  }
}
