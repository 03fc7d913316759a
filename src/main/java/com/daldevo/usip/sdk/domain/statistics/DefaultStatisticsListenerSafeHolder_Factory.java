/*
 * Builds a DefaultStatisticsListenerSafeHolder for Dagger from a coroutine dispatcher and a
 * SipLogger, each taken from a provider held since construction.
 */
package com.daldevo.usip.sdk.domain.statistics;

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
public final class DefaultStatisticsListenerSafeHolder_Factory implements Factory<DefaultStatisticsListenerSafeHolder> {
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public final Provider<SipLogger> loggerProvider;

  public DefaultStatisticsListenerSafeHolder_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<SipLogger> loggerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public DefaultStatisticsListenerSafeHolder get() {
    // Java evaluates constructor arguments left to right, so the dispatcher is fetched before the
    // logger. This method keeps no cached instance and yields a new holder on every call.
    return new DefaultStatisticsListenerSafeHolder(dispatcherProvider.get(), loggerProvider.get());
  }
}
