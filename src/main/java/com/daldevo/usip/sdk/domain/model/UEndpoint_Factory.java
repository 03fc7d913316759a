/*
 * Builds a UEndpoint for Dagger from a SipLogger and a SipEventListenerSafeHolder, each pulled
 * from a provider passed to the constructor. Every get call asks both providers again and
 * constructs a fresh UEndpoint, so whether the logger or holder is shared depends only on what
 * those providers return.
 */
package com.daldevo.usip.sdk.domain.model;

import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UEndpoint_Factory implements Factory<UEndpoint> {
  public final Provider<SipLogger> loggerProvider;

  public final Provider<SipEventListenerSafeHolder> holderProvider;

  public UEndpoint_Factory(Provider<SipLogger> loggerProvider,
      Provider<SipEventListenerSafeHolder> holderProvider) {
    this.loggerProvider = loggerProvider;
    this.holderProvider = holderProvider;
  }

  @Override
  public UEndpoint get() {
    return new UEndpoint(loggerProvider.get(), holderProvider.get());
  }
}
