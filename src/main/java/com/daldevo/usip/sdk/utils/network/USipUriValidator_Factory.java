/*
 * Builds a USipUriValidator for Dagger around the UEndpoint taken from the provider given at
 * construction.
 */
package com.daldevo.usip.sdk.utils.network;

import com.daldevo.usip.sdk.domain.model.UEndpoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class USipUriValidator_Factory implements Factory<USipUriValidator> {
  public final Provider<UEndpoint> endpointProvider;

  public USipUriValidator_Factory(Provider<UEndpoint> endpointProvider) {
    this.endpointProvider = endpointProvider;
  }

  @Override
  public USipUriValidator get() {
    // A new validator is made on each call, bound to whatever endpoint the provider returns at
    // that moment.
    return new USipUriValidator(endpointProvider.get());
  }
}
