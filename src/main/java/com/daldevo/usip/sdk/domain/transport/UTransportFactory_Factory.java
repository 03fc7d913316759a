/*
 * Dagger factory creating a new UTransportFactory per get() call from a single
 * TransportConfigFactory provider, resolved at call time rather than at construction.
 */
package com.daldevo.usip.sdk.domain.transport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UTransportFactory_Factory implements Factory<UTransportFactory> {
  public final Provider<TransportConfigFactory> transportConfigFactoryProvider;

  public UTransportFactory_Factory(
      Provider<TransportConfigFactory> transportConfigFactoryProvider) {
    this.transportConfigFactoryProvider = transportConfigFactoryProvider;
  }

  @Override
  public UTransportFactory get() {
    return new UTransportFactory(transportConfigFactoryProvider.get());
  }
}
