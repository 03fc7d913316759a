/*
 * Supplies UTransportManager instances to Dagger by combining a UEndpoint, a
 * TransportConfigFactory, a TransportStorage and an AudioConfigStorage drawn from stored
 * providers. The constructor keeps only the providers, and get() resolves all four in argument
 * order to build each new manager.
 */
package com.daldevo.usip.sdk.domain.manager;

import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage;
import com.daldevo.usip.sdk.domain.model.UEndpoint;
import com.daldevo.usip.sdk.domain.transport.TransportConfigFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class UTransportManager_Factory implements Factory<UTransportManager> {
  // Whether every manager shares one endpoint depends on this provider's binding, because the
  // factory itself caches nothing.
  public final Provider<UEndpoint> uEndpointProvider;

  public final Provider<TransportConfigFactory> transportConfigFactoryProvider;

  public final Provider<TransportStorage> transportStorageProvider;

  public final Provider<AudioConfigStorage> audioConfigStorageProvider;

  public UTransportManager_Factory(Provider<UEndpoint> uEndpointProvider,
      Provider<TransportConfigFactory> transportConfigFactoryProvider,
      Provider<TransportStorage> transportStorageProvider,
      Provider<AudioConfigStorage> audioConfigStorageProvider) {
    this.uEndpointProvider = uEndpointProvider;
    this.transportConfigFactoryProvider = transportConfigFactoryProvider;
    this.transportStorageProvider = transportStorageProvider;
    this.audioConfigStorageProvider = audioConfigStorageProvider;
  }

  @Override
  public UTransportManager get() {
    // If any provider throws, no manager is created and the providers to its right are not
    // consulted.
    return new UTransportManager(uEndpointProvider.get(), transportConfigFactoryProvider.get(), transportStorageProvider.get(), audioConfigStorageProvider.get());
  }
}
