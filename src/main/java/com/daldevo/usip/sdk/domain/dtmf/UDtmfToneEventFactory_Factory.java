/*
 * Builds a UDtmfToneEventFactory for Dagger, handing it the DtmfCodeConverter that the injected
 * provider returns.
 */
package com.daldevo.usip.sdk.domain.dtmf;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UDtmfToneEventFactory_Factory implements Factory<UDtmfToneEventFactory> {
  /**
   * Declared as the DtmfCodeConverter type, so the concrete converter used is chosen by the
   * graph's binding, not here.
   */
  public final Provider<DtmfCodeConverter> converterProvider;

  public UDtmfToneEventFactory_Factory(Provider<DtmfCodeConverter> converterProvider) {
    this.converterProvider = converterProvider;
  }

  @Override
  public final UDtmfToneEventFactory get() {
    // The converter is fetched again on every get, and a new tone event factory is made each time.
    return new UDtmfToneEventFactory(converterProvider.get());
  }
}
