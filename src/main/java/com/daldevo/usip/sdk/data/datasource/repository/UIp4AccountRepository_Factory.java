/*
 * Assembles UIp4AccountRepository from four storage providers, an OutOfDialogEventHandler
 * provider, a SipLogger provider and two untyped providers. Most dependencies are resolved at once
 * when get() runs. The two untyped providers are wrapped so that the repository resolves them only
 * on first use.
 */
package com.daldevo.usip.sdk.data.datasource.repository;

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage;
import com.daldevo.usip.sdk.data.datasource.storage.AudioConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage;
import com.daldevo.usip.sdk.data.datasource.storage.TransportStorage;
import com.daldevo.usip.sdk.domain.events.account.OutOfDialogEventHandler;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UIp4AccountRepository_Factory implements Factory<UIp4AccountRepository> {
  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<SipConfigStorage> sipConfigStorageProvider;

  public final Provider<AudioConfigStorage> audioConfigStorageProvider;

  public final Provider<TransportStorage> transportStorageProvider;

  /**
   * Raw Provider with no type argument, so the compiler cannot check what it yields. It is never
   * called directly here; get() wraps it in DoubleCheck.lazy.
   */
  public final Provider lazyProvider;

  public final Provider<OutOfDialogEventHandler> outOfDialogEventHandlerProvider;

  /**
   * Also raw and also wrapped lazily in get(), at the seventh constructor position, after the
   * event handler.
   */
  public final Provider secondLazyProvider;

  public final Provider<SipLogger> loggerProvider;

  public UIp4AccountRepository_Factory(Provider<AccountStorage> accountStorageProvider,
      Provider<SipConfigStorage> sipConfigStorageProvider,
      Provider<AudioConfigStorage> audioConfigStorageProvider,
      Provider<TransportStorage> transportStorageProvider,
      Provider lazyProvider,
      Provider<OutOfDialogEventHandler> outOfDialogEventHandlerProvider,
      Provider secondLazyProvider, Provider<SipLogger> loggerProvider) {
    this.accountStorageProvider = accountStorageProvider;
    this.sipConfigStorageProvider = sipConfigStorageProvider;
    this.audioConfigStorageProvider = audioConfigStorageProvider;
    this.transportStorageProvider = transportStorageProvider;
    this.lazyProvider = lazyProvider;
    this.outOfDialogEventHandlerProvider = outOfDialogEventHandlerProvider;
    this.secondLazyProvider = secondLazyProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UIp4AccountRepository get() {
    // DoubleCheck.lazy returns a Lazy that calls its provider on the first get() only and then
    // returns the cached object, with thread-safe initialisation. The other six providers are
    // called right away. The argument order must match the repository constructor exactly.
    return new UIp4AccountRepository(accountStorageProvider.get(), sipConfigStorageProvider.get(), audioConfigStorageProvider.get(), transportStorageProvider.get(), DoubleCheck.lazy(lazyProvider), outOfDialogEventHandlerProvider.get(), DoubleCheck.lazy(secondLazyProvider), loggerProvider.get());
  }
}
