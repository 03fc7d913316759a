/*
 * Builds a UIp4TransportFactory for Dagger by handing it the TransportConfigFactory obtained from
 * the single provider given at construction.
 */
package com.daldevo.usip.sdk.domain.transport;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UIp4TransportFactory_Factory implements Factory<UIp4TransportFactory> {
  public final Provider<TransportConfigFactory> factoryProvider;

  public UIp4TransportFactory_Factory(Provider<TransportConfigFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public UIp4TransportFactory get() {
    // Nothing is cached here: each call constructs a new UIp4TransportFactory around whatever the
    // provider returns at that moment.
    return new UIp4TransportFactory(factoryProvider.get());
  }
}
