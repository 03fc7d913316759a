/*
 * Builds UCodecStorage from four providers: the endpoint, a codec settings retriever, a codec
 * mapper and a logger. Each dependency is fetched from its provider on every get() call and passed
 * straight to the constructor.
 */
package com.daldevo.usip.sdk.data.datasource.storage;

import com.daldevo.usip.sdk.domain.codec.CodecMapper;
import com.daldevo.usip.sdk.domain.codec.CodecSettingsRetriever;
import com.daldevo.usip.sdk.domain.model.UEndpoint;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCodecStorage_Factory implements Factory<UCodecStorage> {
  /**
   * Endpoint handed first to UCodecStorage; whether a single endpoint is shared depends on how
   * this provider is scoped.
   */
  public final Provider<UEndpoint> endpointProvider;

  public final Provider<CodecSettingsRetriever> codecSettingsRetrieverProvider;

  public final Provider<CodecMapper> codecMapperProvider;

  public final Provider<SipLogger> loggerProvider;

  public UCodecStorage_Factory(Provider<UEndpoint> endpointProvider,
      Provider<CodecSettingsRetriever> codecSettingsRetrieverProvider,
      Provider<CodecMapper> codecMapperProvider, Provider<SipLogger> loggerProvider) {
    this.endpointProvider = endpointProvider;
    this.codecSettingsRetrieverProvider = codecSettingsRetrieverProvider;
    this.codecMapperProvider = codecMapperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UCodecStorage get() {
    // Calls the providers in constructor order: endpoint, settings retriever, mapper, logger. A
    // new storage is returned each time.
    return new UCodecStorage(endpointProvider.get(), codecSettingsRetrieverProvider.get(), codecMapperProvider.get(), loggerProvider.get());
  }
}
