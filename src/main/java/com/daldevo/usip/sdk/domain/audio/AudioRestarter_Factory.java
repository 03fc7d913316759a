/*
 * Supplies AudioRestarter objects from six providers: a method runner, an IO coroutine dispatcher,
 * the call repository, the endpoint manager, the network connection handler and a logger. get()
 * resolves all six eagerly in that order and builds a new restarter each time. The factory holds
 * no state beyond the providers.
 */
package com.daldevo.usip.sdk.domain.audio;

import com.daldevo.usip.sdk.data.datasource.repository.CallRepository;
import com.daldevo.usip.sdk.domain.manager.EndpointManager;
import com.daldevo.usip.sdk.utils.MethodRunner;
import com.daldevo.usip.sdk.utils.log.SipLogger;
import com.daldevo.usip.sdk.utils.network.NetworkConnectionHandler;
import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new AudioRestarter per get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudioRestarter_Factory implements Factory<AudioRestarter> {
  public final Provider<MethodRunner> methodRunnerProvider;

  public final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * The call repository is fetched at once rather than through a Lazy, so it already exists when
   * the restarter's constructor runs.
   */
  public final Provider<CallRepository> callRepositoryProvider;

  public final Provider<EndpointManager> endpointManagerProvider;

  public final Provider<NetworkConnectionHandler> networkConnectionHandlerProvider;

  public final Provider<SipLogger> loggerProvider;

  public AudioRestarter_Factory(Provider<MethodRunner> methodRunnerProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CallRepository> callRepositoryProvider,
      Provider<EndpointManager> endpointManagerProvider,
      Provider<NetworkConnectionHandler> networkConnectionHandlerProvider,
      Provider<SipLogger> loggerProvider) {
    this.methodRunnerProvider = methodRunnerProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.endpointManagerProvider = endpointManagerProvider;
    this.networkConnectionHandlerProvider = networkConnectionHandlerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AudioRestarter get() {
    // The provider order in this call must follow the constructor's parameter order; the six types
    // all differ, so a mismatch would not compile.
    return new AudioRestarter(methodRunnerProvider.get(), ioDispatcherProvider.get(), callRepositoryProvider.get(), endpointManagerProvider.get(), networkConnectionHandlerProvider.get(), loggerProvider.get());
  }
}
