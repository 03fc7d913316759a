/*
 * Dagger factory that creates a new UToneGeneratorProvider per get() call, giving it whatever
 * EndpointManager the stored provider returns at that moment.
 */
package com.daldevo.usip.sdk.domain.dtmf;

import com.daldevo.usip.sdk.domain.manager.EndpointManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UToneGeneratorProvider_Factory implements Factory<UToneGeneratorProvider> {
  public final Provider<EndpointManager> endpointManagerProvider;

  public UToneGeneratorProvider_Factory(Provider<EndpointManager> endpointManagerProvider) {
    this.endpointManagerProvider = endpointManagerProvider;
  }

  @Override
  public UToneGeneratorProvider get() {
    // The endpoint manager is looked up on each call, not captured when the factory is built.
    return new UToneGeneratorProvider(endpointManagerProvider.get());
  }
}
