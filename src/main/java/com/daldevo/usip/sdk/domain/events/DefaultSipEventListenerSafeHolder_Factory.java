/*
 * Creates a DefaultSipEventListenerSafeHolder for Dagger from a coroutine dispatcher and a
 * SipLogger. Both are fetched from their providers on each get, so every call yields a new holder.
 */
package com.daldevo.usip.sdk.domain.events;

import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineDispatcher;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultSipEventListenerSafeHolder_Factory implements Factory<DefaultSipEventListenerSafeHolder> {
  /**
   * Source of the CoroutineDispatcher that is handed to the holder's constructor as its first
   * argument.
   */
  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Source of the SipLogger passed as the holder's second argument.
   */
  public final Provider<SipLogger> loggerProvider;

  public DefaultSipEventListenerSafeHolder_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<SipLogger> loggerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final DefaultSipEventListenerSafeHolder get() {
    // The arguments go in the order dispatcher, then logger, to match the holder's constructor.
    return new DefaultSipEventListenerSafeHolder(dispatcherProvider.get(), loggerProvider.get());
  }
}
