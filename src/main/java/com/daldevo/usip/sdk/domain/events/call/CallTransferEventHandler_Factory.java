/*
 * Supplies CallTransferEventHandler instances to Dagger. It keeps providers for a CallRepository,
 * a SipEventListenerSafeHolder and a SipLogger, and reads each one only inside get().
 */
package com.daldevo.usip.sdk.domain.events.call;

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository;
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.utils.log.SipLogger;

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
public final class CallTransferEventHandler_Factory implements Factory<CallTransferEventHandler> {
  public final Provider<CallRepository> callRepositoryProvider;

  public final Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider;

  public final Provider<SipLogger> sipLoggerProvider;

  // Each parameter has its own distinct Provider type, so passing them in the wrong order would
  // fail to compile rather than silently swap dependencies.
  public CallTransferEventHandler_Factory(Provider<CallRepository> callRepositoryProvider,
      Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider,
      Provider<SipLogger> sipLoggerProvider) {
    this.callRepositoryProvider = callRepositoryProvider;
    this.sipEventListenerSafeHolderProvider = sipEventListenerSafeHolderProvider;
    this.sipLoggerProvider = sipLoggerProvider;
  }

  @Override
  public CallTransferEventHandler get() {
    // Each call yields a separate handler, with the repository, listener holder and logger
    // requested in that order.
    return new CallTransferEventHandler(callRepositoryProvider.get(), sipEventListenerSafeHolderProvider.get(), sipLoggerProvider.get());
  }
}
