/*
 * Supplies UCallRepository objects from ten providers. get() resolves nine of them immediately,
 * and it wraps the call event handler provider in a DoubleCheck Lazy. That Lazy runs the provider
 * only on its first get(), then returns the cached result for that repository. Each get() builds a
 * separate repository with its own Lazy.
 */
package com.daldevo.usip.sdk.data.datasource.repository;

import com.daldevo.usip.sdk.lifecycle.USipLifeCycle;
import com.daldevo.usip.sdk.data.datasource.storage.AccountStorage;
import com.daldevo.usip.sdk.data.datasource.storage.SipConfigStorage;
import com.daldevo.usip.sdk.domain.datetime.TimeFactory;
import com.daldevo.usip.sdk.utils.log.SipLogger;
import com.daldevo.usip.sdk.utils.network.SipUriValidator;
import com.daldevo.usip.sdk.utils.transactions.Transaction;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds a new UCallRepository per get(); the call event handler is handed over lazily, as it depends on the repository in turn.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UCallRepository_Factory implements Factory<UCallRepository> {
  public final Provider<AccountStorage> accountStorageProvider;

  /**
   * This provider and the other two Transaction providers share one type, so swapping two of them
   * in get() below still compiles. Only the argument position decides which storage transaction
   * the repository receives as which.
   */
  public final Provider<Transaction> activeCallsStorageTransactionProvider;

  public final Provider<Transaction> basedOnParentInactiveCallsStorageTransactionProvider;

  public final Provider<SipConfigStorage> sipConfigStorageProvider;

  /**
   * Declared without a type argument. In this class it is never called directly; it is only handed
   * to DoubleCheck.lazy, so its get() runs when the repository first reads the Lazy.
   */
  public final Provider callEventHandlerProvider;

  public final Provider<Transaction> audioConferenceStorageTransactionProvider;

  public final Provider<SipUriValidator> sipUriValidatorProvider;

  public final Provider<TimeFactory> timeFactoryProvider;

  public final Provider<SipLogger> loggerProvider;

  public final Provider<USipLifeCycle.FnRunner> runnerProvider;

  public UCallRepository_Factory(Provider<AccountStorage> accountStorageProvider,
      Provider<Transaction> activeCallsStorageTransactionProvider,
      Provider<Transaction> basedOnParentInactiveCallsStorageTransactionProvider,
      Provider<SipConfigStorage> sipConfigStorageProvider,
      Provider callEventHandlerProvider,
      Provider<Transaction> audioConferenceStorageTransactionProvider,
      Provider<SipUriValidator> sipUriValidatorProvider,
      Provider<TimeFactory> timeFactoryProvider,
      Provider<SipLogger> loggerProvider,
      Provider<USipLifeCycle.FnRunner> runnerProvider) {
    this.accountStorageProvider = accountStorageProvider;
    this.activeCallsStorageTransactionProvider = activeCallsStorageTransactionProvider;
    this.basedOnParentInactiveCallsStorageTransactionProvider = basedOnParentInactiveCallsStorageTransactionProvider;
    this.sipConfigStorageProvider = sipConfigStorageProvider;
    this.callEventHandlerProvider = callEventHandlerProvider;
    this.audioConferenceStorageTransactionProvider = audioConferenceStorageTransactionProvider;
    this.sipUriValidatorProvider = sipUriValidatorProvider;
    this.timeFactoryProvider = timeFactoryProvider;
    this.loggerProvider = loggerProvider;
    this.runnerProvider = runnerProvider;
  }

  @Override
  public UCallRepository get() {
    // DoubleCheck.lazy guards its first get() with a lock, so the handler provider runs at most
    // once per repository even if several threads read the Lazy at once. Every other provider runs
    // immediately, once per get().
    return new UCallRepository(accountStorageProvider.get(), activeCallsStorageTransactionProvider.get(), basedOnParentInactiveCallsStorageTransactionProvider.get(), sipConfigStorageProvider.get(), DoubleCheck.lazy(callEventHandlerProvider), audioConferenceStorageTransactionProvider.get(), sipUriValidatorProvider.get(), timeFactoryProvider.get(), loggerProvider.get(), runnerProvider.get());
  }
}
