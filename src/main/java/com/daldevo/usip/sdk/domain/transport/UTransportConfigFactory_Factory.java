/*
 * Builds a UTransportConfigFactory for Dagger from a CA certificate storage and a SipLogger,
 * fetching both from their providers on every get call and passing them to a new instance.
 */
package com.daldevo.usip.sdk.domain.transport;

import com.daldevo.usip.sdk.data.datasource.storage.CaCertsStorage;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UTransportConfigFactory_Factory implements Factory<UTransportConfigFactory> {
  /**
   * Declared without a type argument, so its element type is checked only at the cast in get,
   * which throws ClassCastException if the value is not a CaCertsStorage.
   */
  public final Provider caCertsStorageFactory;

  public final Provider<SipLogger> loggerProvider;

  public UTransportConfigFactory_Factory(Provider caCertsStorageFactory,
      Provider<SipLogger> loggerProvider) {
    this.caCertsStorageFactory = caCertsStorageFactory;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UTransportConfigFactory get() {
    // The cast is needed because the field is a raw Provider.
    return new UTransportConfigFactory((CaCertsStorage) caCertsStorageFactory.get(), loggerProvider.get());
  }
}
