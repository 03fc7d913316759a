/*
 * Dagger factory producing a new AccountRegistrationEventHandler on every get(), wired from an
 * account repository, an external event listener storage and a logger.
 */
package com.daldevo.usip.sdk.domain.events.account;

import com.daldevo.usip.sdk.data.datasource.repository.AccountRepository;
import com.daldevo.usip.sdk.data.datasource.storage.ExternalEventListenerStorage;
import com.daldevo.usip.sdk.utils.log.SipLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

import javax.inject.Provider;

@DaggerGenerated
public final class AccountRegistrationEventHandler_Factory implements Factory<AccountRegistrationEventHandler> {
  public final Provider<AccountRepository> accountRepositoryProvider;

  public final Provider<ExternalEventListenerStorage> externalEventListenerStorageProvider;

  public final Provider<SipLogger> loggerProvider;

  /**
   * Only stores the providers; no dependency is resolved until get() runs.
   */
  public AccountRegistrationEventHandler_Factory(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<ExternalEventListenerStorage> externalEventListenerStorageProvider,
      Provider<SipLogger> loggerProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.externalEventListenerStorageProvider = externalEventListenerStorageProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public AccountRegistrationEventHandler get() {
    // Each call asks all three providers for a value in constructor order: repository, listener
    // storage, logger.
    return new AccountRegistrationEventHandler(accountRepositoryProvider.get(), externalEventListenerStorageProvider.get(), loggerProvider.get());
  }
}
