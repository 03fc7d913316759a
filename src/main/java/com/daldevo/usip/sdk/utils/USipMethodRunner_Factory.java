/*
 * Builds a USipMethodRunner for Dagger from an ErrorMapper, a SipLogger and a CoroutineDispatcher,
 * each held as a provider set in the constructor. Every get call asks all three providers in that
 * order and wraps the results in a new runner.
 */
package com.daldevo.usip.sdk.utils;

import com.daldevo.usip.sdk.utils.errors.ErrorMapper;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class USipMethodRunner_Factory implements Factory<USipMethodRunner> {
  public final Provider<ErrorMapper> mapperProvider;

  public final Provider<SipLogger> loggerProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public USipMethodRunner_Factory(Provider<ErrorMapper> mapperProvider,
      Provider<SipLogger> loggerProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.mapperProvider = mapperProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public USipMethodRunner get() {
    // The argument order must match the USipMethodRunner constructor: mapper, then logger, then
    // dispatcher.
    return new USipMethodRunner(mapperProvider.get(), loggerProvider.get(), dispatcherProvider.get());
  }
}
