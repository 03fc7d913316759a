/*
 * Supplies UIpDualChangeHandler objects from seven providers: the endpoint, the transport manager,
 * account storage, a coroutine scope, the client listener holder, a call actions lock and a
 * logger. get() resolves each provider once and passes the values in that order to a new handler.
 */
package com.daldevo.usip.sdk.utils.network;

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage;
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.domain.manager.TransportManager;
import com.daldevo.usip.sdk.domain.model.UEndpoint;
import com.daldevo.usip.sdk.utils.call.CallActionsLock;
import com.daldevo.usip.sdk.utils.log.SipLogger;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new UIpDualChangeHandler per get(); the coroutine scope comes from its own provider.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UIpDualChangeHandler_Factory implements Factory<UIpDualChangeHandler> {
  public final Provider<UEndpoint> endpointProvider;

  public final Provider<TransportManager> transportManagerProvider;

  public final Provider<AccountStorage> accountStorageProvider;

  /**
   * The scope is taken as given; this class neither creates nor cancels it. The lifetime of any
   * work launched in that scope is therefore governed where the scope is bound.
   */
  public final Provider<CoroutineScope> scopeProvider;

  public final Provider<SipEventListenerSafeHolder> clientListenerProvider;

  /**
   * If this provider returns one shared lock, the handler contends on that lock with every other
   * holder of it; the factory only forwards whatever the provider yields.
   */
  public final Provider<CallActionsLock> callActionsLockProvider;

  public final Provider<SipLogger> loggerProvider;

  public UIpDualChangeHandler_Factory(Provider<UEndpoint> endpointProvider,
      Provider<TransportManager> transportManagerProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<SipEventListenerSafeHolder> clientListenerProvider,
      Provider<CallActionsLock> callActionsLockProvider,
      Provider<SipLogger> loggerProvider) {
    this.endpointProvider = endpointProvider;
    this.transportManagerProvider = transportManagerProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.scopeProvider = scopeProvider;
    this.clientListenerProvider = clientListenerProvider;
    this.callActionsLockProvider = callActionsLockProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UIpDualChangeHandler get() {
    return new UIpDualChangeHandler(endpointProvider.get(), transportManagerProvider.get(), accountStorageProvider.get(), scopeProvider.get(), clientListenerProvider.get(), callActionsLockProvider.get(), loggerProvider.get());
  }
}
