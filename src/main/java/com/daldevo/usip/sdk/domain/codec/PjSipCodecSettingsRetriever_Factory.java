/*
 * Builds a PjSipCodecSettingsRetriever for Dagger from a UEndpoint and a CodecMapper. Each is
 * pulled from its provider at the moment get is called.
 */
package com.daldevo.usip.sdk.domain.codec;

import com.daldevo.usip.sdk.domain.model.UEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PjSipCodecSettingsRetriever_Factory implements Factory<PjSipCodecSettingsRetriever> {
  public final Provider<UEndpoint> endpointProvider;

  public final Provider<CodecMapper> mapperProvider;

  public PjSipCodecSettingsRetriever_Factory(Provider<UEndpoint> endpointProvider,
      Provider<CodecMapper> mapperProvider) {
    this.endpointProvider = endpointProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public final PjSipCodecSettingsRetriever get() {
    // Both providers are queried on every call, so whether the endpoint and mapper are shared or
    // new depends on how those providers are bound.
    return new PjSipCodecSettingsRetriever(endpointProvider.get(), mapperProvider.get());
  }
}
