/*
 * Builds CallStateEventHandler objects for Dagger from five providers: a coroutine dispatcher, a
 * MethodRunner, a CallRepository, a SipEventListenerSafeHolder and a SipLogger. The constructor
 * stores them untouched. get() resolves all five in argument order and creates one new handler per
 * call, so the handler uses whichever dispatcher the bound provider returns.
 */
package com.daldevo.usip.sdk.domain.events.call;

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository;
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.utils.MethodRunner;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CallStateEventHandler_Factory implements Factory<CallStateEventHandler> {
  // Typed only as CoroutineDispatcher, so the binding that feeds this provider chooses which
  // dispatcher arrives, not this factory.
  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public final Provider<MethodRunner> methodRunnerProvider;

  public final Provider<CallRepository> callRepositoryProvider;

  public final Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider;

  public final Provider<SipLogger> sipLoggerProvider;

  public CallStateEventHandler_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<MethodRunner> methodRunnerProvider,
      Provider<CallRepository> callRepositoryProvider,
      Provider<SipEventListenerSafeHolder> sipEventListenerSafeHolderProvider,
      Provider<SipLogger> sipLoggerProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.methodRunnerProvider = methodRunnerProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.sipEventListenerSafeHolderProvider = sipEventListenerSafeHolderProvider;
    this.sipLoggerProvider = sipLoggerProvider;
  }

  @Override
  public CallStateEventHandler get() {
    // If a provider throws, construction stops here and the providers later in the argument list
    // are not called.
    return new CallStateEventHandler(coroutineDispatcherProvider.get(), methodRunnerProvider.get(), callRepositoryProvider.get(), sipEventListenerSafeHolderProvider.get(), sipLoggerProvider.get());
  }
}
