/*
 * Supplies UIpDualAccountRepository objects from ten providers. They cover the transport manager,
 * account, SIP, audio and transport storage, the out-of-dialog and account event handlers, the
 * call event handler, the client listener holder and the logger. get() resolves nine of them
 * immediately. It wraps the call event handler provider in a DoubleCheck Lazy, so that handler is
 * fetched only when the repository first reads it, and is then reused by that repository. Each
 * get() yields a separate repository.
 */
package com.daldevo.usip.sdk.data.datasource.repository;

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage;
import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage;
import com.daldevo.usip.sdk.domain.events.SipEventListenerSafeHolder;
import com.daldevo.usip.sdk.domain.events.account.AccountEventHandler;
import com.daldevo.usip.sdk.domain.events.account.OutOfDialogEventHandler;
import com.daldevo.usip.sdk.domain.manager.TransportManager;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new UIpDualAccountRepository per get(); the call event handler is handed over lazily.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UIpDualAccountRepository_Factory implements Factory<UIpDualAccountRepository> {
  public final Provider<TransportManager> transportManagerProvider;

  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<SipConfigStorage> sipConfigStorageProvider;

  public final Provider<AudioConfigStorage> audioConfigStorageProvider;

  public final Provider<TransportStorage> transportStorageProvider;

  /**
   * The out-of-dialog and account event handlers are resolved eagerly, unlike the call event
   * handler below, so their providers must be able to produce a value at the moment the repository
   * is built.
   */
  public final Provider<OutOfDialogEventHandler> outOfDialogEventHandlerProvider;

  public final Provider<AccountEventHandler> accountEventHandlerProvider;

  /**
   * Declared without a type argument. It is never called in this class, only wrapped by
   * DoubleCheck.lazy in get().
   */
  public final Provider callEventHandlerProvider;

  public final Provider<SipEventListenerSafeHolder> clientListenerProvider;

  public final Provider<SipLogger> loggerProvider;

  public UIpDualAccountRepository_Factory(Provider<TransportManager> transportManagerProvider,
      Provider<AccountStorage> accountStorageProvider,
      Provider<SipConfigStorage> sipConfigStorageProvider,
      Provider<AudioConfigStorage> audioConfigStorageProvider,
      Provider<TransportStorage> transportStorageProvider,
      Provider<OutOfDialogEventHandler> outOfDialogEventHandlerProvider,
      Provider<AccountEventHandler> accountEventHandlerProvider,
      Provider callEventHandlerProvider,
      Provider<SipEventListenerSafeHolder> clientListenerProvider,
      Provider<SipLogger> loggerProvider) {
    this.transportManagerProvider = transportManagerProvider;
    this.accountStorageProvider = accountStorageProvider;
    this.sipConfigStorageProvider = sipConfigStorageProvider;
    this.audioConfigStorageProvider = audioConfigStorageProvider;
    this.transportStorageProvider = transportStorageProvider;
    this.outOfDialogEventHandlerProvider = outOfDialogEventHandlerProvider;
    this.accountEventHandlerProvider = accountEventHandlerProvider;
    this.callEventHandlerProvider = callEventHandlerProvider;
    this.clientListenerProvider = clientListenerProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UIpDualAccountRepository get() {
    // Each get() creates a fresh Lazy, so its caching applies to one repository only. Whether two
    // repositories end up holding the same handler depends on how the provider is bound.
    return new UIpDualAccountRepository(transportManagerProvider.get(), accountStorageProvider.get(), sipConfigStorageProvider.get(), audioConfigStorageProvider.get(), transportStorageProvider.get(), outOfDialogEventHandlerProvider.get(), accountEventHandlerProvider.get(), DoubleCheck.lazy(callEventHandlerProvider), clientListenerProvider.get(), loggerProvider.get());
  }
}
