/*
 * Dagger factory that builds a new UAccountRepository on each get() call from five injected
 * providers; it keeps no other state and caches nothing.
 */
package com.daldevo.usip.sdk.data.datasource.repository;

import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage;
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class UAccountRepository_Factory implements Factory<UAccountRepository> {
  public final Provider<AccountStorage> accountStorageProvider;

  public final Provider<SipConfigStorage> sipConfigStorageProvider;

  /**
   * Raw, untyped provider; like the one below, it is not resolved with get() here but passed
   * through DoubleCheck.a.
   */
  public final Provider lazyDependencyProvider;

  public final Provider secondLazyDependencyProvider;

  public final Provider<SipLogger> loggerProvider;

  public UAccountRepository_Factory(Provider<AccountStorage> accountStorageProvider,
      Provider<SipConfigStorage> sipConfigStorageProvider,
      Provider lazyDependencyProvider,
      Provider secondLazyDependencyProvider,
      Provider<SipLogger> loggerProvider) {
    this.accountStorageProvider = accountStorageProvider;
    this.sipConfigStorageProvider = sipConfigStorageProvider;
    this.lazyDependencyProvider = lazyDependencyProvider;
    this.secondLazyDependencyProvider = secondLazyDependencyProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public UAccountRepository get() {
    // Argument order must match the UAccountRepository constructor: account storage, SIP config
    // storage, the two wrapped providers, then the logger; the three typed providers are resolved
    // afresh on every call.
    return new UAccountRepository(accountStorageProvider.get(), sipConfigStorageProvider.get(), DoubleCheck.a(lazyDependencyProvider), DoubleCheck.a(secondLazyDependencyProvider), loggerProvider.get());
  }
}
