/*
 * Assembles a UIp4ChangeHandler for Dagger from eight dependencies: the endpoint, a transport
 * factory, transport and account storage, a coroutine scope, the event listener holder, a method
 * runner and a logger. Seven arrive as Provider fields, while the scope comes from a concrete
 * UtilsModule factory instance whose result is cast. Each get call asks every source once and
 * passes the results straight to a new handler, keeping no instance between calls.
 */
package com.daldevo.usip.sdk.utils.network;

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage;
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage;
import com.daldevo.usip.sdk.di.UtilsModule_Companion_ProvidesIpChangesCoroutineScopeFactory;
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.domain.model.UEndpoint;
import com.daldevo.usip.sdk.domain.transport.TransportFactory;
import com.daldevo.usip.sdk.utils.MethodRunner;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UIp4ChangeHandler_Factory implements Factory<UIp4ChangeHandler> {
  public final Provider<UEndpoint> endpointProvider;

  public final Provider<TransportFactory> factoryProvider;

  public final Provider<TransportStorage> transportStorageProvider;

  public final Provider<AccountStorage> accountStorageProvider;

  /**
   * Typed as the concrete module factory rather than as a Provider of CoroutineScope; its result
   * is cast in get, and a value of any other type throws ClassCastException there.
   */
  public final UtilsModule_Companion_ProvidesIpChangesCoroutineScopeFactory scopeProvider;

  public final Provider<SipEventListenerSafeHolder> holderProvider;

  public final Provider<MethodRunner> runnerProvider;

  public final Provider<SipLogger> loggerProvider;

  public UIp4ChangeHandler_Factory(Provider<UEndpoint> endpointProvider,
      Provider<TransportFactory> factoryProvider,
      Provider<TransportStorage> transportStorageProvider,
      Provider<AccountStorage> accountStorageProvider,
      UtilsModule_Companion_ProvidesIpChangesCoroutineScopeFactory scopeProvider,
      Provider<SipEventListenerSafeHolder> holderProvider, Provider<MethodRunner> runnerProvider,
      Provider<SipLogger> loggerProvider) {
    this.endpointProvider = endpointProvider;
    this.factoryProvider = factoryProvider;
    this.transportStorageProvider = transportStorageProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.scopeProvider = scopeProvider;
    this.holderProvider = holderProvider;
    this.runnerProvider = runnerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UIp4ChangeHandler get() {
    // The first five dependencies are fetched into locals in this fixed order; the last three are
    // fetched inside the constructor call, left to right, after the scope.
    CoroutineScope scope;
    UEndpoint endpoint = endpointProvider.get();
    TransportFactory factory = factoryProvider.get();
    TransportStorage transportStorage = transportStorageProvider.get();
    AccountStorage accountStorage = accountStorageProvider.get();
    scope = (CoroutineScope) scopeProvider.get();
    // The argument order must match the UIp4ChangeHandler constructor exactly.
    return new UIp4ChangeHandler(endpoint, factory, transportStorage, accountStorage, scope, holderProvider.get(), runnerProvider.get(), loggerProvider.get());
  }
}
