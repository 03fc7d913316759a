/*
 * Supplies UEndpointManager objects from seven providers: the endpoint, a transport factory,
 * transport, audio and SIP config storage, a log writer factory and a logger. get() resolves them
 * all in declaration order and builds a new manager on each call. The factory keeps no state
 * beyond the provider references.
 */
package com.daldevo.usip.sdk.domain.manager;

import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage;
import com.daldevo.usip.sdk.domain.model.UEndpoint;
import com.daldevo.usip.sdk.domain.transport.TransportFactory;
import com.daldevo.usip.sdk.utils.log.LogWriterFactory;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new UEndpointManager per get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UEndpointManager_Factory implements Factory<UEndpointManager> {
  /**
   * The endpoint comes from its own provider, so whether managers built here share one UEndpoint
   * is set by that provider's binding, not by this factory.
   */
  public final Provider<UEndpoint> endpointProvider;

  public final Provider<TransportFactory> transportFactoryProvider;

  public final Provider<TransportStorage> transportStorageProvider;

  public final Provider<AudioConfigStorage> audioConfigStorageProvider;

  public final Provider<SipConfigStorage> sipConfigStorageProvider;

  /**
   * Both a LogWriterFactory and a SipLogger are injected. This class only forwards them, and it
   * calls neither one itself.
   */
  public final Provider<LogWriterFactory> logWriterFactoryProvider;

  public final Provider<SipLogger> sipLoggerProvider;

  public UEndpointManager_Factory(Provider<UEndpoint> endpointProvider,
      Provider<TransportFactory> transportFactoryProvider,
      Provider<TransportStorage> transportStorageProvider,
      Provider<AudioConfigStorage> audioConfigStorageProvider,
      Provider<SipConfigStorage> sipConfigStorageProvider,
      Provider<LogWriterFactory> logWriterFactoryProvider,
      Provider<SipLogger> sipLoggerProvider) {
    this.endpointProvider = endpointProvider;
    this.transportFactoryProvider = transportFactoryProvider;
    this.transportStorageProvider = transportStorageProvider;
    this.audioConfigStorageProvider = audioConfigStorageProvider;
    this.sipConfigStorageProvider = sipConfigStorageProvider;
    this.logWriterFactoryProvider = logWriterFactoryProvider;
    this.sipLoggerProvider = sipLoggerProvider;
  }

  @Override
  public UEndpointManager get() {
    // All seven values are fetched before the constructor runs, so a provider failure leaves no
    // half-built manager.
    return new UEndpointManager(endpointProvider.get(), transportFactoryProvider.get(), transportStorageProvider.get(), audioConfigStorageProvider.get(), sipConfigStorageProvider.get(), logWriterFactoryProvider.get(), sipLoggerProvider.get());
  }
}
